/*
 * Deleted-items pool inheriting all collection and release from Recycle.
 */
package com.lorrono.pim.lotus.recycle;

public class DeletedRecycle extends Recycle
{
  public DeletedRecycle(MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }
}

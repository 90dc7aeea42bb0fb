/*
 * Sent-items pool inheriting all collection and release from Recycle.
 */
package com.lorrono.pim.lotus.recycle;

public class SentRecycle extends Recycle
{
  public SentRecycle(MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }
}

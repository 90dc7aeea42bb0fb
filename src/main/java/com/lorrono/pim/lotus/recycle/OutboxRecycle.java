/*
 * Outbox pool; recycleAll simply runs the inherited batch release.
 */
package com.lorrono.pim.lotus.recycle;

public class OutboxRecycle extends Recycle
{
  public OutboxRecycle(MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }

  public void recycleAll()
  {
    super.recycleAll();
  }

}

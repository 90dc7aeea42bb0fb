/*
 * Inbox pool; recycleAll simply runs the inherited batch release.
 */
package com.lorrono.pim.lotus.recycle;

public class InboxRecycle extends Recycle
{
  public InboxRecycle(MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }

  public void recycleAll()
  {
    super.recycleAll();
  }

}

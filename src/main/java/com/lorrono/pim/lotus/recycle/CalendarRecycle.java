/*
 * Calendar pool; recycleAll adds nothing to the base Recycle's batch release.
 */
package com.lorrono.pim.lotus.recycle;

public class CalendarRecycle extends Recycle
{
  public CalendarRecycle(MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }

  public void recycleAll()
  {
    super.recycleAll();
  }

}

package com.lorrono.pim.lotus.recycle;

/**
 * Holds added objects without releasing them, since recycleAll is empty.
 */
public class DbDirectoryRecycle extends Recycle
{
  public DbDirectoryRecycle(MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }

  public void recycleAll()
  {
    // nothing is recycled at this level
  }

}

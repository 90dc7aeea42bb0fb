package com.lorrono.pim.lotus.recycle;

/**
 * Objects added here stay referenced, because recycleAll releases nothing.
 */
public class DatabaseRecycle  extends Recycle
{
  public DatabaseRecycle  (MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }

  public void recycleAll()
  {
    // nothing is recycled at this level
  }
}

/*
 * Default pool; recycleAll only calls the base batch release unchanged.
 */
package com.lorrono.pim.lotus.recycle;

public class DefaultRecycle extends Recycle  
{
  
  public DefaultRecycle(MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }

  public void recycleAll()
  {
    super.recycleAll();
  }
  
}

/*
 * Task pool with no behaviour beyond what Recycle provides.
 */
package com.lorrono.pim.lotus.recycle;

public class TaskRecycle extends Recycle
{
  public TaskRecycle(MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }
}

/*
 * Session pool: recycleAll recycles the Domino Session itself, ignoring failures, and never
 * batch-recycles objects passed to add.
 */
package com.lorrono.pim.lotus.recycle;

import lotus.domino.Base;

public class SessionRecycle extends Recycle
{
  public SessionRecycle(MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }

  public void recycleAll()
  {
    try
    {
      ((Base) getLotusSession()).recycle();
    } catch (Exception ignoreError)
    {
    }
  }
}

/*
 * Address-book pool; its recycleAll only defers to the base Recycle.
 */
package com.lorrono.pim.lotus.recycle;

public class AddressBookRecycle extends Recycle
{
  public AddressBookRecycle(MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }

  public void recycleAll()
  {
    super.recycleAll();
  }
}

/*
 * Personal-address-book pool; its recycleAll only calls the base Recycle version.
 */
package com.lorrono.pim.lotus.recycle;

public class PersonalAddressBookRecycle extends Recycle
{
  public PersonalAddressBookRecycle(MasterRecycle poMasterRecycle)
  {
    super(poMasterRecycle);
  }

  public void recycleAll()
  {
    super.recycleAll();
  }
}

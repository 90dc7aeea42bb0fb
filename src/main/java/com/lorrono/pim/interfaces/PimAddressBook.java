/*
 * A folder whose entries come back as a PimAddressEntryItems collection.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimAddressBook extends PimFolder
{
	PimAddressEntryItems getAddressEntryItems() throws PimException;
}

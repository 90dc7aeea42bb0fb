/*
 * A collection of address entries read by index, by key or with a first/next/last/previous cursor.
 * setOrderBy and sort only store settings. In the Lotus implementation these settings take effect
 * at the next read, which reverses the order for anything but ASCENDING and then sorts by the
 * order-by fields.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;

public interface PimAddressEntryItems extends PimItems
{
	PimAddressEntryItem addAddressEntryItem() throws PimException;
	PimAddressEntryItem getAddressEntryItem(int iIndex) throws PimException;
	PimAddressEntryItem getAddressEntryItem(String szKey) throws PimException;
	PimAddressEntryItem getFirstAddressEntryItem() throws PimException;
	PimAddressEntryItem getNextAddressEntryItem() throws PimException;
	PimAddressEntryItem getLastAddressEntryItem() throws PimException;
	PimAddressEntryItem getPreviousAddressEntryItem() throws PimException;
	PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException;
	void setOrderBy(PimFieldType[] oFieldTypes) throws PimException;
	void sort(PimSortType oSortType) throws PimException;
}

/*
 * Declares the operations on a collection of address entries: adding a new or a given entry,
 * lookup by unid, a filter, a count, a first/next walk, and an order given as field types plus a
 * sort direction. Every method declares a PIM exception.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;

/**
 * The address entries that LotusPimAddressEntryItemsProxy wraps: it walks them with first/next and
 * sorts them by getOrderBy() and getSortType().
 */
public interface LotusPimAddressEntryItemsInterface
{
	PimAddressEntryItem addAddressEntryItem() throws PimException;
	void addAddressEntryItem(PimAddressEntryItem oPimAddressEntryItem) throws PimException;
	void delete() throws PimException;
	PimAddressEntryItem getAddressEntryItem(String unid) throws PimException;
	PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException;
	int getCount() throws PimException;
	PimAddressEntryItem getFirstAddressEntryItem() throws PimException;
	PimAddressEntryItem getNextAddressEntryItem() throws PimException;
	/**
	 * Unlike the other methods, the two order getters declare the Lotus-specific exception type.
	 */
	PimFieldType[] getOrderBy() throws LotusPimException;
	PimSortType getSortType() throws LotusPimException;
	void setOrderBy(PimFieldType[] oPimFieldTypes) throws PimException;
	void sort(PimSortType oPimSortType) throws PimException;
}

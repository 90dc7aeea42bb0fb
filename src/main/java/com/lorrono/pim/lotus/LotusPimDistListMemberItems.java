/*
 * Abstract base for the members of a distribution list. It exposes both address entry and message
 * item operations, but holds only the session and recycle list passed on to LotusPimItems. Every
 * lookup, move, change and sort is left to subclasses.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;
import com.lorrono.pim.lotus.recycle.Recycle;

/**
* This class represents a folders items.
* <p>
*
*/
public abstract class LotusPimDistListMemberItems
    extends LotusPimItems implements PimAddressEntryItems
{
	public LotusPimDistListMemberItems(LotusPimSession oPimSession, Recycle oRecycle)
	{
		super(oPimSession, oRecycle);
	}

	/**
	 * The previous, last, next and first methods move a cursor over the members as address
	 * entries.
	 */
	public abstract PimAddressEntryItem getPreviousAddressEntryItem() throws PimException;
	public abstract PimAddressEntryItem getLastAddressEntryItem() throws PimException;
	public abstract PimAddressEntryItem getNextAddressEntryItem() throws PimException;
	public abstract PimAddressEntryItem getFirstAddressEntryItem() throws PimException;
	/**
	 * Sort order is given as an array of field types, applied in the order listed.
	 */
	public abstract void setOrderBy(PimFieldType[] oPimFieldTypes) throws PimException;
	/**
	 * Two forms: one adds an existing entry, the other creates and returns a new one.
	 */
	public abstract void addAddressEntryItem(PimAddressEntryItem oPimAddressEntryItem) throws PimException;
	public abstract PimAddressEntryItem addAddressEntryItem() throws PimException;
	/**
	 * Lookup by unique id or by position.
	 */
	public abstract PimAddressEntryItem getAddressEntryItem(String unid) throws PimException;
	public abstract PimAddressEntryItem getAddressEntryItem(int index) throws PimException;
	public abstract void delete(PimAddressEntryItem oPimAddressEntryItem) throws LotusPimException;
	public abstract void update() throws LotusPimException;
	public abstract PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException;
	/**
	 * The same member set seen as message items, with the same cursor moves and lookups as the
	 * address entry methods.
	 */
	public abstract PimMessageItem getPreviousMessageItem() throws PimException;
	public abstract PimMessageItem getLastMessageItem() throws PimException;
	public abstract PimMessageItem getNextMessageItem() throws PimException;
	public abstract PimMessageItem getFirstMessageItem() throws PimException;
	public abstract PimMessageItem addMessageItem() throws PimException;
	public abstract PimMessageItem getMessageItem(String unid) throws PimException;
	public abstract PimMessageItem getMessageItem(int index) throws PimException;
	public abstract PimMessageItemFilter getMessageItemFilter() throws PimException;
    public abstract void sort(PimSortType oPimSortType) throws PimException;

}

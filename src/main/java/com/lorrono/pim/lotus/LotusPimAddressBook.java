package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;

/**
 * An address book view (People of names.nsf, ($Contacts) of the mail database).
 */
public class LotusPimAddressBook extends LotusPimFolder implements PimAddressBook
{
	private boolean m_bCache;

	public LotusPimAddressBook(View oView, LotusPimSession oPimSession, Recycle oRecycle, boolean bCache)
	{
		super(oView, oPimSession, oRecycle);
		m_bCache = bCache;
	}

	// new entries on the current view each call; with the cache, read once and sorted by the proxy
	public PimAddressEntryItems getAddressEntryItems() throws LotusPimException
	{
		LotusPimAddressEntryItems oItems = new LotusPimAddressEntryItems(this.getLotusFolder(), this.getLotusPimSession(), this.getRecycle());
		if (m_bCache)
			return new LotusPimAddressEntryItemsProxy(oItems);
		return oItems;
	}

	public PimItems getItems() throws LotusPimException
	{
		return this.getAddressEntryItems();
	}
}

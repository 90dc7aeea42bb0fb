/*
 * Represents a mail folder view. getMailMessageItems reads the folder's current entries on each
 * call and hands them, with the calendar, to one LotusPimMailMessageItems that is created once and
 * rebound afterwards.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimInbox;
import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

/**
 * A mail folder (inbox, sent, trash): its items are one LotusPimMailMessageItems, re-bound to the
 * folder's current entries on each call.
 */

public class LotusPimInbox extends LotusPimFolder implements PimInbox
{
	public LotusPimInbox(View oView, LotusPimCalendar oPimCalendar, LotusPimSession oPimSession, Recycle oRecycle)
	{
		super(oView, oPimSession, oRecycle);
		this.m_oPimCalendar = oPimCalendar;
	}

	protected LotusPimCalendar m_oPimCalendar;

	private LotusPimMailMessageItems m_oPimMailMessageItems;

	/**
	 * Rebinds this object to another view and calendar; the next getMailMessageItems call passes
	 * both to the item collection.
	 */
	public void setLotusMail(View oView, LotusPimCalendar oPimCalendar)
	{
		this.setLotusFolder(oView);
		this.m_oPimCalendar = oPimCalendar;
	}

	public PimMailMessageItems getMailMessageItems() throws LotusPimException
	{
		ViewEntryCollection oViewEntryCollection = this.getLotusMessageItems();

		// Because one collection object is reused, a reference a caller got earlier also sees the
		// newly bound entries.
		if (this.m_oPimMailMessageItems == null)
			this.m_oPimMailMessageItems = new LotusPimMailMessageItems(oViewEntryCollection, this.m_oPimCalendar, this.getLotusPimSession(), this.getRecycle());
		else
			this.m_oPimMailMessageItems.setLotusMailMessageItems(oViewEntryCollection, this.m_oPimCalendar);

		return this.m_oPimMailMessageItems;
	}

	public PimItems getItems() throws LotusPimException
	{
		return this.getMailMessageItems();
	}
} // LotusPimInbox

package com.lorrono.pim.lotus;

import com.lorrono.pim.PimSortType;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Database;
import lotus.domino.NotesException;
import lotus.domino.View;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * Base of the mail collections: holds the view entry collection, applies the pending filter before
 * it is counted or walked, and walks it in the order of sort().
 */

public abstract class LotusPimMessageItems extends LotusPimItems
{
	public LotusPimMessageItems(ViewEntryCollection oViewEntryCollection, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oLotusPimSession, oRecycle);
		this.m_oViewEntryCollection = oViewEntryCollection;
	}

	private ViewEntryCollection m_oViewEntryCollection;

	// the view's order (oldest first) unless DESCENDING
	private PimSortType m_oSortType = PimSortType.ASCENDING;

	public void setLotusMessageItems(ViewEntryCollection oViewEntryCollection)
	{
		this.m_oViewEntryCollection = oViewEntryCollection;
	}

	/**
	 * The collection as it is, without running the pending filter.
	 */
	public ViewEntryCollection getLotusMessageItems()
	{
		return this.m_oViewEntryCollection;
	}

	public abstract void updateFilters() throws LotusPimException;

	/**
	 * The collection after the pending filter ran, in the sort order.
	 */
	public ViewEntryCollection getLotusViewEntryCollection() throws LotusPimException
	{
		this.updateFilters();
		if (PimSortType.DESCENDING.equals(this.m_oSortType))
			return new DescendingViewEntryCollection(this.m_oViewEntryCollection);
		return this.m_oViewEntryCollection;
	}

	public Database getLotusDatabase() throws LotusPimException
	{
		try
		{
			return this.m_oViewEntryCollection.getParent().getParent();
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public int getCount() throws LotusPimException
	{
		try
		{
			return this.getLotusViewEntryCollection().getCount();
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public void sort(PimSortType oSortType) throws LotusPimException
	{
		this.m_oSortType = oSortType;
	}

	/**
	 * The same entries and cursor, walked from the other end.
	 */
	private static class DescendingViewEntryCollection implements ViewEntryCollection
	{
		private ViewEntryCollection m_oEntries;

		DescendingViewEntryCollection(ViewEntryCollection oEntries)
		{
			this.m_oEntries = oEntries;
		}

		public int getCount() throws NotesException
		{
			return this.m_oEntries.getCount();
		}

		public View getParent() throws NotesException
		{
			return this.m_oEntries.getParent();
		}

		public ViewEntry getFirstEntry() throws NotesException
		{
			return this.m_oEntries.getLastEntry();
		}

		public ViewEntry getNextEntry() throws NotesException
		{
			return this.m_oEntries.getPrevEntry();
		}

		public ViewEntry getPrevEntry() throws NotesException
		{
			return this.m_oEntries.getNextEntry();
		}

		public ViewEntry getLastEntry() throws NotesException
		{
			return this.m_oEntries.getFirstEntry();
		}

		public ViewEntry getNthEntry(int n) throws NotesException
		{
			return this.m_oEntries.getNthEntry(this.m_oEntries.getCount() + 1 - n);
		}

		public void FTSearch(String szQuery) throws NotesException
		{
			this.m_oEntries.FTSearch(szQuery);
		}
	}
} // LotusPimMessageItems

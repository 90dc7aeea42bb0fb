/*
 * Presents the entries of a calendar view collection as appointments, by index or through the
 * first/last/next/previous cursor kept in LotusPimItems. Before any count or lookup,
 * getLotusViewEntryCollection lets an existing filter run its pending criteria and then reads the
 * filter's collection instead. Wrapped items are cached by zero-based index. The cache is dropped
 * whenever the collection count changes, a filter is created or a new collection is bound.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimAppointmentItem;
import com.lorrono.pim.interfaces.PimAppointmentItemFilter;
import com.lorrono.pim.interfaces.PimAppointmentItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.HashMap;

import lotus.domino.Document;
import lotus.domino.View;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * The appointments of a calendar view. Once a filter exists its collection is read instead. Items
 * are kept by index until clearHash().
 */
public class LotusPimAppointmentItems extends LotusPimItems implements PimAppointmentItems
{
	public LotusPimAppointmentItems(ViewEntryCollection oViewEntryCollection, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oLotusPimSession, oRecycle);
		this.m_oViewEntryCollection = oViewEntryCollection;
	}

	private ViewEntryCollection m_oViewEntryCollection;

	/**
	 * Created lazily by getAppointmentItemFilter; once it is set, every read goes through its
	 * collection.
	 */
	private LotusPimAppointmentItemFilter m_oPimAppointmentItemFilter;

	/**
	 * Maps a zero-based index to the LotusPimAppointmentItem built for it.
	 */
	private HashMap m_oHash = new HashMap();

	// the count of the collection the kept items came from
	private int m_iHashCount = -1;

	// a fresh collection starts unfiltered
	public void setLotusAppointmentItems(ViewEntryCollection oViewEntryCollection)
	{
		this.m_oViewEntryCollection = oViewEntryCollection;
		this.m_oPimAppointmentItemFilter = null;
		this.clearHash();
	}

	public View getLotusView() throws LotusPimException
	{
		try
		{
			return this.m_oViewEntryCollection.getParent();
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public void clearHash()
	{
		this.m_oHash.clear();
	}

	public PimAppointmentItemFilter getAppointmentItemFilter() throws LotusPimException
	{
		if (this.m_oPimAppointmentItemFilter == null)
		{
			this.m_oPimAppointmentItemFilter = new LotusPimAppointmentItemFilter(this, this.getLotusPimSession(), this.getRecycle());
			// The cached items came from the unfiltered collection, so they are dropped when the
			// filter takes over.
			this.clearHash();
		}
		return this.m_oPimAppointmentItemFilter;
	}

	// the filter's collection once there is one, after its pending criteria ran; an in-place
	// search only drops entries, so a new count means the kept items moved
	private ViewEntryCollection getLotusViewEntryCollection() throws LotusPimException
	{
		try
		{
			ViewEntryCollection oViewEntryCollection = this.m_oViewEntryCollection;
			if (this.m_oPimAppointmentItemFilter != null)
			{
				this.m_oPimAppointmentItemFilter.update();
				oViewEntryCollection = this.m_oPimAppointmentItemFilter.getLotusViewEntryCollection();
			}
			// m_iHashCount starts at -1, so the first read always clears the cache and records the
			// real count.
			if (oViewEntryCollection.getCount() != this.m_iHashCount)
			{
				this.clearHash();
				this.m_iHashCount = oViewEntryCollection.getCount();
			}
			return oViewEntryCollection;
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
			// Counting runs the filter's pending criteria first, so the count matches what the
			// lookups see.
			return this.getLotusViewEntryCollection().getCount();
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public PimAppointmentItem getAppointmentItem(int iIndex) throws LotusPimException
	{
		try
		{
			ViewEntryCollection oViewEntryCollection = this.getLotusViewEntryCollection();
			Integer oKey = Integer.valueOf(iIndex);
			// The cache is read only after getLotusViewEntryCollection, which may just have
			// cleared it.
			LotusPimAppointmentItem oItem = (LotusPimAppointmentItem) this.m_oHash.get(oKey);
			if (oItem == null)
			{
				// getNthEntry counts from 1
				ViewEntry oViewEntry = oViewEntryCollection.getNthEntry(iIndex + 1);
				// Past the end, for example index 5 in a collection of 5, this asks for entry 6;
				// the null is returned and nothing is cached.
				if (oViewEntry == null)
					return null;
				this.getRecycle().add(oViewEntry);
				oItem = new LotusPimAppointmentItem(oViewEntry, this.getLotusPimSession(), this.getRecycle());
				this.m_oHash.put(oKey, oItem);
			}
			return oItem;
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public PimAppointmentItem getAppointmentItem(String szID) throws LotusPimException
	{
		try
		{
			// A lookup by universal ID goes through the view's database rather than the filtered
			// collection, and its result is neither cached nor counted.
			Document oDocument = this.getLotusView().getParent().getDocumentByUNID(szID);
			this.getRecycle().add(oDocument);
			return new LotusPimAppointmentItem(oDocument, this.getLotusPimSession(), this.getRecycle());
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public PimAppointmentItem getFirstAppointmentItem() throws LotusPimException
	{
		return this.getAppointmentItem(this.getFirstIndex());
	}

	public PimAppointmentItem getNextAppointmentItem() throws LotusPimException
	{
		try
		{
			// getNextIndex stops one past the end, so walking beyond the last entry keeps
			// returning null.
			return this.getAppointmentItem(this.getNextIndex());
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public PimAppointmentItem getLastAppointmentItem() throws LotusPimException
	{
		try
		{
			return this.getAppointmentItem(this.getLastIndex());
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public PimAppointmentItem getPreviousAppointmentItem() throws LotusPimException
	{
		return this.getAppointmentItem(this.getPreviousIndex());
	}
} // LotusPimAppointmentItems

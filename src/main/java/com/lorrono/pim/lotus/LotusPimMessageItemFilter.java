/*
 * Ties a mail filter to a LotusPimMailMessageItems; both its field items and its collection come
 * from that object's unfiltered entries.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.ViewEntryCollection;

/**
 * Filter of a mail collection: its criteria run as one full-text search on the collection.
 */

public abstract class LotusPimMessageItemFilter extends LotusPimFilter
{
	public LotusPimMessageItemFilter(LotusPimMailMessageItems oPimMailMessageItems, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oLotusPimSession, oRecycle);
		this.m_oPimMailMessageItems = oPimMailMessageItems;
	}

	private LotusPimMailMessageItems m_oPimMailMessageItems;

	protected ViewEntryCollection getLotusViewEntryCollection()
	{
		// Calls getLotusMessageItems, which does not run the pending filter, rather than
		// getLotusViewEntryCollection, which does.
		return this.m_oPimMailMessageItems.getLotusMessageItems();
	}

	public PimFieldItems getFieldItems() throws PimException
	{
		// Each call builds new field items over the collection as it currently stands.
		return new LotusPimFilterFieldItems(this.getLotusViewEntryCollection(), this.getLotusPimSession(), this.getRecycle());
	}
} // LotusPimMessageItemFilter

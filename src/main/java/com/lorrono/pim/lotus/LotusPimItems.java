package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.lotus.recycle.Recycle;

/**
 * The LotusPimItems: base of the collections, holding their session, recycle and index cursor.
 */

public abstract class LotusPimItems
{
	public LotusPimItems(LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		this.m_oLotusPimSession = oLotusPimSession;
		this.m_oRecycle = oRecycle;
	}

	private LotusPimSession m_oLotusPimSession;

	private Recycle m_oRecycle;

	// the cursor of the first/next/last/previous walk; -1 before the first item
	private int m_iIndex = -1;

	public LotusPimSession getLotusPimSession()
	{
		return this.m_oLotusPimSession;
	}

	public Recycle getRecycle()
	{
		return this.m_oRecycle;
	}

	public abstract int getCount() throws PimException;

	public int getFirstIndex()
	{
		this.m_iIndex = 0;
		return this.m_iIndex;
	}

	public int getLastIndex() throws PimException
	{
		this.m_iIndex = this.getCount() - 1;
		return this.m_iIndex;
	}

	// past either end the cursor stays one step outside, so the way back gives the end item
	public int getNextIndex() throws PimException
	{
		if (this.m_iIndex < this.getCount())
		{
			this.m_iIndex++;
		}
		return this.m_iIndex;
	}

	public int getPreviousIndex()
	{
		if (this.m_iIndex >= 0)
		{
			this.m_iIndex--;
		}
		return this.m_iIndex;
	}
} // LotusPimItems

package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

/**
 * The LotusPimItem: base of the items, holding their session and recycle.
 */

public abstract class LotusPimItem
{
	public LotusPimItem(LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		this.m_oLotusPimSession = oLotusPimSession;
		this.m_oRecycle = oRecycle;
	}

	private LotusPimSession m_oLotusPimSession;

	private Recycle m_oRecycle;

	public LotusPimSession getLotusPimSession()
	{
		return this.m_oLotusPimSession;
	}

	public Recycle getRecycle()
	{
		return this.m_oRecycle;
	}
} // LotusPimItem

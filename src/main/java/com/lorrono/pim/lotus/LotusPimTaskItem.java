package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Document;

/**
 * A task that does not repeat: the first StartDateTime and DueDateTime values of its document.
 */
public class LotusPimTaskItem
	extends LotusPimRecurringTaskItem
{
	public LotusPimTaskItem(Document oDocument, LotusPimSession oPimSession, Recycle oRecycle)
	{
		super(oDocument, 0, 0, oPimSession, oRecycle);
	}
}

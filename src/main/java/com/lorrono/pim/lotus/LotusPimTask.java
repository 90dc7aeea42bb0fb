/*
 * A folder whose items are tasks. Each getTaskItems call, and getItems, which returns the same
 * thing, builds a new LotusPimTaskItems over this folder with its session and recycle.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.interfaces.PimTask;
import com.lorrono.pim.interfaces.PimTaskItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;

/**
 * The task folder (the ($ToDo) view); rebound with setLotusFolder(View).
 */
public class LotusPimTask
	extends LotusPimFolder implements PimTask
{
	public LotusPimTask(View oView, LotusPimSession oPimSession, Recycle oRecycle)
	{
		super(oView, oPimSession, oRecycle);
	}

	public PimTaskItems getTaskItems() throws LotusPimException
	{
		return new LotusPimTaskItems(this, this.getLotusPimSession(), this.getRecycle());
	}

	public PimItems getItems() throws LotusPimException
	{
		return this.getTaskItems();
	}
}

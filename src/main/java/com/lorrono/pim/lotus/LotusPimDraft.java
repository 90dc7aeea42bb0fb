/*
 * Draft folder built on the inbox folder logic. It returns a draft items wrapper that is created
 * once and then rebound to the current view entries and calendar.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimDraft;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

/**
* This class represents a PIM Draft Folder.
* <p>
*
*/
public class LotusPimDraft
	extends LotusPimInbox implements PimDraft
{	
	/**
	 * Cached wrapper, reused across getMailMessageItems calls.
	 */
	private LotusPimDraftItems lotusPimDraftItems;
	
	public LotusPimDraft(View oPimViewNav, LotusPimCalendar oPimCalendar, LotusPimSession oPimSession, Recycle oRecycle)
	{
		super(oPimViewNav, oPimCalendar, oPimSession, oRecycle);
	}
	
	// ***
	// *** Resets the underlying view and calendar ***
	// ***
	public void setLotusInbox(View oLotusViewNav, LotusPimCalendar oPimCalendar)
	{
		// Rebinds the view and calendar through setLotusMail.
		this.setLotusMail(oLotusViewNav, oPimCalendar);
	}
	
	public PimMailMessageItems getMailMessageItems() throws LotusPimException
	{		
		// A null collection returns null without touching the cached wrapper.
		ViewEntryCollection oViewEntryCollection = this.getLotusMessageItems();

		if(oViewEntryCollection == null)
			return null;

		// Reusing the wrapper keeps one instance per folder; later calls only rebind it.
		if(this.lotusPimDraftItems == null)
			lotusPimDraftItems = new LotusPimDraftItems
			(	
				oViewEntryCollection, 
				m_oPimCalendar, 
				this.getLotusPimSession(), 
				this.getRecycle()
			);
		else
			lotusPimDraftItems.setLotusDraftItems
				(oViewEntryCollection, m_oPimCalendar);
				
		return lotusPimDraftItems;
	}
}

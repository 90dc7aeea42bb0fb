/*
 * Calendar folder backed by a Domino view. Its appointment items wrapper is built on the first
 * call and, on each later call, rebound to the view's current entry collection. getItems simply
 * returns the same wrapper.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimAppointmentItems;
import com.lorrono.pim.interfaces.PimCalendar;
import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

public class LotusPimCalendar
	extends LotusPimFolder implements PimCalendar
{
	/**
	 * Created lazily and reused, so callers holding an earlier result see it rebound rather than
	 * replaced.
	 */
	private LotusPimAppointmentItems m_oPimAppointmentItems;

	public LotusPimCalendar(View oPimViewNav, LotusPimSession oPimSession, Recycle oRecycle)
	{
		super(oPimViewNav, oPimSession, oRecycle);
	}
	
	// ***
	// *** Resets the underlying view ***
	// ***
	public void setLotusCalendar(View oLotusViewNav)
	{
		this.setLotusFolder(oLotusViewNav);
	}
		
	public PimAppointmentItems getAppointmentItems() throws LotusPimException
	{	
					
		ViewEntryCollection oViewEntryCollection = this.getLotusViewEntryCollection();
		
		// A null collection returns null and leaves any cached wrapper untouched.
		if(oViewEntryCollection == null)
			return null;

			if(m_oPimAppointmentItems == null)
			{
				m_oPimAppointmentItems = 
					new LotusPimAppointmentItems(	oViewEntryCollection, 
													this.getLotusPimSession(), 
													this.getRecycle());
			}
			else
				m_oPimAppointmentItems.setLotusAppointmentItems(oViewEntryCollection);
    
    	return m_oPimAppointmentItems;
	}
	public PimItems getItems() throws LotusPimException
	{
		return this.getAppointmentItems();
	}
}

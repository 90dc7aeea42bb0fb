/*
 * A meeting mail that links to its calendar appointment and can be answered with a
 * PimMeetingItemResponseType.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimMeetingItemResponseType;
import com.lorrono.pim.exceptions.PimException;

public interface PimMeetingItem extends PimMailMessageItem
{
	PimAppointmentItem getAssociatedAppointmentItem() throws PimException;
	void respond(PimMeetingItemResponseType oResponse) throws PimException;
}

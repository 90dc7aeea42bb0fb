/*
 * Appointments of a calendar, reached by index, by string id or by a first/next/last/previous
 * cursor, with a filter from getAppointmentItemFilter.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimAppointmentItems extends PimItems
{
	PimAppointmentItem getAppointmentItem(int iIndex) throws PimException;
	PimAppointmentItem getAppointmentItem(String szID) throws PimException;
	PimAppointmentItem getFirstAppointmentItem() throws PimException;
	PimAppointmentItem getNextAppointmentItem() throws PimException;
	PimAppointmentItem getLastAppointmentItem() throws PimException;
	PimAppointmentItem getPreviousAppointmentItem() throws PimException;
	PimAppointmentItemFilter getAppointmentItemFilter() throws PimException;
}

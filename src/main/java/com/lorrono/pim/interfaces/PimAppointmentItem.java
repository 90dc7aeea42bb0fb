/*
 * Exposes only getters: subject, organizer, importance, and start and end times of a calendar
 * entry.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.exceptions.PimException;

import java.util.Date;

public interface PimAppointmentItem extends PimItem
{
	String getSubject() throws PimException;
	PimItem getOrganizer() throws PimException;
	PimImportanceType getImportance() throws PimException;
	Date getStartTime() throws PimException;
	Date getEndTime() throws PimException;
}

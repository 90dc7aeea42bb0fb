/*
 * A folder whose contents come back as appointment items.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimCalendar extends PimFolder
{
	PimAppointmentItems getAppointmentItems() throws PimException;
}

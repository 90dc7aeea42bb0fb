/*
 * A reminder set as a whole number of minutes before the start.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimReminderItem extends PimItem
{
	long getNoOfMinutesBeforeStart() throws PimException;
	void setNoOfMinutesBeforeStart(long lMinutes) throws PimException;
}

/*
 * Conditions on appointments by start time, end time, subject and text, plus reset and the base
 * filter's operand and field items.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

import java.util.Date;

public interface PimAppointmentItemFilter extends PimFilter
{
	void setStartTime(Date oDate) throws PimException;
	void setEndTime(Date oDate) throws PimException;
	void setSubject(String szSubject) throws PimException;
	void setText(String szText) throws PimException;
	void reset() throws PimException;
}

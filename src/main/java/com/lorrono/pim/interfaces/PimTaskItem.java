/*
 * A task with subject, text, location, start and due dates, a completion status, a reminder and a
 * recurrence pattern. PimExceptionMapper's messages require the due date to be at or after the
 * start date, so the order of setStartDate and setDueDate can matter.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimTaskStatusType;
import com.lorrono.pim.exceptions.PimException;

import java.util.Date;

public interface PimTaskItem extends PimMessageItem
{
	String getSubject() throws PimException;
	void setSubject(String szSubject) throws PimException;
	String getText() throws PimException;
	String getLocation() throws PimException;
	Date getStartDate() throws PimException;
	void setStartDate(Date oDate) throws PimException;
	Date getDueDate() throws PimException;
	void setDueDate(Date oDate) throws PimException;
	PimTaskStatusType getStatus() throws PimException;
	void setStatus(PimTaskStatusType oStatus) throws PimException;
	PimReminderItem addReminderItem() throws PimException;
	PimReminderItem getReminderItem() throws PimException;
	PimRecurrencePatternItem getRecurrencePatternItem() throws PimException;
	PimMessageItem forward() throws PimException;
}

/*
 * A repeat rule for an item: its type, interval, day and month lists, and how it ends, either
 * after a number of occurrences or on an end date. The create methods set a whole pattern in one
 * call; each has one overload taking an end date and another taking a count. PimExceptionMapper
 * holds messages for patterns whose week or month days cannot be set or that can only be read, so
 * setters can fail.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimRecurrencePatternNthType;
import com.lorrono.pim.PimRecurrencePatternType;
import com.lorrono.pim.exceptions.PimException;

import java.util.Date;
import java.util.Vector;

public interface PimRecurrencePatternItem extends PimItem
{
	PimRecurrencePatternType getType() throws PimException;
	void setType(PimRecurrencePatternType oType) throws PimException;
	int getInterval() throws PimException;
	void setInterval(int iInterval) throws PimException;
	Vector getDaysOfWeek() throws PimException;
	void setDaysOfWeek(Vector vDays) throws PimException;
	Vector getDaysOfMonth() throws PimException;
	void setDaysOfMonth(Vector vDays) throws PimException;
	Vector getMonthsOfYear() throws PimException;
	int getNoOfOccurrences() throws PimException;
	void setNoOfOccurrences(int iCount) throws PimException;
	void setNoOfInstances(int iCount) throws PimException;
	Date getRecurrenceEndDate() throws PimException;
	void setRecurrenceEndDate(Date oDate) throws PimException;
	PimRecurrencePatternNthType getNthType() throws PimException;
	/**
	 * Overloads differ in argument order: the end-date form puts the date first, while the count
	 * form puts the interval before the number of instances.
	 */
	void createDailyEveryNDays(Date oEndDate, int iInterval) throws PimException;
	void createDailyEveryNDays(int iInterval, int iNoOfInstances) throws PimException;
	void createWeeklyEveryNWeeks(Date oEndDate, int iInterval, Vector vDaysOfWeek) throws PimException;
	void createWeeklyEveryNWeeks(int iInterval, int iNoOfInstances, Vector vDaysOfWeek) throws PimException;
	/**
	 * Same parameter list as the count form of createWeeklyEveryNWeeks; only the method name tells
	 * them apart.
	 */
	void createWeeklyNoOfInstances(int iInterval, int iNoOfInstances, Vector vDaysOfWeek) throws PimException;
	void createMonthlyEveryNMonths(Date oEndDate, int iInterval, Vector vDaysOfMonth) throws PimException;
	void createMonthlyEveryNMonths(int iInterval, int iNoOfInstances, Vector vDaysOfMonth) throws PimException;
	void createYearlyEveryNYears(Date oEndDate, int iInterval) throws PimException;
	void createYearlyEveryNYears(int iInterval, int iNoOfInstances) throws PimException;
}

/*
 * The seven weekdays in Sunday-first order, so ordinal 0 is SUNDAY.
 */
package com.lorrono.pim;

public enum PimRecurrencePatternDayType
{
	SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}

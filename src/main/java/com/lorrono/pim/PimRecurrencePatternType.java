/*
 * Recurrence kinds that PimRecurrencePatternItem.getType and setType use.
 */
package com.lorrono.pim;

public enum PimRecurrencePatternType
{
	DAILY, WEEKLY, MONTHLY, YEARLY
}

/*
 * Declares no constants, so a variable of this type can only hold null.
 */
package com.lorrono.pim;

public enum PimRecurrencePatternNthType
{
}

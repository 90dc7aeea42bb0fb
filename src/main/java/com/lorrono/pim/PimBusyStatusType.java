/*
 * Busy status values; UNKNOWN is the one constant declared.
 */
package com.lorrono.pim;

public enum PimBusyStatusType
{
	UNKNOWN
}

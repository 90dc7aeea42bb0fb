/*
 * Sort direction; LotusPimAddressEntryItems reverses entry order for anything but ASCENDING.
 */
package com.lorrono.pim;

public enum PimSortType
{
	ASCENDING, DESCENDING
}

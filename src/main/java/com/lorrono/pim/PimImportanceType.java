/*
 * Importance levels read and set on mail, appointments and filters.
 */
package com.lorrono.pim;

public enum PimImportanceType
{
	LOW, NORMAL, HIGH
}

/*
 * Declares no constants, so its only possible value is null.
 */
package com.lorrono.pim;

public enum PimTimeZoneType
{
}

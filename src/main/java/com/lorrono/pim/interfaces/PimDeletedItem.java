/*
 * Declares no members; PimDeletedItems returns PimMessageItem, not this type.
 */
package com.lorrono.pim.interfaces;

public interface PimDeletedItem
{
}

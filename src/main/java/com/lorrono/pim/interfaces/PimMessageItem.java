/*
 * A message-like item; declares nothing beyond PimItem.
 */
package com.lorrono.pim.interfaces;

public interface PimMessageItem extends PimItem
{
}

/*
 * One field of an item, holding an untyped Object value.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimFieldItem extends PimItem
{
	Object getValue() throws PimException;
	void setValue(Object oValue) throws PimException;
}

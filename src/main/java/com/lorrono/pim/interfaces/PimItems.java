/*
 * Base of the item collections; a count is all they share.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimItems
{
	int getCount() throws PimException;
}

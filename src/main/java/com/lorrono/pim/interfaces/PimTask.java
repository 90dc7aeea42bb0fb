/*
 * A folder whose contents come back as task items.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimTask extends PimFolder
{
	PimTaskItems getTaskItems() throws PimException;
}

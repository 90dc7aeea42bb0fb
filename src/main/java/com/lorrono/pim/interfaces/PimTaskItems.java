/*
 * Tasks of a folder, walked forward only, with addTaskItem to create one.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimTaskItems extends PimItems
{
	PimTaskItem addTaskItem() throws PimException;
	PimTaskItem getFirstTaskItem() throws PimException;
	PimTaskItem getNextTaskItem() throws PimException;
}

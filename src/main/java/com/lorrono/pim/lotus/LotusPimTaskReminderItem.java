package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimReminderItem;

/**
 * The reminder of a task.
 */
public interface LotusPimTaskReminderItem
	extends PimReminderItem
{
}

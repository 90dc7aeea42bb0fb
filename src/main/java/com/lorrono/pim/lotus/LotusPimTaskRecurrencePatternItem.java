package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimRecurrencePatternItem;

/**
 * The recurrence pattern of a repeating task.
 */
public interface LotusPimTaskRecurrencePatternItem
	extends PimRecurrencePatternItem
{
}

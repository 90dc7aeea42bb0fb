/*
 * Extends the task item contract with item-name constants and with accessors for the recurrence
 * pattern and the reminder.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimRecurrencePatternItem;
import com.lorrono.pim.interfaces.PimReminderItem;
import com.lorrono.pim.interfaces.PimTaskItem;

/**
* This interface extends the definition of a PimTaskItem
* <p>
*
*/
public interface LotusPimCommonTaskItem
	extends PimTaskItem
{
	
	/**
	 * Each constant is the string name of a document item.
	 */
	public final static String DUE_STATE 		= "DueState";
	public final static String COMPLETED_DATE_TIME 	= "CompletedDateTime";

	public final static String NOTICE_TYPE 	= "NoticeType";

	public final static String 	VIEW_ICON	= "_ViewIcon";
	public final static String	ASSIGN_STATE = "ASSIGNSTATE";
	
	public PimRecurrencePatternItem getRecurrencePatternItem() throws LotusPimException;
	
	/**
	 * Separate from getReminderItem, which reads an existing reminder instead of adding one.
	 */
	public PimReminderItem addReminderItem() throws LotusPimException;
	
	public PimReminderItem getReminderItem() throws LotusPimException;

}

/*
 * Tests the task folder of the PimContainer from StandIn.logon(): adding a task, reading its
 * fields, editing one occurrence of a repeating task, saving status and reminders, reading the
 * recurrence pattern, forwarding, and rejected dates. The helpers build on each other: items
 * fetches the folder's PimTaskItems, walk turns its first/next cursor into a list, and tasks does
 * both. A test that saves a change calls tasks again, so it checks what was stored rather than the
 * object it edited. The data from logon holds five tasks: two single tasks, then three items of
 * one weekly repeating task.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimRecurrencePatternDayType;
import com.lorrono.pim.PimRecurrencePatternType;
import com.lorrono.pim.PimTaskStatusType;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimRecurrencePatternItem;
import com.lorrono.pim.interfaces.PimReminderItem;
import com.lorrono.pim.interfaces.PimTask;
import com.lorrono.pim.interfaces.PimTaskItem;
import com.lorrono.pim.interfaces.PimTaskItems;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class TaskTest
{
	/**
	 * Parses a local date and minute such as 2026-12-20T09:00 in the JVM's default time zone, the
	 * form every expected date in these tests uses.
	 */
	static Date date(String szDate) throws Exception
	{
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(szDate);
	}

	static PimTaskItems items(PimContainer oContainer) throws Exception
	{
		return ((PimTask) oContainer.getFolder(PimFolderType.TASK)).getTaskItems();
	}

	/**
	 * Relies on the collection's cursor: the loop starts at getFirstTaskItem and ends when
	 * getNextTaskItem returns null after the last item.
	 */
	static List<PimTaskItem> walk(PimTaskItems oItems) throws Exception
	{
		List<PimTaskItem> oTasks = new ArrayList<>();
		for (PimTaskItem oItem = oItems.getFirstTaskItem(); oItem != null; oItem = oItems.getNextTaskItem())
			oTasks.add(oItem);
		return oTasks;
	}

	/** the tasks of a fresh task folder */
	static List<PimTaskItem> tasks(PimContainer oContainer) throws Exception
	{
		return walk(items(oContainer));
	}

	/**
	 * Keeps the order of the walk, so comparing whole lists checks both the subjects and their
	 * order.
	 */
	static List<String> subjects(List<PimTaskItem> oTasks) throws Exception
	{
		List<String> oSubjects = new ArrayList<>();
		for (PimTaskItem oTask : oTasks)
			oSubjects.add(oTask.getSubject());
		return oSubjects;
	}

	@Test
	public void addTask() throws Exception
	{
		PimTaskItems oItems = items(StandIn.logon());
		assertEquals(5, oItems.getCount());
		PimTaskItem oTask = oItems.addTaskItem();
		oTask.setSubject("Call the bank");
		oTask.setStartDate(date("2026-12-20T09:00"));
		oTask.setDueDate(date("2026-12-20T09:00"));
		// read before the save, counted again after it
		assertEquals(5, oItems.getCount());
		oTask.update();
		// Saving adds the task as the sixth item, and the walk lists it last, at index 5, after
		// the three items of the repeating task.
		assertEquals(6, oItems.getCount());
		List<PimTaskItem> oTasks = walk(oItems);
		assertEquals(Arrays.asList("Send year-end invoices", "Book travel", "Water the plants", "Water the plants",
			"Water the plants", "Call the bank"), subjects(oTasks));
		assertEquals(date("2026-12-20T09:00"), oTasks.get(5).getDueDate());
	}

	@Test
	public void readTasks() throws Exception
	{
		List<PimTaskItem> oTasks = tasks(StandIn.logon());
		PimTaskItem oTask = oTasks.get(0);
		assertEquals("All open invoices before the 23rd.", oTask.getText());
		assertEquals("Office", oTask.getLocation());
		assertEquals(date("2026-12-15T09:00"), oTask.getStartDate());
		assertEquals(date("2026-12-23T17:00"), oTask.getDueDate());
		assertEquals(PimTaskStatusType.NOT_COMPLETE, oTask.getStatus());
		assertEquals("932+0:0", oTask.getID());
		assertEquals("Task: Send year-end invoices in Office", oTask.getName());
		// The second single task is the completed one; indexes 2 to 4 hold the repeating task.
		assertEquals(PimTaskStatusType.COMPLETE, oTasks.get(1).getStatus());
		// the repeating task: one item per start date
		for (int i = 0; i < 3; i++)
		{
			// For i = 0, 1, 2 the IDs are 93A+0:0, 93A+1:1 and 93A+2:2, and 14 + 7i gives December
			// 14, 21 and 28, each running from 08:00 to 18:00.
			oTask = oTasks.get(2 + i);
			assertEquals("93A+" + i + ":" + i, oTask.getID());
			assertEquals(date("2026-12-" + (14 + 7 * i) + "T08:00"), oTask.getStartDate());
			assertEquals(date("2026-12-" + (14 + 7 * i) + "T18:00"), oTask.getDueDate());
		}
	}

	@Test
	public void datesOfOneOccurrence() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		// Index 3 is the second occurrence, on December 21, moved from 08:00–18:00 to 09:00–17:00.
		PimTaskItem oTask = tasks(oContainer).get(3);
		oTask.setStartDate(date("2026-12-21T09:00"));
		oTask.setDueDate(date("2026-12-21T17:00"));
		oTask.update();
		// the other occurrences keep their dates
		List<PimTaskItem> oTasks = tasks(oContainer);
		// Changing one occurrence neither adds nor drops items.
		assertEquals(5, oTasks.size());
		assertEquals(date("2026-12-14T08:00"), oTasks.get(2).getStartDate());
		assertEquals(date("2026-12-14T18:00"), oTasks.get(2).getDueDate());
		assertEquals(date("2026-12-21T09:00"), oTasks.get(3).getStartDate());
		assertEquals(date("2026-12-21T17:00"), oTasks.get(3).getDueDate());
		assertEquals(date("2026-12-28T18:00"), oTasks.get(4).getDueDate());
	}

	@Test
	public void statusIsSavedAndReadBack() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimTaskItem oTask = tasks(oContainer).get(0);
		oTask.setStatus(PimTaskStatusType.COMPLETE);
		oTask.update();
		// Reads the task again from the folder, so the status checked is the saved one and not the
		// field just set.
		oTask = tasks(oContainer).get(0);
		assertEquals(PimTaskStatusType.COMPLETE, oTask.getStatus());
		oTask.setStatus(PimTaskStatusType.NOT_COMPLETE);
		oTask.update();
		assertEquals(PimTaskStatusType.NOT_COMPLETE, tasks(oContainer).get(0).getStatus());
	}

	@Test
	public void reminders() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		List<PimTaskItem> oTasks = tasks(oContainer);
		// The new reminder on task 1 is stored by its own update, then by the task's update.
		PimReminderItem oReminder = oTasks.get(1).addReminderItem();
		oReminder.setNoOfMinutesBeforeStart(90);
		oReminder.update();
		oTasks.get(1).update();
		// Task 0 starts with a 30-minute reminder; deleting it also needs a task update.
		oReminder = oTasks.get(0).getReminderItem();
		assertEquals(30, oReminder.getNoOfMinutesBeforeStart());
		oReminder.delete();
		oTasks.get(0).update();

		// A fresh walk shows that both changes were saved: 90 minutes on task 1 and no reminder on
		// task 0.
		oTasks = tasks(oContainer);
		assertEquals(90, oTasks.get(1).getReminderItem().getNoOfMinutesBeforeStart());
		assertNull(oTasks.get(0).getReminderItem());
	}

	@Test
	public void recurrencePattern() throws Exception
	{
		List<PimTaskItem> oTasks = tasks(StandIn.logon());
		assertNull(oTasks.get(0).getRecurrencePatternItem());
		// Index 3 lies within the repeating task: weekly on Mondays, no occurrence count, ending
		// on December 28 at 00:00, the day of its third item.
		PimRecurrencePatternItem oPattern = oTasks.get(3).getRecurrencePatternItem();
		assertEquals(PimRecurrencePatternType.WEEKLY, oPattern.getType());
		assertEquals(1, oPattern.getInterval());
		assertEquals(Arrays.asList(PimRecurrencePatternDayType.MONDAY), oPattern.getDaysOfWeek());
		assertNull(oPattern.getDaysOfMonth());
		assertEquals(0, oPattern.getNoOfOccurrences());
		assertEquals(date("2026-12-28T00:00"), oPattern.getRecurrenceEndDate());
		StandIn.fails(62, () -> oPattern.setInterval(2));
		StandIn.fails(55, () -> oPattern.setDaysOfWeek(null));
		StandIn.fails(56, () -> oPattern.setDaysOfMonth(null));
	}

	@Test
	public void forward() throws Exception
	{
		PimTaskItem oTask = tasks(StandIn.logon()).get(0);
		PimTaskItem oForward = (PimTaskItem) oTask.forward();
		// The copy does not take the original subject; it gets a fixed one ending in a space. The
		// text is copied, and the original keeps its own subject.
		assertEquals("FW: Task Item forwarded ", oForward.getSubject());
		assertEquals(oTask.getText(), oForward.getText());
		assertEquals("Send year-end invoices", oTask.getSubject());
	}

	@Test
	public void errorPaths() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		List<PimTaskItem> oTasks = tasks(oContainer);
		// A new, unsaved task with no dates yet; oTasks was read before it was added.
		PimTaskItem oTask = items(oContainer).addTaskItem();
		// a due date needs a start date at or before it, and a start date a due date at or after it
		StandIn.fails(13, () -> oTask.setDueDate(date("2026-12-20T09:00")));
		oTask.setStartDate(date("2026-12-20T09:00"));
		// With the start set to December 20 09:00, a due date a day earlier is passed to fails,
		// while December 21 is then accepted.
		StandIn.fails(13, () -> oTask.setDueDate(date("2026-12-19T09:00")));
		oTask.setDueDate(date("2026-12-21T09:00"));
		// A start on the 22nd would now come after the due date of the 21st.
		StandIn.fails(13, () -> oTask.setStartDate(date("2026-12-22T09:00")));
		// a task without a reminder
		assertNull(oTasks.get(2).getReminderItem());
	}
}

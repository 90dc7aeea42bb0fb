/*
 * Tests the calendar folder's appointment list: walks and indexed access, lookup by ID,
 * appointment fields, date-range filtering, and text and field filters. items() logs on anew and
 * returns the list. date() parses "yyyy-MM-dd HH:mm" strings, and range() sets both filter bounds.
 * Unfiltered, the list holds Weekly review, Dentist and Team lunch in that order, with Weekly
 * review a repeating appointment.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.interfaces.PimAppointmentItem;
import com.lorrono.pim.interfaces.PimAppointmentItemFilter;
import com.lorrono.pim.interfaces.PimAppointmentItems;
import com.lorrono.pim.interfaces.PimCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class CalendarTest
{
	private static Date date(String szDate) throws Exception
	{
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(szDate);
	}

	private static PimAppointmentItems items() throws Exception
	{
		return ((PimCalendar) StandIn.logon().getFolder(PimFolderType.CALENDAR)).getAppointmentItems();
	}

	// the range is set end first: the start alone would pair with an end of "now"
	private static PimAppointmentItemFilter range(PimAppointmentItems oItems, String szStart, String szEnd) throws Exception
	{
		PimAppointmentItemFilter oFilter = oItems.getAppointmentItemFilter();
		oFilter.setEndTime(date(szEnd));
		oFilter.setStartTime(date(szStart));
		return oFilter;
	}

	@Test
	public void listAppointments() throws Exception
	{
		PimAppointmentItems oItems = items();
		assertEquals(3, oItems.getCount());
		assertEquals("Weekly review", oItems.getFirstAppointmentItem().getSubject());
		assertEquals("Dentist", oItems.getNextAppointmentItem().getSubject());
		assertEquals("Team lunch", oItems.getLastAppointmentItem().getSubject());
		// Steps back from the last item, index 2, to index 1.
		assertEquals("Dentist", oItems.getPreviousAppointmentItem().getSubject());
		assertEquals("Team lunch", oItems.getAppointmentItem(2).getSubject());
		// Index 3 equals the count and gives null.
		assertNull(oItems.getAppointmentItem(3));

		PimAppointmentItem oLunch = oItems.getAppointmentItem("1623BE6CF2EE2AF7C3E129DECCAEE77D");
		assertEquals("Team lunch", oLunch.getName());
		// The organizer is an address entry, checked by its name.
		assertEquals("Sample User", oLunch.getOrganizer().getName());
		assertEquals(PimImportanceType.HIGH, oLunch.getImportance());
		assertEquals(date("2026-12-19 12:00"), oLunch.getStartTime());
		assertEquals(date("2026-12-19 13:30"), oLunch.getEndTime());
		// The first appointment reports NORMAL, unlike the HIGH of Team lunch.
		assertEquals(PimImportanceType.NORMAL, oItems.getAppointmentItem(0).getImportance());
	}

	@Test
	public void dateRange() throws Exception
	{
		PimAppointmentItems oItems = items();
		assertEquals("Weekly review", oItems.getAppointmentItem(0).getSubject());
		PimAppointmentItemFilter oFilter = range(oItems, "2026-12-18 00:00", "2026-12-19 00:00");
		// Only Dentist falls in this one-day range, and filtered indices restart at 0.
		assertEquals(1, oItems.getCount());
		assertEquals("Dentist", oItems.getAppointmentItem(0).getSubject());
		// any value of a repeating appointment's CalendarDateTime counts
		oFilter.setStartTime(date("2026-12-20 00:00"));
		oFilter.setEndTime(date("2026-12-22 00:00"));
		assertEquals("Weekly review", oItems.getFirstAppointmentItem().getSubject());
		// reset() clears every criterion, so all three appointments come back in their unfiltered
		// order.
		oFilter.reset();
		assertEquals(3, oItems.getCount());
		assertEquals("Weekly review", oItems.getAppointmentItem(0).getSubject());
		assertEquals("Dentist", oItems.getAppointmentItem(1).getSubject());
	}

	@Test
	public void rangeEdges() throws Exception
	{
		PimAppointmentItems oItems = items();
		range(oItems, "2026-12-01 00:00", "2026-12-13 23:59");
		// A range that ends before every appointment gives a count of 0 and a null first item.
		assertEquals(0, oItems.getCount());
		assertNull(oItems.getFirstAppointmentItem());
		// both bounds are included
		range(oItems, "2026-12-18 08:30", "2026-12-19 12:00");
		assertEquals(2, oItems.getCount());
		// Team lunch starts exactly at the upper bound and is still counted.
		assertEquals("Team lunch", oItems.getLastAppointmentItem().getSubject());
	}

	@Test
	public void textFilters() throws Exception
	{
		PimAppointmentItems oItems = items();
		PimAppointmentItemFilter oFilter = oItems.getAppointmentItemFilter();
		// Part of the subject is enough: "lunch" finds Team lunch.
		oFilter.setSubject("lunch");
		assertEquals(1, oItems.getCount());
		assertEquals("Team lunch", oItems.getFirstAppointmentItem().getSubject());
		oFilter.reset();
		// setText reaches past the subject: Dentist is found by "check-up", which its subject does
		// not contain.
		oFilter.setText("check-up");
		assertEquals("Dentist", oItems.getAppointmentItem(0).getSubject());
		assertEquals(1, oItems.getCount());
		oFilter.reset();
		// a text with a parenthesis is one phrase of the query
		oFilter.setText("check-up (Dr. Lee)");
		assertEquals(1, oItems.getCount());

		oFilter.reset();
		// After reset, Weekly review is first again.
		assertEquals("Weekly review", oItems.getAppointmentItem(0).getSubject());
		// A field item with a month/day/year date string narrows the list to Team lunch, the
		// appointment starting on that day.
		oFilter.getFieldItems().addFieldItem(PimFieldType.START_DATE, "12/19/2026");
		assertEquals(1, oItems.getCount());
		assertEquals("Team lunch", oItems.getAppointmentItem(0).getSubject());
	}
}

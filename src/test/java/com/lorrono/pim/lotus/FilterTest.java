/*
 * Tests the mail message filter on inbox lists from InboxTest.inbox(). It covers subject, sender,
 * body, importance, date range, AND/OR operands with OPEN/CLOSE groups, field items, and a query
 * the database refuses. subjects() joins the subjects of a first/next walk, so each expected
 * string lists matches in walk order. In operands(), the filter taken from the first list keeps
 * being set after new lists are fetched, and those lists follow its settings.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMailMessageItemFilter;
import com.lorrono.pim.interfaces.PimMailMessageItems;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class FilterTest
{
	// the subjects of a first/next walk
	static String subjects(PimMailMessageItems oItems) throws Exception
	{
		StringBuilder sSubjects = new StringBuilder();
		for (PimMailMessageItem oItem = oItems.getFirstMailMessageItem(); oItem != null; oItem = oItems.getNextMailMessageItem())
			sSubjects.append(oItem.getSubject()).append(';');
		return sSubjects.toString();
	}

	@Test
	public void subjectSenderBody() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimMailMessageItems oItems = InboxTest.inbox(oContainer);
		oItems.getMailMessageItemFilter().setSubject("holiday");
		// Subject matching ignores case and needs only part of the text: "holiday" finds both
		// Holiday subjects.
		assertEquals("DELIVERY FAILURE: Holiday schedule;RE: Holiday schedule;", subjects(oItems));
		oItems = InboxTest.inbox(oContainer);
		oItems.getMailMessageItemFilter().setSender("jo smith");
		// The lowercase "jo smith" still matches, four messages here.
		assertEquals(4, oItems.getCount());
		oItems = InboxTest.inbox(oContainer);
		// Body text given in capitals matches only the budget invitation.
		oItems.getMailMessageItemFilter().setBody("BUDGET");
		assertEquals("Invitation: Budget review;", subjects(oItems));
	}

	@Test
	public void importance() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		// TestKCS's own filter: high importance
		assertEquals(3, Class.forName("TestKCS").getMethod("getNoOfFilteredMessages", PimContainer.class, int.class, int.class).invoke(null, oContainer, 3, 0));
		PimMailMessageItems oItems = InboxTest.inbox(oContainer);
		oItems.getMailMessageItemFilter().setImportance(PimImportanceType.LOW);
		assertEquals("Lunch on Friday;", subjects(oItems));
		// The filtered item itself reports LOW importance.
		assertEquals(PimImportanceType.LOW, oItems.getFirstMailMessageItem().getImportance());
		oItems = InboxTest.inbox(oContainer);
		oItems.getMailMessageItemFilter().setImportance(PimImportanceType.NORMAL);
		assertEquals("Invitation: Team standup;RE: Holiday schedule;", subjects(oItems));
	}

	@Test
	public void startAndEndDay() throws Exception
	{
		PimMailMessageItems oItems = InboxTest.inbox(StandIn.logon());
		// GregorianCalendar months are zero-based, hence Calendar.DECEMBER rather than 12; the
		// range runs from one evening to a morning three days later.
		oItems.getMailMessageItemFilter().setStartTime(new GregorianCalendar(2026, Calendar.DECEMBER, 12, 18, 0).getTime());
		oItems.getMailMessageItemFilter().setEndTime(new GregorianCalendar(2026, Calendar.DECEMBER, 15, 6, 0).getTime());
		assertEquals("Lunch on Friday;Invitation: Budget review;Invitation: Team standup;", subjects(oItems));
	}

	@Test
	public void operands() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimMailMessageItems oItems = InboxTest.inbox(oContainer);
		PimMailMessageItemFilter oFilter = oItems.getMailMessageItemFilter();
		oFilter.setSubject("lunch");
		oFilter.setOperand(PimFilterOperandType.OR);
		// A second setSubject after an operand adds a criterion rather than replacing the first,
		// so both subjects are listed.
		oFilter.setSubject("newsletter");
		assertEquals("Lunch on Friday;Weekly newsletter;", subjects(oItems));

		oItems = InboxTest.inbox(oContainer);
		// OPEN and CLOSE bracket the two subject criteria, and AND joins the group to the sender:
		// (quarterly OR holiday) AND jo.
		oFilter.setOperand(PimFilterOperandType.OPEN);
		oFilter.setSubject("quarterly");
		oFilter.setOperand(PimFilterOperandType.OR);
		oFilter.setSubject("holiday");
		oFilter.setOperand(PimFilterOperandType.CLOSE);
		oFilter.setOperand(PimFilterOperandType.AND);
		oFilter.setSender("jo");
		assertEquals("Quarterly report;RE: Holiday schedule;", subjects(oItems));

		// a group after a criterion, and a criterion after the group, are joined with AND
		oItems = InboxTest.inbox(oContainer);
		oFilter.setSender("jo");
		oFilter.setOperand(PimFilterOperandType.OPEN);
		oFilter.setSubject("quarterly");
		oFilter.setOperand(PimFilterOperandType.OR);
		oFilter.setSubject("holiday");
		oFilter.setOperand(PimFilterOperandType.CLOSE);
		// Of the messages from the sender and group, only Quarterly report also has "figures" in
		// its body.
		oFilter.setBody("figures");
		assertEquals("Quarterly report;", subjects(oItems));
	}

	@Test
	public void fieldItems() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimMailMessageItems oItems = InboxTest.inbox(oContainer);
		PimFieldItems oFields = oItems.getMailMessageItemFilter().getFieldItems();
		// A hand-built field item: it is given a field name and a value, then saved with update()
		// before the walk.
		LotusPimFilterFieldItem oField = (LotusPimFilterFieldItem) ((LotusPimFilterFieldItems) oFields).addFieldItem();
		oField.setName("Subject");
		oField.setValue("report");
		oField.update();
		assertEquals("Quarterly report;", subjects(oItems));
		// Joined with the Subject item, a company name that no message has brings the count to 0,
		// and the parenthesis in the value does not make the query fail.
		oFields.addFieldItem(PimFieldType.COMPANY_NAME, "Example (UK)");
		assertEquals(0, oItems.getCount());
	}

	@Test
	public void noMatchAndBadQuery() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimMailMessageItems oItems = InboxTest.inbox(oContainer);
		oItems.getMailMessageItemFilter().setSubject("nothing like this");
		// With no match the count is 0, and both the first item and index 0 give null.
		assertEquals(0, oItems.getCount());
		assertNull(oItems.getFirstMailMessageItem());
		assertNull(oItems.getMailMessageItem(0));

		oItems = InboxTest.inbox(oContainer);
		// An OPEN with no matching CLOSE leaves the group unbalanced, and the query built from it
		// is refused when counting.
		oItems.getMailMessageItemFilter().setOperand(PimFilterOperandType.OPEN);
		oItems.getMailMessageItemFilter().setSubject("report");
		try
		{
			oItems.getCount();
			fail();
		}
		catch (PimException oException)
		{
			// The refusal surfaces as a PimException whose code is 73.
			assertEquals(73, oException.getCode());
		}
		// the refused query is dropped: the session's inbox counts whole again
		assertEquals(7, InboxTest.inbox(oContainer).getCount());
	}
}

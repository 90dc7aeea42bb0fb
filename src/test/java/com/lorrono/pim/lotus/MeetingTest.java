/*
 * Checks how the Lotus meeting notices in the inbox are answered: the linked appointment,
 * tentative, accept and decline responses, and reply, reply-all and forward. The meeting helper
 * logs on afresh and stores the new container in the field, so inbox and calendar read from the
 * same session. It must therefore run before either of them. Results are checked through the API
 * and by searching the mail files on disk as text.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.PimMeetingItemResponseType;
import com.lorrono.pim.interfaces.PimAppointmentItem;
import com.lorrono.pim.interfaces.PimAppointmentItems;
import com.lorrono.pim.interfaces.PimCalendar;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimInbox;
import com.lorrono.pim.interfaces.PimMailItem;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.interfaces.PimMeetingItem;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class MeetingTest
{
	/**
	 * UNID of the single budget meeting notice in the sample inbox.
	 */
	private static final String BUDGET = "8D9A15D3C955916E3A58904533154EE4";

	/**
	 * UNID of the repeating standup meeting notice.
	 */
	private static final String STANDUP = "9EAB26E4DA66A27F4B69A15644265FF5";

	/**
	 * Set by meeting(); it stays null until then, so inbox() and calendar() only work after it.
	 */
	private PimContainer m_oContainer;

	private PimMailMessageItems inbox() throws Exception
	{
		return ((PimInbox) m_oContainer.getFolder(PimFolderType.INBOX)).getMailMessageItems();
	}

	private PimMeetingItem meeting(String szUNID) throws Exception
	{
		// Each logon starts from fresh data, so every test sees the inbox and calendar unchanged.
		m_oContainer = StandIn.logon();
		return (PimMeetingItem) inbox().getMailMessageItem(szUNID);
	}

	private PimAppointmentItems calendar() throws Exception
	{
		return ((PimCalendar) m_oContainer.getFolder(PimFolderType.CALENDAR)).getAppointmentItems();
	}

	private static String file(String szName) throws Exception
	{
		return new String(Files.readAllBytes(new File(StandIn.data, szName).toPath()), "UTF-8");
	}

	@Test
	public void associatedAppointment() throws Exception
	{
		PimAppointmentItem oAppointment = meeting(BUDGET).getAssociatedAppointmentItem();
		assertEquals("Invitation: Budget review", oAppointment.getSubject());
		assertEquals("Jo Smith", oAppointment.getOrganizer().getName());
		assertEquals(PimImportanceType.HIGH, oAppointment.getImportance());
		// Compared as a Date parsed in the default time zone, so the stored end time must match it
		// to the millisecond.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-21 11:00"), oAppointment.getEndTime());
	}

	@Test
	public void tentative() throws Exception
	{
		meeting(BUDGET).respond(PimMeetingItemResponseType.TENTATIVE);
		// The response is found by its subject text in the other user's mail file.
		assertTrue(file("mail/jsmith.nsf").contains("Tentatively Accepted: Budget review"));
	}

	@Test
	public void accept() throws Exception
	{
		meeting(BUDGET).respond(PimMeetingItemResponseType.ACCEPTED);
		assertTrue(file("mail/jsmith.nsf").contains("Accepted: Budget review"));
		PimAppointmentItems oCalendar = calendar();
		// Accepting adds one appointment to the three already in the calendar; it comes last and
		// carries the meeting's UNID.
		assertEquals(4, oCalendar.getCount());
		PimAppointmentItem oAppointment = oCalendar.getAppointmentItem(3);
		assertEquals("Budget review", oAppointment.getSubject());
		assertEquals(BUDGET, oAppointment.getID());
		// The accepted notice leaves the inbox, taking it from seven items to six.
		assertEquals(6, inbox().getCount());
	}

	@Test
	public void acceptRepeating() throws Exception
	{
		meeting(STANDUP).respond(PimMeetingItemResponseType.TENTATIVE);
		// This is a substring check, which a Tentatively Accepted subject also passes.
		assertTrue(file("mail/jsmith.nsf").contains("Accepted: Team standup"));
		// the meeting, then its child with every repeat date
		PimAppointmentItems oCalendar = calendar();
		// Three earlier entries plus the meeting and its child make five.
		assertEquals(5, oCalendar.getCount());
		assertEquals("Team standup", oCalendar.getAppointmentItem(3).getSubject());
		assertEquals(STANDUP, oCalendar.getAppointmentItem(3).getID());
		PimAppointmentItem oChild = oCalendar.getLastAppointmentItem();
		assertEquals("Team standup", oChild.getSubject());
		SimpleDateFormat oFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		assertEquals("2026-12-22 09:15", oFormat.format(oChild.getEndTime()));
		// The child document names the meeting's UNID in its parent attribute in the user's mail
		// file.
		assertTrue(file("mail/suser.nsf").contains("parent=\"" + STANDUP + "\""));
		// Limiting the filter to one day leaves a single item, the child, whose repeat dates reach
		// that day.
		oCalendar.getAppointmentItemFilter().setEndTime(oFormat.parse("2026-12-24 23:00"));
		oCalendar.getAppointmentItemFilter().setStartTime(oFormat.parse("2026-12-24 00:00"));
		assertEquals(1, oCalendar.getCount());
		assertEquals(oChild.getID(), oCalendar.getFirstAppointmentItem().getID());
	}

	@Test
	public void decline() throws Exception
	{
		meeting(BUDGET).respond(PimMeetingItemResponseType.DECLINED);
		assertTrue(file("mail/jsmith.nsf").contains("Declined: Budget review"));
		// The notice can still be fetched by UNID after declining, now with the Declined subject,
		// though the inbox count no longer includes it.
		PimMeetingItem oMeeting = (PimMeetingItem) inbox().getMailMessageItem(BUDGET);
		assertEquals("Declined: Budget review", oMeeting.getSubject());
		assertEquals("Jo Smith", oMeeting.getSender().getName());
		// a declined notice leaves the inbox list and stays out of the calendar
		assertEquals(6, inbox().getCount());
		// The calendar keeps only its three earlier entries.
		assertEquals(3, calendar().getCount());
	}

	@Test
	public void replyAndForward() throws Exception
	{
		PimMeetingItem oMeeting = meeting(STANDUP);
		PimMailItem oReply = (PimMailItem) oMeeting.reply();
		// The reply is addressed to the notice's sender by hierarchical name.
		assertEquals("CN=Jo Smith/O=Example", oReply.getRecipientItems().getRecipientItem(0).getEmailAddress());
		// the reply is a mail that is written and sent
		oReply.setSubject("Standup at nine");
		oReply.send();
		assertTrue(file("mail/jsmith.nsf").contains("Standup at nine"));
		PimMailItem oReplyAll = (PimMailItem) oMeeting.replyAll();
		// Reply-all addresses two recipients.
		assertEquals(2, oReplyAll.getRecipientItems().getCount());
		PimMailItem oForward = (PimMailItem) oMeeting.forward();
		// The forward subject has a trailing space and is not built from the meeting's subject;
		// the forward starts with no recipients.
		assertEquals("FW: Meeting Item forwarded ", oForward.getSubject());
		assertEquals(0, oForward.getRecipientItems().getCount());
	}
}

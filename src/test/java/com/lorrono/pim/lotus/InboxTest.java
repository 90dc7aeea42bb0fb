/*
 * Checks how the Lotus inbox lists mail: its count, the concrete class picked for each document,
 * cursor walks both ways, sorting, and one memo's fields, recipients and attachments. It also
 * covers lookups that miss. Each test logs on through StandIn.logon, which starts from a fresh
 * copy of the data, so changes never carry over between tests. The inbox helper casts the folder's
 * generic item list to the mail-message list that the assertions use.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.PimRecipientType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimInbox;
import com.lorrono.pim.interfaces.PimMailAttachmentItems;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.interfaces.PimRecipientItem;
import com.lorrono.pim.interfaces.PimRecipientItems;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class InboxTest
{
	/**
	 * UNID of the memo with subject Quarterly report that readMail inspects.
	 */
	static final String QUARTERLY = "5A67E2A0F622683B07256D12008213B1";

	static PimMailMessageItems inbox(PimContainer oContainer) throws Exception
	{
		return (PimMailMessageItems) ((PimInbox) oContainer.getFolder(PimFolderType.INBOX)).getItems();
	}

	@Test
	public void openCountAndWalk() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimInbox oInbox = (PimInbox) oContainer.getFolder(PimFolderType.INBOX);
		// A second getFolder call gives back the same object, not a new one.
		assertSame(oInbox, oContainer.getFolder(PimFolderType.INBOX));
		PimMailMessageItems oItems = (PimMailMessageItems) oInbox.getItems();
		assertEquals(7, oItems.getCount());
		StringBuilder sWalk = new StringBuilder();
		for (PimMailMessageItem oItem = oItems.getFirstMailMessageItem(); oItem != null; oItem = oItems.getNextMailMessageItem())
			sWalk.append(oItem.getClass().getSimpleName().replace("LotusPim", "")).append(';');
		// Seven documents in stored order: plain mails, one delivery failure report and two
		// meeting notices.
		assertEquals("MailItem;NonDeliveryMailItem;MailItem;MeetingItem;MeetingItem;MailItem;MailItem;", sWalk.toString());
		assertEquals("Weekly newsletter", oItems.getLastMailMessageItem().getSubject());
		// Stepping back from the last item gives the one before it, the reply.
		assertEquals("RE: Holiday schedule", oItems.getPreviousMailMessageItem().getSubject());
		// Index lookup is zero-based: index 1 is the second document, the delivery failure report.
		assertEquals("DELIVERY FAILURE: Holiday schedule", oItems.getMailMessageItem(1).getSubject());
	}

	@Test
	public void sortNewestOrOldestFirst() throws Exception
	{
		PimMailMessageItems oItems = inbox(StandIn.logon());
		// Descending puts the newest first, and both index lookup and the cursor follow the new
		// order.
		oItems.sort(PimSortType.DESCENDING);
		assertEquals("Weekly newsletter", oItems.getMailMessageItem(0).getSubject());
		assertEquals("Weekly newsletter", oItems.getFirstMailMessageItem().getSubject());
		assertEquals("RE: Holiday schedule", oItems.getNextMailMessageItem().getSubject());
		// In descending order the oldest mail, Quarterly report, comes last.
		assertEquals("Quarterly report", oItems.getLastMailMessageItem().getSubject());
		// Ascending turns the order back, so the oldest comes first for both index and cursor
		// access.
		oItems.sort(PimSortType.ASCENDING);
		assertEquals("Quarterly report", oItems.getMailMessageItem(0).getSubject());
		assertEquals("Quarterly report", oItems.getFirstMailMessageItem().getSubject());
	}

	@Test
	public void readMail() throws Exception
	{
		PimMailMessageItems oItems = inbox(StandIn.logon());
		PimMailMessageItem oMail = oItems.getMailMessageItem(QUARTERLY);
		assertEquals(QUARTERLY, oMail.getID());
		// getName joins the kind of item and its subject with " : ".
		assertEquals("MailItem : Quarterly report", oMail.getName());
		assertEquals("Quarterly report", oMail.getSubject());
		assertEquals("Hello, the figures for the quarter are attached.", oMail.getBody());
		assertEquals(PimImportanceType.HIGH, oMail.getImportance());
		// The receipt time is compared as text to the minute, so seconds and milliseconds of the
		// stored time make no difference.
		assertEquals("2026-12-01 09:00", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(oMail.getTimeReceived()));
		assertEquals("Jo Smith", oMail.getSender().getName());

		PimRecipientItems oRecipients = oMail.getRecipientItems();
		assertEquals(3, oRecipients.getCount());
		PimRecipientItem oTo = oRecipients.getRecipientItem(0);
		assertTrue(oTo.getRecipientType() == PimRecipientType.TO);
		// The recipient's address stays the hierarchical Notes name as stored, while its address
		// entry gives the internet address for that name.
		assertEquals("CN=Sample User/O=Example", oTo.getEmailAddress());
		assertEquals("sample.user@domino.example", oTo.getAddressEntryItem().getEmailAddress());
		// An internet address is returned as written, with no lookup applied.
		assertEquals("recipient@mail.example", oRecipients.getRecipientItem(1).getEmailAddress());
		assertTrue(oRecipients.getRecipientItem(2).getRecipientType() == PimRecipientType.CC);
		assertEquals("CN=Alex Brown/O=Example", oRecipients.getRecipientItem(2).getEmailAddress());

		PimMailAttachmentItems oAttachments = oMail.getAttachmentItems();
		assertEquals(1, oAttachments.getCount());
		assertEquals("report.csv", oAttachments.getAttachmentItem(0).getName());
		assertEquals("report.csv", oAttachments.getFirstAttachmentItem().getName());
		// With a single attachment the cursor has nothing after the first.
		assertNull(oAttachments.getNextAttachmentItem());
		assertTrue(oMail.hasAttachment());
		// The delivery failure report at index 1 has no attachment.
		assertTrue(!oItems.getMailMessageItem(1).hasAttachment());
	}

	@Test
	public void unknownUnidAndIndexPastTheEnd() throws Exception
	{
		PimMailMessageItems oItems = inbox(StandIn.logon());
		// Seven items means indexes 0 to 6; 7 and -1 both give null.
		assertNull(oItems.getMailMessageItem(7));
		assertNull(oItems.getMailMessageItem(-1));
		oItems.sort(PimSortType.DESCENDING);
		// Sorting does not change the bounds of index lookup.
		assertNull(oItems.getMailMessageItem(7));
		assertEquals("Quarterly report", oItems.getLastMailMessageItem().getSubject());
		// After the last item next gives null instead of wrapping round to the first.
		assertNull(oItems.getNextMailMessageItem());
		// An unknown UNID throws with code 31, unlike a bad index, which only gives null.
		StandIn.fails(31, () -> oItems.getMailMessageItem("00000000000000000000000000000000"));
	}
}

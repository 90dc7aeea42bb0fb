/*
 * Checks sending and deleting mail through the Lotus container; delivery is judged by logging on
 * as a second user and reading that user's inbox. Helpers pick a folder's mail list by type,
 * collect subjects by walking the cursor and read raw Notes items through
 * LotusPimMessageItem.getLotusDocument. Another helper gathers the intended recipients of delivery
 * failure reports. Each test logs on through StandIn.logon first, because joInbox logs on to the
 * already running server without copying the data again.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.PimRecipientType;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimDeletedItems;
import com.lorrono.pim.interfaces.PimDraft;
import com.lorrono.pim.interfaces.PimInbox;
import com.lorrono.pim.interfaces.PimMailItem;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecipientItem;
import com.lorrono.pim.interfaces.PimRecipientItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class SendTest
{
	private static final String MEMO = "5A67E2A0F622683B07256D12008213B1";

	private static PimMailMessageItems items(PimContainer oContainer, PimFolderType oType) throws Exception
	{
		// Every type other than OUTBOX goes through the PimInbox cast, SENT and DELETED included.
		return oType == PimFolderType.OUTBOX ? ((PimDraft) oContainer.getFolder(oType)).getMailMessageItems()
			: ((PimInbox) oContainer.getFolder(oType)).getMailMessageItems();
	}

	/** Logs Jo Smith on to the running server: Jo's inbox shows what was delivered. */
	private static PimMailMessageItems joInbox() throws Exception
	{
		// No new copy of the data is made, so mail sent earlier in the same test is already there.
		return items(StandIn.logon("jsmith", "JO_PASSWORD"), PimFolderType.INBOX);
	}

	private static List<String> subjects(PimMailMessageItems oItems) throws Exception
	{
		List<String> oList = new ArrayList<>();
		// Starting with getFirstMailMessageItem resets the list's cursor, so any earlier position
		// is lost.
		for (PimMailMessageItem oItem = oItems.getFirstMailMessageItem(); oItem != null; oItem = oItems.getNextMailMessageItem())
			oList.add(oItem.getSubject());
		return oList;
	}

	private static String item(PimMessageItem oItem, String szName) throws Exception
	{
		// Reads a raw Notes item as a string from the library's own document, for fields the
		// interface does not expose.
		return ((LotusPimMessageItem) oItem).getLotusDocument().getItemValueString(szName);
	}

	/** the intended recipients of the delivery failure reports about szSubject in the inbox */
	private static List<String> reports(PimMailMessageItems oInbox, String szSubject) throws Exception
	{
		List<String> oIntended = new ArrayList<>();
		for (PimMailMessageItem oItem = oInbox.getFirstMailMessageItem(); oItem != null; oItem = oInbox.getNextMailMessageItem())
			if (oItem instanceof LotusPimNonDeliveryMailItem && oItem.getSubject().endsWith(": " + szSubject))
				oIntended.add(item(oItem, "IntendedRecipient"));
		return oIntended;
	}

	@Test
	public void writeAndSend() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		// addMailItem on the inbox list gives a new mail to fill in before send.
		PimMailItem oMail = items(oContainer, PimFolderType.INBOX).addMailItem();
		oMail.setSubject("Budget");
		oMail.setBody("Figures attached");
		oMail.setImportance(PimImportanceType.HIGH);
		PimRecipientItem oRecipient = oMail.getRecipientItems().addRecipientItem();
		oRecipient.setEmailAddress("jo.smith@domino.example");
		oRecipient.setRecipientType(PimRecipientType.TO);
		// update stores this recipient's address and type on the mail before the copy list is set.
		oRecipient.update();
		Vector vCopyTo = new Vector();
		vCopyTo.add("CN=Jo Smith/O=Example");
		oMail.getRecipientItems().setCopyTo(vCopyTo);
		oMail.send();

		PimMailMessageItem oSent = items(oContainer, PimFolderType.SENT).getLastMailMessageItem();
		// After send the mail is last in the sent list and keeps its ID, the same ID used to find
		// it in the recipient's inbox.
		assertEquals(oMail.getID(), oSent.getID());
		// From and Principal both hold the sender's hierarchical name.
		assertEquals("CN=Sample User/O=Example", item(oSent, "From"));
		assertEquals("CN=Sample User/O=Example", item(oSent, "Principal"));

		PimMailMessageItem oGot = joInbox().getMailMessageItem(oMail.getID());
		assertEquals("Budget", oGot.getSubject());
		assertEquals("Figures attached", oGot.getBody());
		assertEquals(PimImportanceType.HIGH, oGot.getImportance());
		// The recipient sees the sender's internet address, while the sent copy's From holds the
		// hierarchical name.
		assertEquals("sample.user@domino.example", oGot.getSender().getEmailAddress());
		// SendTo keeps the address as typed and CopyTo keeps the hierarchical name.
		assertEquals("[jo.smith@domino.example]", oGot.getRecipientItems().getSendToVector().toString());
		assertEquals("[CN=Jo Smith/O=Example]", oGot.getRecipientItems().getCopyToVector().toString());
	}

	@Test
	public void groupAndBlindCopy() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimMailItem oMail = items(oContainer, PimFolderType.INBOX).addMailItem();
		oMail.setSubject("Team news");
		// the group as Test.addRecipient adds it: its entry in the global address book
		PimAddressEntryItems oEntries = ((PimAddressBook) oContainer.getFolder(PimFolderType.GLOBAL_ADDRESS_BOOK)).getAddressEntryItems();
		oEntries.getAddressEntryItemFilter().setName("Project Team");
		PimRecipientItem oRecipient = oMail.getRecipientItems().addRecipientItem();
		// The recipient comes from the address entry rather than an address string, so SendTo
		// receives the group name.
		oRecipient.setAddressEntryItem(oEntries.getAddressEntryItem(0));
		oRecipient.setRecipientType(PimRecipientType.TO);
		oRecipient.update();
		Vector vCopyTo = new Vector();
		// The copy and blind copy lists are given short names.
		vCopyTo.add("jsmith");
		oMail.getRecipientItems().setCopyTo(vCopyTo);
		Vector vBlindCopyTo = new Vector();
		vBlindCopyTo.add("suser");
		oMail.getRecipientItems().setBlindCopyTo(vBlindCopyTo);
		oMail.send();

		// Jo, a member of the group and a copy recipient, gets it once, without the blind copies
		PimMailMessageItems oJoInbox = joInbox();
		// Being both a group member and a copy recipient still yields a single delivery.
		assertEquals(1, Collections.frequency(subjects(oJoInbox), "Team news"));
		PimMailMessageItem oGot = oJoInbox.getMailMessageItem(oMail.getID());
		assertEquals("[Project Team]", oGot.getRecipientItems().getSendToVector().toString());
		// The delivered copy has an empty BlindCopyTo, while the sender's copy keeps the blind
		// recipient.
		assertEquals("", item(oGot, "BlindCopyTo"));
		assertEquals("suser", item(items(oContainer, PimFolderType.SENT).getLastMailMessageItem(), "BlindCopyTo"));
		// the only report is for Alex, a member without a mail file
		assertEquals(List.of("CN=Alex Brown/O=Example"), reports(items(oContainer, PimFolderType.INBOX), "Team news"));
	}

	@Test
	public void replyReplyAllForward() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimMailItem oMemo = (PimMailItem) items(oContainer, PimFolderType.INBOX).getMailMessageItem(MEMO);

		PimMailMessageItem oReply = oMemo.reply();
		// Reply prefixes RE: to the subject, addresses the original sender and uses the Reply
		// form.
		assertEquals("RE: Quarterly report", oReply.getSubject());
		assertEquals("[CN=Jo Smith/O=Example]", oReply.getRecipientItems().getSendToVector().toString());
		assertEquals("Reply", item(oReply, "Form"));

		PimRecipientItems oAll = oMemo.replyAll().getRecipientItems();
		assertEquals("[CN=Jo Smith/O=Example]", oAll.getSendToVector().toString());
		// Reply-all keeps the sender in SendTo and puts the original recipients, the current user
		// included, in CopyTo.
		assertEquals("[CN=Alex Brown/O=Example, CN=Sample User/O=Example, recipient@mail.example]", oAll.getCopyToVector().toString());

		PimMailMessageItem oForward = (PimMailMessageItem) oMemo.forward();
		assertEquals("FW: Quarterly report", oForward.getSubject());
		// The forward starts with no recipients but keeps the attachment; setSendTo supplies the
		// recipients before send.
		assertEquals(0, oForward.getRecipientItems().getCount());
		assertTrue(oForward.hasAttachment());
		Vector vSendTo = new Vector();
		vSendTo.add("jsmith");
		oForward.getRecipientItems().setSendTo(vSendTo);
		oForward.send();
		assertTrue(subjects(joInbox()).contains("FW: Quarterly report"));
	}

	@Test
	public void deleteAndDeletedFolder() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimMailMessageItems oInbox = items(oContainer, PimFolderType.INBOX);
		List<String> oBefore = subjects(oInbox);
		// delete() with no argument moves the mail to the deleted items, while delete(false)
		// removes it without keeping it there.
		oInbox.getMailMessageItem(MEMO).delete();
		oInbox.getMailMessageItem("7C8904C2B844805D29478F34220435D3").delete(false);
		// Batch delete by UNID removes both mails in one call.
		oInbox.delete(new String[] {"B0CD4806FC88C4916D8BC37866488117", "AFBC37F5EB77B3805C7AB26755377006"});

		// Removing the four subjects from the earlier walk and comparing shows the rest of the
		// inbox keeps its order.
		oBefore.removeAll(List.of("Quarterly report", "Lunch on Friday", "Weekly newsletter", "RE: Holiday schedule"));
		assertEquals(oBefore, subjects(items(oContainer, PimFolderType.INBOX)));
		PimDeletedItems oDeleted = (PimDeletedItems) items(oContainer, PimFolderType.DELETED);
		List<String> oTrash = new ArrayList<>();
		for (PimMessageItem oItem = oDeleted.getFirstDeletedItem(); oItem != null; oItem = oDeleted.getNextDeletedItem())
			oTrash.add(((PimMailMessageItem) oItem).getSubject());
		// the trash is in creation order; the mail deleted by delete(false) is not in it
		assertEquals(List.of("Quarterly report", "Special offer", "RE: Holiday schedule", "Weekly newsletter"), oTrash);
		// getDeletedItem is zero-based, so index 1 is the second entry.
		assertEquals("Special offer", ((PimMailMessageItem) oDeleted.getDeletedItem(1)).getSubject());
		assertEquals("Weekly newsletter", ((PimMailMessageItem) oDeleted.getLastDeletedItem()).getSubject());
	}

	@Test
	public void outboxListsDrafts() throws Exception
	{
		PimMailMessageItems oOutbox = items(StandIn.logon(), PimFolderType.OUTBOX);
		// The outbox lists the one saved draft, so index 1 is past the end.
		assertEquals(1, oOutbox.getCount());
		PimMailMessageItem oDraft = oOutbox.getMailMessageItem(0);
		assertEquals("Draft: project plan", oDraft.getSubject());
		assertEquals("First ideas for the project plan.", oDraft.getBody());
		assertEquals("[CN=Alex Brown/O=Example]", oDraft.getRecipientItems().getSendToVector().toString());
		assertNull(oOutbox.getMailMessageItem(1));
	}

	@Test
	public void errorPaths() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		// a person without a mail file and an address nobody has: one report each into the sender's inbox
		PimMailItem oMail = items(oContainer, PimFolderType.INBOX).addMailItem();
		oMail.setSubject("Lost");
		Vector vSendTo = new Vector();
		vSendTo.add("CN=Alex Brown/O=Example");
		vSendTo.add("nobody@nowhere.example");
		oMail.getRecipientItems().setSendTo(vSendTo);
		oMail.send();
		PimMailMessageItems oInbox = items(oContainer, PimFolderType.INBOX);
		// Each unreachable recipient gets its own report, in SendTo order.
		assertEquals(List.of("CN=Alex Brown/O=Example", "nobody@nowhere.example"), reports(oInbox, "Lost"));

		// an unknown UNID: Notes' invalid universal id; the items before it are deleted
		int iCount = oInbox.getCount();
		StandIn.fails(31, () -> oInbox.delete(new String[] {MEMO, "00000000000000000000000000000000"}));
		// The count falls by exactly one, the memo that came before the unknown UNID.
		assertEquals(iCount - 1, items(oContainer, PimFolderType.INBOX).getCount());
	}
}

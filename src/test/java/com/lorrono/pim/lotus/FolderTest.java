/*
 * Checks the Lotus PIM field list of one inbox mail and the folder tree under the root folder.
 * Each test logs on through StandIn.logon, so it starts from a new copy of the data files. The
 * mail helper reaches one message by UNID through the inbox folder. mailFile reads that message's
 * mail file as text, so a test can see whether a change reached disk. The field cursor calls
 * (first, next, last, previous) move one shared position, so the order of calls matters.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimFolderItemsType;
import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimFieldItem;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimFolder;
import com.lorrono.pim.interfaces.PimFolders;
import com.lorrono.pim.interfaces.PimInbox;
import com.lorrono.pim.interfaces.PimItem;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FolderTest
{
	private static PimItem mail(PimContainer oContainer) throws Exception
	{
		// Looks the message up through the container on every call, so a caller can reread a value
		// through a separate lookup instead of the field item it edited.
		return ((PimInbox) oContainer.getFolder(PimFolderType.INBOX)).getMailMessageItems().getMailMessageItem("5A67E2A0F622683B07256D12008213B1");
	}

	private static String mailFile() throws Exception
	{
		// Reads the whole mail file as UTF-8 text; callers only test whether a string appears in
		// it, not where.
		return new String(Files.readAllBytes(new File(StandIn.data, "mail/suser.nsf").toPath()), "UTF-8");
	}

	@Test
	public void fieldItems() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimFieldItems oFields = mail(oContainer).getFieldItems();
		// The sample message has ten fields; the cursor calls below go first then next, and last
		// then previous.
		assertEquals(10, oFields.getCount());
		assertEquals("Form", oFields.getFirstFieldItem().getName());
		assertEquals("Memo", oFields.getFirstFieldItem().getValue());
		// Continues from the position getFirstFieldItem set, so it returns the second field.
		assertEquals("From", oFields.getNextFieldItem().getName());
		assertEquals("Body", oFields.getLastFieldItem().getName());
		// Stepping back from the last field, Body, gives the field just before it.
		assertEquals("Importance", oFields.getPreviousFieldItem().getName());

		// addFieldItem writes and saves; a field item's update writes its new value back
		oFields.addFieldItem(PimFieldType.TITLE, "Auditor");
		// The check reads the file on disk, not the in-memory list, so it proves the add was saved
		// at once.
		assertTrue(mailFile().contains("Auditor"));
		assertTrue(oFields.doesFieldExist(PimFieldType.TITLE));
		PimFieldItem oTitle = oFields.getFieldItem(PimFieldType.TITLE);
		// TITLE maps to the field named JobTitle, so lookups by type and by name reach the same
		// field.
		assertEquals("JobTitle", oTitle.getName());
		oTitle.setValue("Lead");
		oTitle.update();
		assertEquals("Lead", oFields.getFieldItem(PimFieldType.TITLE).getValue());
		PimFieldItem oSubject = oFields.getFieldItem(5);
		oSubject.setValue("Q4 report");
		oSubject.update();
		// Reading through a new lookup of the message shows that update stored the value, not just
		// the edited object.
		assertEquals("Q4 report", mail(oContainer).getFieldItems().getFieldItem(5).getValue());

		// Deleting through a second lookup of the same message also empties oFields, as the two
		// checks after it show.
		mail(oContainer).getFieldItems().delete();
		assertFalse(oFields.doesFieldExist(PimFieldType.TITLE));
		assertNull(oFields.getFieldItem(PimFieldType.TITLE));
	}

	@Test
	public void rootFolderAndFolders() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimFolder oRoot = oContainer.getRootFolder();
		assertEquals("Root Folder", oRoot.getName());
		PimFolders oTop = oRoot.getFolders();
		assertEquals(3, oTop.getCount());
		assertEquals("($Inbox)", oTop.getFolder(0).getRealName());
		assertEquals(PimFolderItemsType.INBOX_ITEMS, oTop.getFolder(0).getFolderItemsType());
		assertEquals(PimFolderItemsType.DELETED_ITEMS, oTop.getFolder(1).getFolderItemsType());
		PimFolder oWork = oTop.getFolder(2);
		assertEquals("Work", oWork.getName());

		PimFolder oProjects = oWork.getFolders().getFolder(0);
		assertEquals(1, oWork.getFolders().getCount());
		// A nested folder's real name is the parent path, a backslash and the wrapped name;
		// getName drops both the path and the ($...) wrapping.
		assertEquals("Work\\($Projects)", oProjects.getRealName());
		assertEquals("Projects", oProjects.getName());
		assertEquals(PimFolderItemsType.MAIL_ITEMS, oProjects.getFolderItemsType());
		assertEquals(0, oProjects.getFolders().getCount());
		// Deleting a leaf folder removes it from the parent's list and from the mail file text.
		oProjects.delete();
		assertEquals(0, oWork.getFolders().getCount());
		assertFalse(mailFile().contains("Projects"));
	}

	@Test
	public void unknownFieldTypeAndRootDelete() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimFieldItems oFields = mail(oContainer).getFieldItems();
		String sBefore = mailFile();
		// Adding a NAME field to a mail changes nothing: the file text stays equal and the field
		// cannot be found afterwards.
		oFields.addFieldItem(PimFieldType.NAME, "x");
		assertEquals(sBefore, mailFile());
		assertFalse(oFields.doesFieldExist(PimFieldType.NAME));
		assertNull(oFields.getFieldItem(PimFieldType.NAME));
		// Indexes are zero-based over ten fields, so 10 and -1 are both out of range and give null
		// rather than an exception.
		assertNull(oFields.getFieldItem(10));
		assertNull(oFields.getFieldItem(-1));
		// Moves the cursor to the end so the next call has nothing left to return.
		oFields.getLastFieldItem();
		assertNull(oFields.getNextFieldItem());

		PimFolder oRoot = oContainer.getRootFolder();
		// The root folder cannot be deleted: the call fails with code 16 and its three child
		// folders remain.
		StandIn.fails(16, () -> oRoot.delete());
		assertEquals(3, oRoot.getFolders().getCount());
	}
}

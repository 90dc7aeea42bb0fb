/*
 * Tests the global and personal address books reached through a container from StandIn.logon(). It
 * covers walks, indexed and ID lookups, sorting, AND/OR filters, entry fields, group members,
 * adding and deleting entries, and recipient lookup by name. book() fetches a folder by type, and
 * names() joins the names of a first/next walk, so an expected string lists entries in walk order.
 * Each test logs on anew, and most take a fresh item list from the folder before asserting.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimRecipientType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimInbox;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.interfaces.PimRecipientItems;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.Test;

public class AddressBookTest
{
	private static PimAddressBook book(PimContainer oContainer, PimFolderType oType) throws Exception
	{
		// The cast is unchecked, so a folder type whose folder is not an address book fails with
		// ClassCastException.
		return (PimAddressBook) oContainer.getFolder(oType);
	}

	// the names of a first/next walk
	private static String names(PimAddressEntryItems oItems) throws Exception
	{
		StringBuilder sNames = new StringBuilder();
		for (PimAddressEntryItem oItem = oItems.getFirstAddressEntryItem(); oItem != null; oItem = oItems.getNextAddressEntryItem())
			sNames.append(oItem.getName()).append(';');
		return sNames.toString();
	}

	@Test
	public void globalAddressBookWithAndWithoutCache() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		// The same checks run with the cache parameter off and then on, and must give identical
		// results.
		for (String sCache : new String[] {"false", "true"})
		{
			((LotusPimContainer) oContainer).m_oPimUserInfo.set(PimUserInfoParameter.LOTUS_GLOBAL_ADDRESS_BOOK_CACHE, sCache);
			PimAddressEntryItems oItems = book(oContainer, PimFolderType.GLOBAL_ADDRESS_BOOK).getAddressEntryItems();
			assertEquals(5, oItems.getCount());
			assertEquals("Alex Brown;Jo Smith;Sample User;Empty Group;Project Team;", names(oItems));
			assertEquals("Project Team", oItems.getLastAddressEntryItem().getName());
			// Stepping back works from the position the previous call left: after the last entry
			// (index 4) it returns index 3.
			assertEquals("Empty Group", oItems.getPreviousAddressEntryItem().getName());
			assertEquals("Jo Smith", oItems.getAddressEntryItem(1).getName());
			// Index 5 equals the count, one past the end, so it gives null rather than an
			// exception.
			assertNull(oItems.getAddressEntryItem(5));
			// walking back past the first entry ends in null
			assertEquals("Alex Brown", oItems.getFirstAddressEntryItem().getName());
			assertNull(oItems.getPreviousAddressEntryItem());
			// An entry can also be found by its document ID string.
			assertEquals("Sample User", oItems.getAddressEntryItem("0F1C2A7E3B5D4C69A8E7F60B1D2C3E41").getName());

			oItems = book(oContainer, PimFolderType.GLOBAL_ADDRESS_BOOK).getAddressEntryItems();
			oItems.setOrderBy(new PimFieldType[] {PimFieldType.LAST_NAME, PimFieldType.FIRST_NAME});
			// Descending by last name gives User, Smith, Brown, and the two groups follow them.
			oItems.sort(PimSortType.DESCENDING);
			assertEquals("Sample User;Jo Smith;Alex Brown;Project Team;Empty Group;", names(oItems));
		}
		// the cached entries: one added after an indexed lookup is reached by index
		PimAddressEntryItems oItems = book(oContainer, PimFolderType.GLOBAL_ADDRESS_BOOK).getAddressEntryItems();
		assertEquals("Alex Brown", oItems.getAddressEntryItem(0).getName());
		PimAddressEntryItem oNew = oItems.addAddressEntryItem();
		oNew.setEmailAddress("zoe.king@mail.example");
		oNew.update();
		// The new entry, saved with only an e-mail address, comes first in the walk, while the
		// last entry is still Project Team.
		assertEquals("zoe.king@mail.example", oItems.getFirstAddressEntryItem().getEmailAddress());
		assertEquals("Project Team", oItems.getLastAddressEntryItem().getName());
	}

	@Test
	public void filterWithAndOr() throws Exception
	{
		PimAddressEntryItems oItems = book(StandIn.logon(), PimFolderType.GLOBAL_ADDRESS_BOOK).getAddressEntryItems();
		PimAddressEntryItemFilter oFilter = oItems.getAddressEntryItemFilter();
		oFilter.setName("jo");
		assertEquals("Jo Smith;", names(oItems));
		// With no operand set, the second criterion is joined with OR, so the e-mail match adds
		// Alex Brown.
		oFilter.setEmailAddress("ALEX.");
		assertEquals("Alex Brown;Jo Smith;", names(oItems));
		// Setting AND afterwards turns the existing pair into name AND e-mail, which no entry
		// meets.
		oFilter.setOperand(PimFilterOperandType.AND);
		assertEquals(0, oItems.getCount());
		assertNull(oItems.getFirstAddressEntryItem());
		// A second setEmailAddress replaces the earlier e-mail value rather than adding a
		// criterion, so "jo" AND "jo.smith@" matches one entry.
		oFilter.setEmailAddress("jo.smith@");
		assertEquals(1, oItems.getCount());
	}

	@Test
	public void entryFieldsAndGroupMembers() throws Exception
	{
		PimAddressEntryItems oItems = book(StandIn.logon(), PimFolderType.GLOBAL_ADDRESS_BOOK).getAddressEntryItems();
		PimAddressEntryItem oUser = oItems.getAddressEntryItem(2);
		// Index 2 is the person entry; all its field getters are checked in one joined string.
		assertEquals("0F1C2A7E3B5D4C69A8E7F60B1D2C3E41", oUser.getID());
		assertEquals("Sample User|Sample|User|sample.user@domino.example|Account Manager|Example Inc.|+1 555 0100|+1 555 0101|+1 555 0102",
			String.join("|", oUser.getName(), oUser.getFirstName(), oUser.getLastName(), oUser.getEmailAddress(), oUser.getTitle(), oUser.getCompanyName(),
				oUser.getBusinessTelephoneNumber(), oUser.getMobileTelephoneNumber(), oUser.getHomeTelephoneNumber()));
		PimAddressEntryItem oGroup = oItems.getAddressEntryItem(4);
		// A group's e-mail address is its own name.
		assertEquals("Project Team", oGroup.getEmailAddress());
		// Members come in the group's own order, not the book's: Jo Smith before Alex Brown.
		assertEquals("Jo Smith;Alex Brown;", names(oGroup.getMembers()));
		// Index 3 is the group with no members; its list counts 0 and its walk starts with null.
		PimAddressEntryItems oNone = oItems.getAddressEntryItem(3).getMembers();
		assertEquals(0, oNone.getCount());
		assertNull(oNone.getFirstAddressEntryItem());
	}

	@Test
	public void personalAddressBookAddAndDelete() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimAddressEntryItems oItems = book(oContainer, PimFolderType.PERSONAL_ADDRESS_BOOK).getAddressEntryItems();
		assertEquals("Maria Garcia;Tom Lee;", names(oItems));
		PimAddressEntryItem oNew = oItems.addAddressEntryItem();
		oNew.setFirstName("Ann");
		oNew.setLastName("Lee");
		oNew.setEmailAddress("ann.lee@mail.example");
		oNew.update();
		// update() writes through to mail/suser.nsf under StandIn.data, checked by searching the
		// file's raw bytes for the address.
		assertTrue(new String(Files.readAllBytes(new File(StandIn.data, "mail/suser.nsf").toPath())).contains("ann.lee@mail.example"));

		// A fresh list from the folder shows the new contact first.
		oItems = book(oContainer, PimFolderType.PERSONAL_ADDRESS_BOOK).getAddressEntryItems();
		assertEquals("Ann Lee;Maria Garcia;Tom Lee;", names(oItems));
		((LotusPimDistListMemberItems) oItems).delete(oItems.getAddressEntryItem(1));
		assertEquals("Ann Lee;Tom Lee;", names(oItems));
		((LotusPimAddressEntryItemsInterface) oItems).delete();
		assertEquals(0, book(oContainer, PimFolderType.PERSONAL_ADDRESS_BOOK).getAddressEntryItems().getCount());
		assertNull(oItems.getFirstAddressEntryItem());
	}

	@Test
	public void recipientsByName() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimAddressBook oBook = book(oContainer, PimFolderType.GLOBAL_ADDRESS_BOOK);
		// Recipients are collected on a new, unsaved inbox mail item.
		PimRecipientItems oRecipients = ((PimMailMessageItems) ((PimInbox) oContainer.getFolder(PimFolderType.INBOX)).getItems()).addMailItem().getRecipientItems();
		// addRecipient is a static method of the Test class. It is reached by reflection and
		// called with a name, a recipient type, the recipient list and the book.
		Method oAddRecipient = Class.forName("Test").getDeclaredMethod("addRecipient", String.class, PimRecipientType.class, PimRecipientItems.class, PimAddressBook.class);
		oAddRecipient.setAccessible(true);
		PrintStream oOut = System.out;
		ByteArrayOutputStream oPrinted = new ByteArrayOutputStream();
		// System.out is captured because addRecipient reports failed lookups by printing; finally
		// restores it even if an invoke throws.
		System.setOut(new PrintStream(oPrinted, true));
		try
		{
			// At this point "Jo" matches only Jo Smith, so one TO recipient is added.
			oAddRecipient.invoke(null, "Jo", PimRecipientType.TO, oRecipients, oBook);
			// Adding Jo Brown makes "jo" match two entries, which addRecipient prints as Too many
			// matches.
			PimAddressEntryItem oNew = oBook.getAddressEntryItems().addAddressEntryItem();
			oNew.setFirstName("Jo");
			oNew.setLastName("Brown");
			oNew.update();
			oAddRecipient.invoke(null, "jo", PimRecipientType.CC, oRecipients, oBook);
			oAddRecipient.invoke(null, "Nobody", PimRecipientType.BCC, oRecipients, oBook);
		}
		finally
		{
			System.setOut(oOut);
		}
		// Carriage returns are dropped so the check holds with either line ending.
		assertEquals("Too many matches\nNot in address Book\n", oPrinted.toString().replace("\r", ""));
		// a name with no single match adds no recipient
		assertEquals(1, oRecipients.getCount());
		assertEquals("jo.smith@domino.example", oRecipients.getRecipientItem(0).getEmailAddress());
	}
}

/*
 * Opens the user's mail database and names.nsf from one Domino session, and hands out PIM folders
 * built over their views. Each folder getter first fetches its view by name. It builds the folder
 * on the first call and rebinds that same object to the new view on later calls, so callers keep
 * one instance per folder. The inbox, outbox, sent and deleted getters also call getCalendar,
 * which rebinds the calendar folder as a side effect. A MasterRecycle created here hands out the
 * per-folder Recycle objects, and recycle() empties all of them.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimFolder;
import com.lorrono.pim.interfaces.PimFolders;
import com.lorrono.pim.lotus.recycle.CalendarRecycle;
import com.lorrono.pim.lotus.recycle.DefaultRecycle;
import com.lorrono.pim.lotus.recycle.DeletedRecycle;
import com.lorrono.pim.lotus.recycle.InboxRecycle;
import com.lorrono.pim.lotus.recycle.MasterRecycle;
import com.lorrono.pim.lotus.recycle.OutboxRecycle;
import com.lorrono.pim.lotus.recycle.PersonalAddressBookRecycle;
import com.lorrono.pim.lotus.recycle.SentRecycle;
import com.lorrono.pim.lotus.recycle.TaskRecycle;

import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.Session;
import lotus.domino.View;

/**
 * A logged-on Domino session: the user's mail database, the public address book and the folders
 * over them. Each folder is built once and bound to a fresh view on every later call.
 */
public class LotusPimSession
{
	private Session m_oLotusSession;

	/**
	 * Source of every Recycle handed to the folders below; recycle() releases what all of them
	 * hold.
	 */
	private MasterRecycle m_oMasterRecycle;

	/**
	 * Replaced by refreshDatabase(). getMailView always reads from the current value, so a folder
	 * picks up a refreshed database only at its next getter call.
	 */
	private Database m_oLotusMailDatabase;

	/**
	 * Opened as names.nsf with a null server name; only its People view is read.
	 */
	private Database m_oLotusPublicAddressBook;

	/**
	 * Cached folders, null until their getter first runs. m_oSent and m_oDeleted reuse the inbox
	 * class, each with its own recycle.
	 */
	private LotusPimInbox m_oInbox;
	private LotusPimDraft m_oOutbox;
	private LotusPimInbox m_oSent;
	private LotusPimInbox m_oDeleted;
	private LotusPimCalendar m_oCalendar;
	private LotusPimTask m_oTask;
	private LotusPimAddressBook m_oGlobalAddressBook;
	/**
	 * Built over the same People view as m_oGlobalAddressBook. The only difference is the last
	 * constructor argument, false here and true there.
	 */
	private LotusPimAddressBook m_oGlobalAddressBookNoCache;
	private LotusPimAddressBook m_oPersonalAddressBook;
	/**
	 * The only cached folder with no view behind it.
	 */
	private LotusPimDummyFolder m_oRootFolder;

	public LotusPimSession(Session oLotusSession, LotusPimUserInfo oPimUserInfo) throws LotusPimException
	{
		m_oLotusSession = oLotusSession;
		m_oMasterRecycle = new MasterRecycle(this);
		try
		{
			// The mail database is whichever file the session's database directory opens as the
			// user's mail file. Any failure here or with names.nsf is wrapped in
			// LotusPimException.
			m_oLotusMailDatabase = oLotusSession.getDbDirectory(null).openMailDatabase();
			m_oLotusPublicAddressBook = oLotusSession.getDatabase(null, "names.nsf");
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	public Session getLotusSession()
	{
		return m_oLotusSession;
	}

	public Database getLotusMailDatabase()
	{
		return m_oLotusMailDatabase;
	}

	/**
	 * Reopens only the mail database. The public address book and the cached folder objects are
	 * kept, and each folder gets a view of the new database at its next getter call.
	 */
	public void refreshDatabase() throws LotusPimException
	{
		try
		{
			m_oLotusMailDatabase = m_oLotusSession.getDbDirectory(null).openMailDatabase();
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	public void recycle()
	{
		m_oMasterRecycle.recycleAll();
	}

	/**
	 * Every mail folder view is fetched through here, so a Domino failure on any of them surfaces
	 * as LotusPimException.
	 */
	private View getMailView(String sName) throws LotusPimException
	{
		try
		{
			return m_oLotusMailDatabase.getView(sName);
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	/**
	 * Fetched anew on each call; both global address book folders are bound to this view.
	 */
	public View getLotusPublicAddressBookPeopleView() throws LotusPimException
	{
		try
		{
			return m_oLotusPublicAddressBook.getView("People");
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	/**
	 * Personal contacts come from the ($Contacts) view of the mail database, not from names.nsf.
	 */
	public View getLotusPersonalAddressBookView() throws LotusPimException
	{
		return getMailView("($Contacts)");
	}

	public CalendarRecycle getCalendarRecycle()
	{
		return m_oMasterRecycle.getCalendarRecycle();
	}

	public DefaultRecycle getDefaultRecycle()
	{
		return m_oMasterRecycle.getDefaultRecycle();
	}

	public DeletedRecycle getDeletedRecycle()
	{
		return m_oMasterRecycle.getDeletedRecycle();
	}

	public InboxRecycle getInboxRecycle()
	{
		return m_oMasterRecycle.getInboxRecycle();
	}

	public OutboxRecycle getOutboxRecycle()
	{
		return m_oMasterRecycle.getOutboxRecycle();
	}

	public PersonalAddressBookRecycle getPersonalAddressBookRecycle()
	{
		return m_oMasterRecycle.getPersonalAddressBookRecycle();
	}

	public SentRecycle getSentRecycle()
	{
		return m_oMasterRecycle.getSentRecycle();
	}

	public TaskRecycle getTaskRecycle()
	{
		return m_oMasterRecycle.getTaskRecycle();
	}

	public LotusPimCalendar getCalendar() throws LotusPimException
	{
		// The view is fetched before the null check, so both the first creation and every later
		// call bind the folder to a fresh view.
		View oView = getMailView("($Calendar)");
		if (m_oCalendar == null)
			m_oCalendar = new LotusPimCalendar(oView, this, getCalendarRecycle());
		else
			m_oCalendar.setLotusCalendar(oView);
		return m_oCalendar;
	}

	public PimFolder getInbox() throws LotusPimException
	{
		View oView = getMailView("($Inbox)");
		// getCalendar() runs on every inbox call, so the shared calendar folder is rebound as
		// well. The outbox, sent and deleted getters do the same.
		if (m_oInbox == null)
			m_oInbox = new LotusPimInbox(oView, getCalendar(), this, getInboxRecycle());
		else
			m_oInbox.setLotusMail(oView, getCalendar());
		return m_oInbox;
	}

	public PimFolder getOutbox() throws LotusPimException
	{
		// The outbox is the ($Drafts) view, held by the draft folder class and rebound through
		// setLotusInbox rather than setLotusMail.
		View oView = getMailView("($Drafts)");
		if (m_oOutbox == null)
			m_oOutbox = new LotusPimDraft(oView, getCalendar(), this, getOutboxRecycle());
		else
			m_oOutbox.setLotusInbox(oView, getCalendar());
		return m_oOutbox;
	}

	public PimFolder getSent() throws LotusPimException
	{
		View oView = getMailView("($Sent)");
		if (m_oSent == null)
			m_oSent = new LotusPimInbox(oView, getCalendar(), this, getSentRecycle());
		else
			m_oSent.setLotusMail(oView, getCalendar());
		return m_oSent;
	}

	public PimFolder getDeleted() throws LotusPimException
	{
		View oView = getMailView("($Trash)");
		if (m_oDeleted == null)
			m_oDeleted = new LotusPimInbox(oView, getCalendar(), this, getDeletedRecycle());
		else
			m_oDeleted.setLotusMail(oView, getCalendar());
		return m_oDeleted;
	}

	public PimFolder getTask() throws LotusPimException
	{
		View oView = getMailView("($ToDo)");
		if (m_oTask == null)
			m_oTask = new LotusPimTask(oView, this, getTaskRecycle());
		else
			m_oTask.setLotusFolder(oView);
		return m_oTask;
	}

	public PimFolder getGlobalAddressBook() throws LotusPimException
	{
		View oView = getLotusPublicAddressBookPeopleView();
		if (m_oGlobalAddressBook == null)
			m_oGlobalAddressBook = new LotusPimAddressBook(oView, this, m_oMasterRecycle.getAddressBookRecycle(), true);
		else
			m_oGlobalAddressBook.setLotusFolder(oView);
		return m_oGlobalAddressBook;
	}

	public PimFolder getGlobalAddressBookNoCache() throws LotusPimException
	{
		View oView = getLotusPublicAddressBookPeopleView();
		if (m_oGlobalAddressBookNoCache == null)
			m_oGlobalAddressBookNoCache = new LotusPimAddressBook(oView, this, m_oMasterRecycle.getAddressBookRecycle(), false);
		else
			m_oGlobalAddressBookNoCache.setLotusFolder(oView);
		return m_oGlobalAddressBookNoCache;
	}

	public PimFolder getPersonalAddressBook() throws LotusPimException
	{
		View oView = getLotusPersonalAddressBookView();
		if (m_oPersonalAddressBook == null)
			m_oPersonalAddressBook = new LotusPimAddressBook(oView, this, getPersonalAddressBookRecycle(), false);
		else
			m_oPersonalAddressBook.setLotusFolder(oView);
		return m_oPersonalAddressBook;
	}

	public PimFolder getRootFolder()
	{
		// Built once with a null view and never rebound, unlike the view-backed folders.
		if (m_oRootFolder == null)
			m_oRootFolder = new LotusPimDummyFolder(null, this, m_oMasterRecycle.getFolderRecycle());
		return m_oRootFolder;
	}

	/**
	 * The folders of the mail database one level below sRealName; "Root Folder" gives the top-level
	 * ones. A nested folder's name is its parent's name, a backslash and its own name.
	 */
	public PimFolders getFolders(String sRealName) throws LotusPimException
	{
		try
		{
			Vector vFolders = new Vector();
			// Every view of the mail database is scanned on each call, and views that are not
			// folders are skipped.
			Vector vViews = m_oLotusMailDatabase.getViews();
			for (int i = 0; i < vViews.size(); i++)
			{
				View oView = (View) vViews.elementAt(i);
				if (!oView.isFolder())
					continue;
				String sName = oView.getName();
				int iSlash = sName.lastIndexOf("\\");
				// Example: a folder named Projects\Alpha\Notes has parent Projects\Alpha, so only
				// getFolders("Projects\Alpha") lists it. A name with no backslash, such as
				// Projects, has parent Root Folder.
				String sParent = (iSlash == -1) ? "Root Folder" : sName.substring(0, iSlash);
				// The match is exact and case-sensitive. Each call builds new LotusPimFolder
				// objects and does not reuse the cached folders.
				if (sParent.equals(sRealName))
					vFolders.add(new LotusPimFolder(oView, this, m_oMasterRecycle.getFolderRecycle()));
			}
			return new LotusPimFolders(vFolders, this, m_oMasterRecycle.getFolderRecycle());
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	public PimAddressEntryItem getCurrentUser() throws LotusPimException
	{
		// Looks up the logged-on user through LotusPimUtility; the items it creates go to the
		// default recycle.
		return LotusPimUtility.getAddressEntryItem(m_oLotusSession, this, getDefaultRecycle());
	}
} // LotusPimSession

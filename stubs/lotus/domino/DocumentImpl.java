// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.io.File;
import java.util.*;

/** A document: case-insensitive named items, folders, an optional parent; stored by save(). */
class DocumentImpl implements Document
{
	final DatabaseImpl m_oDb;
	final String m_sUNID;
	int m_iNoteID;
	final Date m_oCreated;
	String m_sParent = "";
	final Set<String> m_oFolders = new LinkedHashSet<>();
	final Map<String, Item> m_oItems = new LinkedHashMap<>();

	/** A null unid makes a new one; note id 0 means "not saved yet". */
	DocumentImpl(DatabaseImpl db, String unid, int noteID, Date created)
	{
		m_oDb = db;
		m_sUNID = unid != null ? unid : UUID.randomUUID().toString().replace("-", "").toUpperCase();
		m_iNoteID = noteID;
		m_oCreated = created;
	}

	public String getUniversalID()
	{
		return m_sUNID;
	}

	public String getNoteID()
	{
		return Integer.toHexString(m_iNoteID).toUpperCase();
	}

	public DateTime getCreated()
	{
		return new DateTimeImpl(m_oCreated);
	}

	public Database getParentDatabase()
	{
		return m_oDb;
	}

	public String getParentDocumentUNID()
	{
		return m_sParent;
	}

	boolean inFolder(String folder)
	{
		for(String f : m_oFolders)
			if(f.equalsIgnoreCase(folder))
				return true;
		return false;
	}

	public boolean hasItem(String name)
	{
		return m_oItems.containsKey(name.toLowerCase());
	}

	public Item getFirstItem(String name)
	{
		return m_oItems.get(name.toLowerCase());
	}

	public Vector getItems()
	{
		return new Vector(m_oItems.values());
	}

	public Vector getItemValue(String name) throws NotesException
	{
		Item item = getFirstItem(name);
		return item == null ? new Vector() : item.getValues();
	}

	public String getItemValueString(String name)
	{
		Item item = getFirstItem(name);
		if(item instanceof RichTextItemImpl)
			return ((RichTextItemImpl) item).m_oText.toString();
		Object o = item == null || ((ItemImpl) item).m_oValues.isEmpty() ? null : ((ItemImpl) item).m_oValues.get(0);
		return o instanceof String ? (String) o : "";
	}

	public int getItemValueInteger(String name)
	{
		Item item = getFirstItem(name);
		Object o = !(item instanceof ItemImpl) || ((ItemImpl) item).m_oValues.isEmpty() ? null : ((ItemImpl) item).m_oValues.get(0);
		return o instanceof Double ? ((Double) o).intValue() : 0;
	}

	/** Takes a String, Number, DateTime, a Vector of those, or null (an empty item). */
	public Item replaceItemValue(String name, Object value) throws NotesException
	{
		Vector values = new Vector();
		for(Object o : value instanceof Vector ? (Vector) value : value == null ? List.of() : List.of(value))
		{
			if(o instanceof Number)
				o = ((Number) o).doubleValue();
			else if(!(o instanceof String || o instanceof DateTimeImpl))
				throw new NotesException(4005, "Unsupported data type for item " + name);
			values.add(o);
		}
		ItemImpl it = new ItemImpl(name, values);
		m_oItems.put(name.toLowerCase(), it);
		return it;
	}

	public void removeItem(String name)
	{
		m_oItems.remove(name.toLowerCase());
	}

	public RichTextItem createRichTextItem(String name)
	{
		RichTextItemImpl rt = new RichTextItemImpl(this, name);
		m_oItems.put(name.toLowerCase(), rt);
		return rt;
	}

	public EmbeddedObject getAttachment(String name)
	{
		for(Item item : m_oItems.values())
			if(item instanceof RichTextItemImpl)
				for(EmbeddedObjectImpl a : ((RichTextItemImpl) item).m_oAttachments)
					if(a.m_sName.equalsIgnoreCase(name))
						return a;
		return null;
	}

	public void copyAllItems(Document target, boolean replace)
	{
		DocumentImpl targetDoc = (DocumentImpl) target;
		for(Map.Entry<String, Item> e : m_oItems.entrySet())
		{
			if(!replace && targetDoc.m_oItems.containsKey(e.getKey()))
				continue;
			Item item = e.getValue();
			if(item instanceof RichTextItemImpl)
			{
				RichTextItemImpl rt = (RichTextItemImpl) targetDoc.createRichTextItem(((RichTextItemImpl) item).m_sName);
				rt.m_oText.append(((RichTextItemImpl) item).m_oText);
				rt.m_oAttachments.addAll(((RichTextItemImpl) item).m_oAttachments);
			}
			else
				targetDoc.m_oItems.put(e.getKey(), new ItemImpl(((ItemImpl) item).m_sName, new Vector(((ItemImpl) item).m_oValues)));
		}
	}

	/**
	 * Only records the parent's UNID in a field; Domino makes a response by writing a $Ref item,
	 * which hasItem and getItems here never show.
	 */
	public void makeResponse(Document parent)
	{
		m_sParent = ((DocumentImpl) parent).m_sUNID;
	}

	/** A new document to the sender (From); with all, CopyTo also holds SendTo and CopyTo less this user. */
	public Document createReplyMessage(boolean all) throws NotesException
	{
		DocumentImpl reply = new DocumentImpl(m_oDb, null, 0, new Date());
		reply.replaceItemValue("SendTo", getItemValue("From"));
		if(all)
		{
			Vector copyTo = new Vector();
			for(Object o : getItemValue("SendTo"))
				if(!m_oDb.m_oSession.isUser((String) o) && !copyTo.contains(o))
					copyTo.add(o);
			for(Object o : getItemValue("CopyTo"))
				if(!m_oDb.m_oSession.isUser((String) o) && !copyTo.contains(o))
					copyTo.add(o);
			reply.replaceItemValue("CopyTo", copyTo);
		}
		return reply;
	}

	public void putInFolder(String folder) throws NotesException
	{
		if(m_oDb.getView(folder) == null)
			m_oDb.m_oViews.add(new ViewImpl(m_oDb, folder, true, "", "", "", ""));
		m_oFolders.add(folder);
		if(m_iNoteID != 0)
			m_oDb.write();
	}

	public void removeFromFolder(String folder) throws NotesException
	{
		m_oFolders.removeIf(f -> f.equalsIgnoreCase(folder));
		if(m_iNoteID != 0)
			m_oDb.write();
	}

	/**
	 * Ignores force and always saves and returns true; in Domino, save(false) can decline and
	 * return false when someone else changed the document meanwhile.
	 */
	public boolean save(boolean force) throws NotesException
	{
		if(m_iNoteID == 0)
		{
			m_iNoteID = m_oDb.m_iNextNoteID;
			m_oDb.m_iNextNoteID += 4;
			m_oDb.m_oDocs.add(this);
		}
		m_oDb.write();
		return true;
	}

	/**
	 * Drops makeResponse, which Domino uses when a save with force false meets another user's
	 * change, saving this copy as a response instead.
	 */
	public boolean save(boolean force, boolean makeResponse) throws NotesException
	{
		return save(force);
	}

	/**
	 * Ignores force and always removes; Domino's remove(false) keeps a document that someone else
	 * changed and returns false.
	 */
	public boolean remove(boolean force) throws NotesException
	{
		m_oDb.m_oDocs.remove(this);
		m_iNoteID = 0;
		m_oDb.write();
		return true;
	}

	/**
	 * Delivers a copy, without BlindCopyTo, into the ($Inbox) of each SendTo, CopyTo and BlindCopyTo
	 * person with a mail file, once a mail file; a group stands for its Members (groups within groups
	 * followed). For any other recipient a NonDelivery Report goes to the sender's inbox. Sets From
	 * to the session's user, and PostedDate.
	 */
	public void send() throws NotesException
	{
		SessionImpl session = m_oDb.m_oSession;
		DateTimeImpl now = new DateTimeImpl(new Date());
		replaceItemValue("From", session.getUserName());
		Set<DatabaseImpl> delivered = new HashSet<>();
		Set<DocumentImpl> groups = new HashSet<>();
		Vector recipients = getItemValue("SendTo");
		recipients.addAll(getItemValue("CopyTo"));
		recipients.addAll(getItemValue("BlindCopyTo"));
		for(int i = 0; i < recipients.size(); i++)
		{
			Object recipient = recipients.get(i);
			DocumentImpl person = session.person((String) recipient);
			DocumentImpl group = person == null ? session.group((String) recipient) : null;
			if(group != null)
			{
				if(groups.add(group))
					recipients.addAll(group.getItemValue("Members"));
				continue;
			}
			String mailFile = person == null ? "" : person.getItemValueString("MailFile");
			if(!mailFile.isEmpty())
			{
				DatabaseImpl db = DatabaseImpl.open(new File(session.m_oFolder, mailFile), session);
				if(delivered.add(db))
				{
					DocumentImpl copy = new DocumentImpl(db, db != m_oDb && db.find(m_sUNID) == null ? m_sUNID : null, 0, now.m_oDate);
					copyAllItems(copy, true);
					copy.removeItem("BlindCopyTo");
					deliver(copy, now);
				}
				continue;
			}
			DocumentImpl report = new DocumentImpl((DatabaseImpl) session.getDbDirectory(null).openMailDatabase(), null, 0, now.m_oDate);
			report.replaceItemValue("Form", "NonDelivery Report");
			report.replaceItemValue("Subject", "DELIVERY FAILURE: " + getItemValueString("Subject"));
			report.replaceItemValue("IntendedRecipient", recipient);
			report.replaceItemValue("FailureReason", "No person with a mail file is named " + recipient);
			report.replaceItemValue("SendTo", session.getUserName());
			report.replaceItemValue("From", "Mail Router");
			deliver(report, now);
		}
		replaceItemValue("PostedDate", now);
	}

	private static void deliver(DocumentImpl doc, DateTimeImpl now) throws NotesException
	{
		doc.replaceItemValue("DeliveredDate", now);
		doc.replaceItemValue("PostedDate", now);
		doc.m_oFolders.add("($Inbox)");
		doc.save(true);
	}
}

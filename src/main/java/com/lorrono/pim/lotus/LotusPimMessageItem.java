/*
 * Gives mail and task items their shared handling of a Lotus document. The document is fetched
 * lazily from a view entry or given directly; for a new item it is created in the database reached
 * through a view entry collection. Each fetched or created document is added to the recycle.
 * Recipient lists are read from SendTo, CopyTo and BlindCopyTo on first request and written back
 * by send. update saves the document, delete removes it, and returnForwardDocument copies it into
 * a new document.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimRecipientItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.Session;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * Base of the mail and task items: wraps a view entry, a document, or, for a new item, the
 * collection whose database gets a new document on first use.
 */

public abstract class LotusPimMessageItem extends LotusPimItem
{
	public LotusPimMessageItem(ViewEntry oViewEntry, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oLotusPimSession, oRecycle);
		this.m_oViewEntry = oViewEntry;
	}

	public LotusPimMessageItem(ViewEntryCollection oViewEntryCollection, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oLotusPimSession, oRecycle);
		this.m_oViewEntryCollection = oViewEntryCollection;
	}

	public LotusPimMessageItem(Document oDocument, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oLotusPimSession, oRecycle);
		this.m_oDocument = oDocument;
	}

	/**
	 * Each constructor sets only one of these three sources; getLotusDocument fills m_oDocument
	 * from the others.
	 */
	private ViewEntry m_oViewEntry;

	private ViewEntryCollection m_oViewEntryCollection;

	private Document m_oDocument;

	// filled from the document on first use; send() writes it back
	private LotusPimRecipientItems m_oRecipientItems;

	/**
	 * Clearing the document and the recipients makes the next getters reload both from the new
	 * entry instead of the old document.
	 */
	public void setLotusMessageItem(ViewEntry oViewEntry)
	{
		this.m_oViewEntry = oViewEntry;
		this.m_oDocument = null;
		this.m_oRecipientItems = null;
	}

	public Document getLotusDocument() throws LotusPimException
	{
		try
		{
			if (this.m_oDocument == null)
			{
				// a new item (no entry) gets a new document of the mail database
				this.m_oDocument = (this.m_oViewEntry != null) ? this.m_oViewEntry.getDocument() : this.getLotusDatabase().createDocument();
				// Registering here covers both the fetched document and the created one.
				this.getRecycle().add(this.m_oDocument);
			}
			return this.m_oDocument;
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public Database getLotusDatabase() throws LotusPimException
	{
		try
		{
			// Without this branch a new item would loop: getLotusDocument asks getLotusDatabase
			// for the database to create in, which would in turn ask getLotusDocument. Here the
			// collection's view supplies the database instead.
			if (this.m_oDocument == null && this.m_oViewEntry == null)
				return this.m_oViewEntryCollection.getParent().getParent();
			return this.getLotusDocument().getParentDatabase();
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public Session getLotusSession() throws LotusPimException
	{
		return this.getLotusPimSession().getLotusSession();
	}

	public String getID() throws LotusPimException
	{
		try
		{
			// For a new item this creates the document first, so the ID is that of a document not
			// yet saved.
			return this.getLotusDocument().getUniversalID();
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public abstract String getSubject() throws LotusPimException;

	public PimRecipientItems getRecipientItems() throws LotusPimException
	{
		try
		{
			// Built once per item; later edits to the returned lists stay in memory until send
			// writes them to the document.
			if (this.m_oRecipientItems == null)
			{
				Document oDocument = this.getLotusDocument();
				LotusPimRecipientItems oItems = new LotusPimRecipientItems(this.getLotusSession(), this.getLotusPimSession(), this.getRecycle());
				oItems.setSendTo(this.verifyEmails(oDocument, "SendTo"));
				oItems.setCopyTo(this.verifyEmails(oDocument, "CopyTo"));
				oItems.setBlindCopyTo(this.verifyEmails(oDocument, "BlindCopyTo"));
				this.m_oRecipientItems = oItems;
			}
			return this.m_oRecipientItems;
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	/**
	 * The non-empty text values of the item, as addresses.
	 */
	public Vector verifyEmails(Document oDocument, String szItemName) throws LotusPimException
	{
		try
		{
			// Values that are not text, or are blank, are dropped and the rest are trimmed; for
			// example [" a@x ", "", 5] gives ["a@x"].
			Vector vEmails = new Vector();
			Vector vValues = oDocument.getItemValue(szItemName);
			for (int i = 0; i < vValues.size(); i++)
			{
				Object oValue = vValues.elementAt(i);
				if (oValue instanceof String && ((String) oValue).trim().length() > 0)
					vEmails.add(((String) oValue).trim());
			}
			return vEmails;
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	/**
	 * Writes the recipient lists back if they were asked for, sends and saves.
	 */
	public void send() throws LotusPimException
	{
		try
		{
			Document oDocument = this.getLotusDocument();
			// If the recipients were never requested, the document's own SendTo, CopyTo and
			// BlindCopyTo items go out unchanged.
			if (this.m_oRecipientItems != null)
			{
				oDocument.replaceItemValue("SendTo", this.m_oRecipientItems.getSendToVector());
				oDocument.replaceItemValue("CopyTo", this.m_oRecipientItems.getCopyToVector());
				oDocument.replaceItemValue("BlindCopyTo", this.m_oRecipientItems.getBlindCopyToVector());
			}
			oDocument.send();
			// The save comes after the send; save(true, false) forces the save and does not make
			// the document a response.
			oDocument.save(true, false);
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public void update() throws LotusPimException
	{
		try
		{
			this.getLotusDocument().save(true, false);
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	/**
	 * A new document of the database with this document's items, less its recipients and dates.
	 */
	public Document returnForwardDocument() throws LotusPimException
	{
		try
		{
			Document oForward = this.getLotusDatabase().createDocument();
			this.getRecycle().add(oForward);
			// copyAllItems with true replaces items of the same name. The new document is
			// registered with the recycle but not saved.
			this.getLotusDocument().copyAllItems(oForward, true);
			String[] szItems = {"SendTo", "CopyTo", "BlindCopyTo", "DeliveredDate", "PostedDate"};
			for (int i = 0; i < szItems.length; i++)
				oForward.removeItem(szItems[i]);
			return oForward;
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public PimFieldItems getFieldItems() throws LotusPimException
	{
		try
		{
			Document oDocument = this.getLotusDocument();
			// Each call builds a new field collection over the document's current items.
			return new LotusPimFieldItems(oDocument.getItems(), oDocument, this.getLotusPimSession(), this.getRecycle());
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public void delete() throws LotusPimException
	{
		try
		{
			this.getLotusDocument().remove(true);
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public void delete(boolean bHardDelete) throws PimException
	{
		// The hard-delete flag is ignored; both forms call remove(true), which forces the removal.
		this.delete();
	}
} // LotusPimMessageItem

/*
 * Exposes the embedded objects of a mail document as attachment items, by zero-based index, by
 * name, or through the inherited cursor. Each lookup builds a new LotusPimAttachmentItem.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAttachmentItem;
import com.lorrono.pim.interfaces.PimMailAttachmentItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.EmbeddedObject;

/**
 * The attachments of a mail: the embedded objects of its Body, by index or by file name.
 */

public class LotusPimMailAttachmentItems extends LotusPimAttachmentItems implements PimMailAttachmentItems
{
	public LotusPimMailAttachmentItems(Document oDocument, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oDocument, oLotusPimSession, oRecycle);
	}

	public PimAttachmentItem getAttachmentItem(int iIndex) throws LotusPimException
	{
		Vector vEmbeddedObjects = this.getLotusEmbeddedObjects();

		// An index outside the vector gives null, including the -1 of a cursor moved before the
		// start.
		if (iIndex < 0 || iIndex >= vEmbeddedObjects.size())
			return null;

		return new LotusPimAttachmentItem((EmbeddedObject) vEmbeddedObjects.elementAt(iIndex), this.getLotusPimSession(), this.getRecycle());
	}

	public PimAttachmentItem getAttachmentItem(String szName) throws PimException
	{
		// A linear search using case-sensitive equals; the first matching name wins, so a later
		// attachment with the same name is never returned.
		for (int i = 0; i < this.getCount(); i++)
		{
			PimAttachmentItem oItem = this.getAttachmentItem(i);
			if (oItem.getName().equals(szName))
				return oItem;
		}
		return null;
	}

	public PimAttachmentItem getFirstAttachmentItem() throws LotusPimException
	{
		return this.getAttachmentItem(this.getFirstIndex());
	}

	public PimAttachmentItem getNextAttachmentItem() throws PimException
	{
		// At the end the cursor stays at getCount(), so repeated calls keep returning null.
		return this.getAttachmentItem(this.getNextIndex());
	}

	public PimAttachmentItem getLastAttachmentItem() throws PimException
	{
		return this.getAttachmentItem(this.getLastIndex());
	}

	public PimAttachmentItem getPreviousAttachmentItem() throws LotusPimException
	{
		return this.getAttachmentItem(this.getPreviousIndex());
	}
} // LotusPimMailAttachmentItems

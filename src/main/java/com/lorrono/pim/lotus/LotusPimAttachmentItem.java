package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAttachmentItem;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.EmbeddedObject;
import lotus.domino.RichTextItem;

/**
 * An attachment of a document: an embedded object of its Body, or the new Body item that
 * addAttachmentItem() creates.
 */

public class LotusPimAttachmentItem extends LotusPimItem implements PimAttachmentItem
{
	public LotusPimAttachmentItem(RichTextItem oRichTextItem, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oLotusPimSession, oRecycle);
		this.m_oRichTextItem = oRichTextItem;
	}

	public LotusPimAttachmentItem(EmbeddedObject oEmbeddedObject, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oLotusPimSession, oRecycle);
		this.m_oEmbeddedObject = oEmbeddedObject;
	}

	private RichTextItem m_oRichTextItem;

	private EmbeddedObject m_oEmbeddedObject;

	/**
	 * The file name of the attachment (of a new one, the name of its item).
	 */
	public String getName() throws LotusPimException
	{
		try
		{
			return (this.m_oEmbeddedObject != null) ? this.m_oEmbeddedObject.getName() : this.m_oRichTextItem.getName();
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public String getID() throws LotusPimException
	{
		return this.getName();
	}

	public void update() throws LotusPimException
	{
		// not implemented
	}

	public void delete() throws LotusPimException
	{
		// not implemented
	}

	public void delete(boolean bHardDelete) throws PimException
	{
		// not implemented
	}

	public PimFieldItems getFieldItems() throws LotusPimException
	{
		// not implemented
		return null;
	}
} // LotusPimAttachmentItem

/*
 * Wraps the attachments of one Domino document. The attachment list is built once, on first use,
 * from the embedded objects of the "Body" rich-text item. When Body has none, it is built from
 * every "$File" item instead, and the result is then cached and used for the count. A new
 * attachment goes into a freshly created Body rich-text item. Moving through the attachments is
 * left to subclasses.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAttachmentItem;
import com.lorrono.pim.interfaces.PimAttachmentItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.EmbeddedObject;
import lotus.domino.Item;
import lotus.domino.RichTextItem;

/**
* This class represents the attachment items of a document.
* <p>
*
*/
public abstract class LotusPimAttachmentItems
    extends LotusPimItems implements PimAttachmentItems
{
	
	/**
	 * Cached attachment list, null until the first getLotusEmbeddedObjects call; only that method
	 * assigns it, so attachments added to the document later are not seen.
	 */
	private Vector m_oEmbeddedObjects;
	
	private Document _oDocument;
	
	public LotusPimAttachmentItems(Document oPimDocument, LotusPimSession oPimSession, Recycle oRecycle)
	{
		super(oPimSession, oRecycle);
		
		// set the Document, from which to obtain the embedded objects...
		_oDocument = oPimDocument;
	}
	
	/**
	 * A null return means the Body item could not be created, because getNewLotusRichTextItem
	 * turns any failure into null; any other failure is wrapped in LotusPimException.
	 */
	public PimAttachmentItem addAttachmentItem() throws LotusPimException
	{
		try
		{
			RichTextItem oPimRichTextItem = this.getNewLotusRichTextItem();

			if(oPimRichTextItem == null)
				return null;
			
			return 
				new LotusPimAttachmentItem
						(oPimRichTextItem, this.getLotusPimSession(), this.getRecycle());
		}		
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	/**
	 * Every exception from getting the document or creating the item is swallowed and gives null,
	 * so callers must check for null rather than catch.
	 */
	public RichTextItem getNewLotusRichTextItem() throws LotusPimException
	{
		try
		{
			Document oPimDocument = this.getLotusDocument();
			
			// create the "Body" rich text item...
			return oPimDocument.createRichTextItem("Body");
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	public Document getLotusDocument()
	{
		return _oDocument;
	}
	
	public Vector getLotusEmbeddedObjects() throws LotusPimException
	{
		// grab them once...
		try
		{
			// Only the first call does the lookup. Later calls return the cached vector, even when
			// it is empty.
			if(m_oEmbeddedObjects == null)
			{
				m_oEmbeddedObjects = new Vector();
				
				try 
				{
					// If the Body item is not the remote cso RichTextItem, the cast throws
					// ClassCastException, which the inner catch turns into an empty list.
					Document oPimDocument = this.getLotusDocument();
					// the item is expected to be the remote (cso) implementation
					lotus.domino.cso.RichTextItem oPimRT = (lotus.domino.cso.RichTextItem)
								oPimDocument.getFirstItem("Body");
					
					if(oPimRT != null)
					{						
						// this method returns an empty vector if no attachments exist...
						m_oEmbeddedObjects = oPimRT.getEmbeddedObjects();
						
						// *** if this is 0 then try the old $File method...
						if(m_oEmbeddedObjects.size() == 0)
						{
							// When Body holds no embedded objects, each item whose name equals
							// "$File" (ignoring case) is resolved through getAttachment using its
							// value string. Results are added to the vector returned above.
							Vector oItemsVector = oPimDocument.getItems();
						
							for(int i = 0; i < oItemsVector.size(); i++)
							{
								Item oPimItem = (Item) oItemsVector.elementAt(i);
							
								String sCheckFileItemName = "$File";
							
								if(oPimItem.getName().equalsIgnoreCase(sCheckFileItemName))
								{
									// get the embedded objects (i.e. Attachments)....
									EmbeddedObject oPimEmbeddedObject =
										oPimDocument.getAttachment(oPimItem.getValueString());
								
									// Unresolvable names give null and are skipped, so the list
									// holds only real EmbeddedObject instances.
									if(oPimEmbeddedObject != null)
										m_oEmbeddedObjects.add(oPimEmbeddedObject);									
								}								
							}
						}
					}
				}
				catch(Exception e)
				{
					// Any lookup failure caches an empty list, so the lookup is not retried and
					// getCount reports 0.
					m_oEmbeddedObjects = new Vector();
				}
			}
		
			return m_oEmbeddedObjects;
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
		
	public int getCount() throws LotusPimException
	{
		try
		{
			// The first call here triggers the lookup and caching.
			return this.getLotusEmbeddedObjects().size();
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
		
	public void delete() throws LotusPimException
	{
	}
		
	public abstract PimAttachmentItem getPreviousAttachmentItem() throws PimException;
	public abstract PimAttachmentItem getLastAttachmentItem() throws PimException;
	public abstract PimAttachmentItem getNextAttachmentItem() throws PimException;
	public abstract PimAttachmentItem getFirstAttachmentItem() throws PimException;
	public abstract PimAttachmentItem getAttachmentItem(String unid) throws PimException;
	public abstract PimAttachmentItem getAttachmentItem(int index) throws PimException;
}

/*
 * Represents one Notes mail document as a message item that reads Subject, Importance, From,
 * DeliveredDate and Body and substitutes defaults when an item is missing. It can also send, reply
 * and move the document to the trash folder. The document comes from getLotusDocument in the
 * parent class, which may be built from a view entry, an entry collection or a document. Most
 * Notes failures are wrapped in LotusPimException, but getSender returns null instead. The
 * attachment list is created on first use and cached in a field that both getAttachmentItems and
 * hasAttachment read.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimDeletedItem;
import com.lorrono.pim.interfaces.PimMailAttachmentItems;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Date;

import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

public class LotusPimMailMessageItem extends LotusPimMessageItem 
									 implements PimMailMessageItem, PimDeletedItem
{
	/**
	 * Null until getAttachmentItems or hasAttachment first runs; after that the same object is
	 * returned for this item.
	 */
	private LotusPimMailAttachmentItems lotusPimMailAttachmentItems;
	
	/**
	 * Names of Notes items and Form values that are read from or written to the mail document.
	 */
	public final static String SUBJECT = "Subject";
	public final static String IMPORTANCE = "Importance";
	public final static String FROM = "From";
	public final static String DELIVERED_DATE = "DeliveredDate";
	public final static String BODY = "Body"; 
	public final static String FORM = "Form";
	public final static String MEMO = "Memo";
	public final static String PRINCIPAL = "Principal";
	public final static String NON_DELIVERY = "NonDelivery Report";
	public final static String REPLY = "Reply";
	
	
	public LotusPimMailMessageItem(ViewEntry a_lotusMailItem,
								   LotusPimSession a_lotusPimSession,
								   Recycle a_recycle)
	{
		super(a_lotusMailItem, a_lotusPimSession, a_recycle);
	}
	
	public LotusPimMailMessageItem(ViewEntryCollection a_lotusMailItems,
								   LotusPimSession a_lotusPimSession,
								   Recycle a_recycle)
	{
		super(a_lotusMailItems, a_lotusPimSession, a_recycle);
	}
	
	
	public LotusPimMailMessageItem(Document a_lotusMailDocument,
								   LotusPimSession a_lotusPimSession,
								   Recycle a_recycle)
	{
		super(a_lotusMailDocument, a_lotusPimSession, a_recycle);
	}
	
	public void setLotusMailMessageItem(ViewEntry a_lotusMailItem)
	{
		// Points this wrapper at another view entry through the parent class; the cached
		// attachment list is left as it is.
		this.setLotusMessageItem(a_lotusMailItem);
	}
	
	public String getSubject()
		throws LotusPimException
	{
		try
		{
			Document doc = this.getLotusDocument();

			// A missing Subject gives an empty string, never null.
			if(doc.hasItem(SUBJECT) == false)
				return "";
		
			return doc.getItemValueString(SUBJECT);
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public PimImportanceType getImportance()
		throws LotusPimException
	{
		try
		{
			Document doc = this.getLotusDocument();

			// A missing Importance item, or any value other than "1", "2" or "3" (for example ""
			// or "4"), gives NORMAL.
			if (doc.hasItem(IMPORTANCE) == true)
		  {
		  	String mailImportance = doc.getItemValueString(IMPORTANCE);
		  
		  	/* Lotus 1 == high, Lotus 2 == normal, Lotus 3 == low */
		  	if (mailImportance.equals("2"))
		  		return PimImportanceType.NORMAL;
		  	else if (mailImportance.equals("1"))
		  		return PimImportanceType.HIGH;
		  	else if (mailImportance.equals("3"))
		  		return PimImportanceType.LOW;
			  else  
			  	return PimImportanceType.NORMAL;
		  }
			else
			{
		  	return PimImportanceType.NORMAL;
			}
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public boolean getUnread()
		throws LotusPimException
	{
		try
		{
			// Every message is reported as unread; no Notes state is read.
			return true;
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	/**
		This will give us a lotus full email address
	*/
	private String getLotusAddressEntry()
		throws LotusPimException
	{
		try
		{
			Document doc = this.getLotusDocument();
			
			// With no From item this returns null, and getSender passes that null on to the
			// address lookup.
			if(doc.hasItem(FROM) == false)
				return null;

		  return doc.getItemValueString(FROM);
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public PimAddressEntryItem getSender()
		throws LotusPimException
	{
		try
		{
			// Any failure in the address lookup gives null instead of an exception, so callers
			// must check for null.
			return LotusPimUtility.getAddressEntryItem(
							this.getLotusSession(),
							getLotusAddressEntry(),
							this.getLotusPimSession(),
							this.getRecycle());
		}
		catch(Exception e)
		{
			return null;
		}
	}
	
	public Date getTimeReceived()
		throws LotusPimException
	{
		try
		{
			Document doc = this.getLotusDocument();
			
			// getItemValue gives an empty Vector when DeliveredDate is absent; in that case the
			// document's creation time is used, and otherwise the first element is read as a
			// DateTime.
			if(doc.getItemValue(DELIVERED_DATE).size() == 0)
			{
  			return doc.getCreated().toJavaDate();
			}
      else
      {
      	return ((DateTime) doc.getItemValue(DELIVERED_DATE).elementAt(0)).toJavaDate();			
      }
    }
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public String getBody()
		throws LotusPimException
	{
		try
		{
			Document mailDoc = this.getLotusDocument();
			
			// A message without a Body item gives an empty string.
			if(mailDoc.hasItem(BODY) == true)
				return mailDoc.getItemValueString(BODY);
			
			return "";
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	
	public void send()
		throws LotusPimException
	{
		try
		{
			Document mailDoc = this.getLotusDocument();

			// Memo is set only when Form is absent, so a Form that is already present, such as
			// Reply, is kept; Principal is then set to the current session user before the parent
			// class sends the document.
			if(mailDoc.hasItem(FORM) == false)
				mailDoc.replaceItemValue(FORM, MEMO);
				
			mailDoc.replaceItemValue(PRINCIPAL, this.getLotusSession().getUserName() );
				
			super.send();
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public void sendMeetingResponse()
		throws LotusPimException
	{
		try
		{
			Document mailDoc = this.getLotusDocument();
			// Unlike send, this overwrites any existing Form with Notice before the parent class
			// sends the document.
			mailDoc.replaceItemValue(FORM, "Notice");
			
			super.send();
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	public PimMailMessageItem reply()
		throws LotusPimException
	{
		try 
		{
			// Replies made here keep the subject Notes gives them; the LotusPimMailItem subclass
			// is the one that adds the RE: prefix.
			Document replyEmail = this.getLotusDocument().createReplyMessage(false);

			if(replyEmail == null)
				return null;

			getRecycle().add(replyEmail);
			
			return new LotusPimMailMessageItem(replyEmail, 
								this.getLotusPimSession(),
								this.getRecycle());
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public PimMailMessageItem replyAll()
		throws LotusPimException
	{
		try
		{
			Document replyEmail = this.getLotusDocument().createReplyMessage(true);

			if(replyEmail == null)
				return null;

			getRecycle().add(replyEmail);
	
			return new LotusPimMailMessageItem(replyEmail, 
								this.getLotusPimSession(),
								this.getRecycle());
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public void delete()
		throws LotusPimException
  {
		try
		{
			Document lotusItem;
			
			lotusItem = this.getLotusDocument();
			
			if(lotusItem == null)
				return;
			
			// The document is added to ($Trash) before it is taken out of ($Inbox); when there is
			// no document, nothing happens.
			lotusItem.putInFolder("($Trash)");
			lotusItem.removeFromFolder("($Inbox)");
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
  public void delete(boolean sendToDeletedItems) throws PimException
  {
		try
		{
			Document lotusItem;
			
			lotusItem = this.getLotusDocument();
			
			if(lotusItem == null)
				return;
			
			// With false, the document is only removed from ($Inbox) and stays in the database and
			// in any other folders.
			if (sendToDeletedItems == true)
				lotusItem.putInFolder("($Trash)");
			lotusItem.removeFromFolder("($Inbox)");
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
  }
	
	public PimMessageItem forward()
		throws LotusPimException
	{
		try
		{
			// Returns this same item rather than a new forward document.
			return this;
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public String getName()
		throws LotusPimException
	{
		return "MailMessageItem";
	}
	
	public PimMailAttachmentItems getAttachmentItems()
		throws LotusPimException
	{
		// The attachment list is built from the current document the first time it is needed.
		if(lotusPimMailAttachmentItems == null)
			lotusPimMailAttachmentItems = new LotusPimMailAttachmentItems(
						this.getLotusDocument(),
						this.getLotusPimSession(),
						this.getRecycle());
		
		return lotusPimMailAttachmentItems;
	}
	
	public void setUnread(boolean a_unread)
		throws LotusPimException
	{
	}
	
	/**
		This will return true if the message has an attachment.
	*/
	public boolean hasAttachment()
  	throws PimException
  {
  	if(this.lotusPimMailAttachmentItems == null)
			this.lotusPimMailAttachmentItems = new LotusPimMailAttachmentItems(
						this.getLotusDocument(),
						this.getLotusPimSession(),
						this.getRecycle());
		
		// The assignment compiles only because the mail attachment list is a
		// LotusPimAttachmentItems, whose getCount decides the result; a count above zero means the
		// message has an attachment.
		LotusPimAttachmentItems items = this.lotusPimMailAttachmentItems;
		
		if(items.getCount() > 0)
    	return true;
    
    return false;
  }
}

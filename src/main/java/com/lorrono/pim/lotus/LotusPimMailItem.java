/*
 * Wraps a Notes mail document as a mail item that can build replies and forwards and can edit its
 * subject, body and importance. Each reply or forward asks the Notes document for a new document
 * and puts RE: or FW: in front of the original Subject. It then wraps that document in a new
 * LotusPimMailItem that shares this item's session and Recycle object, so the caller can edit it
 * and send it through the inherited methods. The setters write items directly onto the document
 * returned by getLotusDocument, and any failure is rethrown as LotusPimException.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.interfaces.PimMailItem;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.NotesException;
import lotus.domino.RichTextItem;
import lotus.domino.RichTextStyle;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

public class LotusPimMailItem extends LotusPimMailMessageItem 
									 implements PimMailItem
{
	public LotusPimMailItem(ViewEntry the_mail,
							LotusPimSession a_lotusPimSession,
							Recycle a_recycle)
	{
		super(the_mail, a_lotusPimSession, a_recycle);
	}
	
	public LotusPimMailItem(ViewEntryCollection the_mail,
							LotusPimSession a_lotusPimSession,
							Recycle a_recycle)
	{
		super(the_mail, a_lotusPimSession, a_recycle);
	}
	
	public LotusPimMailItem(Document the_mail,
							LotusPimSession a_lotusPimSession,
							Recycle a_recycle)
	{
		super(the_mail, a_lotusPimSession, a_recycle);
	}

	public PimMailMessageItem reply() throws LotusPimException
	{
		try 
		{
			// Passing false asks Notes for a reply addressed only to the sender; the new document
			// is added to the shared Recycle object along with the other documents this item
			// creates.
			Document replyEmail = this.getLotusDocument().createReplyMessage(false);

			// A null reply is passed back to the caller as null rather than wrapped.
			if(replyEmail == null)
				return null;

			getRecycle().add(replyEmail);
	
			String subj = this.getLotusDocument().getItemValueString("Subject");
			// The original subject is prefixed as is, so "Budget" becomes "RE: Budget" and
			// replying to that reply gives "RE: RE: Budget".
			replyEmail.replaceItemValue("Subject","RE: "+subj);

			// The inherited send sets Form to Memo only when no Form item exists, so this Reply
			// value is kept when the reply is sent.
			replyEmail.replaceItemValue("Form", "Reply");
			
			return new LotusPimMailItem(replyEmail, 
								this.getLotusPimSession(),
								this.getRecycle());
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public PimMailMessageItem replyAll() throws LotusPimException
	{
		try
		{
			Document replyEmail = this.getLotusDocument().createReplyMessage(true);

			if(replyEmail == null)
				return null;

			getRecycle().add(replyEmail);
			
			String subj = this.getLotusDocument().getItemValueString("Subject");
			Vector sentTo = new Vector();
			Vector copyTo = new Vector();
			Vector blindCopy = new Vector();

			// The recipient lists are read from the original document, not from the reply that
			// Notes created.
			sentTo = this.verifyEmails(this.getLotusDocument(),"SendTo");
			copyTo = this.verifyEmails(this.getLotusDocument(),"CopyTo");
			blindCopy = this.verifyEmails(this.getLotusDocument(),"BlindCopyTo");

			// Stick the messages in "CopyTo"
			for (int i = 0; i < sentTo.size(); i++)
				copyTo.add(sentTo.elementAt(i));

			// Set the keyword for a subject line
			subj = "RE: "+ subj;
			
			// Sending to person who sent original message
			Vector sendTo = new Vector();
			// The reply goes only to the original From value, and all earlier SendTo and CopyTo
			// recipients become copies; for example From A, SendTo B,C and CopyTo D give SendTo A
			// and CopyTo D,B,C.
			sendTo.add(this.getLotusDocument().getItemValueString("From"));

			replyEmail.replaceItemValue("SendTo", sendTo);
			replyEmail.replaceItemValue("CopyTo", copyTo);
			replyEmail.replaceItemValue("BlindCopyTo", blindCopy);
			// Unlike reply, this method leaves the Form item as Notes created it.
			replyEmail.replaceItemValue("Subject", subj);
	
			return new LotusPimMailItem(replyEmail, 
								this.getLotusPimSession(),
								this.getRecycle());
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public PimMessageItem forward() 
		throws LotusPimException
	{
		try
		{
			// Forward documents come from the inherited returnForwardDocument, and a null result
			// is returned as null.
			Document forwardEmail = this.returnForwardDocument();

			if(forwardEmail == null)
				return null;

			String subj = this.getLotusDocument().getItemValueString("Subject");
			
			forwardEmail.replaceItemValue("Subject", "FW: "+subj);
			
			return new LotusPimMailItem(forwardEmail, 
								this.getLotusPimSession(),
								this.getRecycle());
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public String getName()
		throws LotusPimException
	{
		return "MailItem : "+this.getSubject();
	}
	
	public void setBody(String a_body)
		throws LotusPimException
	{
		try
		{
			Document doc = this.getLotusDocument();
			RichTextItem rt = null;
			RichTextStyle rts = null;
			
			getRecycle();
			
			try
			{
				// Removing the old Body first means the new rich text item replaces it instead of
				// adding a second Body item; if Body is plain text, the cast fails and the catch
				// below writes plain text instead.
				if(this.getLotusDocument().hasItem("Body") == true)
					((RichTextItem) this.getLotusDocument().getFirstItem("Body")).remove();
				
				rt = doc.createRichTextItem("Body");
				rts = this.getLotusSession().createRichTextStyle();
				// The 9-point style is appended before the text so that the text takes that style.
				rts.setFontSize(9);
				rt.appendStyle(rts);
				rt.appendText(a_body);
			}
			catch(Exception e2)
			{
				// Fall back to a plain text body
				this.getLotusDocument().replaceItemValue("Body", a_body);
			}
		}
		catch(Exception e)
		{
			NotesException nE = null;
			
			if(e instanceof NotesException)
				nE = (NotesException) e;
			
			throw new LotusPimException(e);
		}
	}
	
	public void setSubject(String a_subject)
		throws LotusPimException
	{
		try
		{
			this.getLotusDocument().replaceItemValue("Subject", a_subject);
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	public void setImportance(PimImportanceType a_importance)
		throws LotusPimException
	{
		try
		{
			// The mapper turns the PIM importance into the value stored in the Notes Importance
			// item.
			this.getLotusDocument().replaceItemValue("Importance", LotusPimImportanceTypeMapper.getType(a_importance));
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public void update()
		throws LotusPimException
	{
	}
	
}

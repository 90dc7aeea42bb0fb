/*
 * A mail message: read its content, sender, recipients and attachments, toggle its unread flag,
 * send it, or get a reply, reply-to-all or forward. reply and replyAll return mail messages, while
 * forward returns only a PimMessageItem.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.exceptions.PimException;

import java.util.Date;

public interface PimMailMessageItem extends PimMessageItem
{
	String getSubject() throws PimException;
	String getBody() throws PimException;
	PimImportanceType getImportance() throws PimException;
	Date getTimeReceived() throws PimException;
	boolean getUnread() throws PimException;
	void setUnread(boolean bUnread) throws PimException;
	PimAddressEntryItem getSender() throws PimException;
	PimRecipientItems getRecipientItems() throws PimException;
	PimMailAttachmentItems getAttachmentItems() throws PimException;
	boolean hasAttachment() throws PimException;
	void send() throws PimException;
	PimMailMessageItem reply() throws PimException;
	PimMailMessageItem replyAll() throws PimException;
	PimMessageItem forward() throws PimException;
}

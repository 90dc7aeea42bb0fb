/*
 * The recipients of a message, reachable in two parallel ways. A generic set of lookup and cursor
 * methods returns PimItem, and a typed set returns PimRecipientItem. The send-to, copy-to and
 * blind-copy-to lists are also read and replaced as whole raw Vectors, and delete takes no
 * argument.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

import java.util.Vector;

public interface PimRecipientItems extends PimItems
{
	PimItem addItem() throws PimException;
	PimItem getItem(int iIndex) throws PimException;
	PimItem getItem(String szKey) throws PimException;
	PimItem getFirstItem() throws PimException;
	PimItem getNextItem() throws PimException;
	PimItem getLastItem() throws PimException;
	PimItem getPreviousItem() throws PimException;
	PimRecipientItem addRecipientItem() throws PimException;
	PimRecipientItem getRecipientItem(int iIndex) throws PimException;
	PimRecipientItem getRecipientItem(String szKey) throws PimException;
	PimRecipientItem getFirstRecipientItem() throws PimException;
	PimRecipientItem getNextRecipientItem() throws PimException;
	PimRecipientItem getLastRecipientItem() throws PimException;
	PimRecipientItem getPreviousRecipientItem() throws PimException;
	Vector getSendToVector() throws PimException;
	Vector getCopyToVector() throws PimException;
	Vector getBlindCopyToVector() throws PimException;
	void setSendTo(Vector vSendTo) throws PimException;
	void setCopyTo(Vector vCopyTo) throws PimException;
	void setBlindCopyTo(Vector vBlindCopyTo) throws PimException;
	void delete() throws PimException;
}

/*
 * One recipient of a message: an e-mail address, a TO, CC or BCC role and a linked address entry,
 * each readable and settable, plus resolve and checkEmailAddress.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimRecipientType;
import com.lorrono.pim.exceptions.PimException;

public interface PimRecipientItem extends PimItem
{
	String getEmailAddress() throws PimException;
	void setEmailAddress(String szEmailAddress) throws PimException;
	PimRecipientType getRecipientType() throws PimException;
	void setRecipientType(PimRecipientType oType) throws PimException;
	PimAddressEntryItem getAddressEntryItem() throws PimException;
	void setAddressEntryItem(PimAddressEntryItem oEntry) throws PimException;
	void resolve() throws PimException;
	void checkEmailAddress() throws PimException;
}

/*
 * Attachments reached by index, by name or by cursor. It does not extend PimItems, so it declares
 * its own getCount.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimAttachmentItems
{
	int getCount() throws PimException;
	PimAttachmentItem getAttachmentItem(int iIndex) throws PimException;
	PimAttachmentItem getAttachmentItem(String szName) throws PimException;
	PimAttachmentItem getFirstAttachmentItem() throws PimException;
	PimAttachmentItem getNextAttachmentItem() throws PimException;
	PimAttachmentItem getLastAttachmentItem() throws PimException;
	PimAttachmentItem getPreviousAttachmentItem() throws PimException;
}

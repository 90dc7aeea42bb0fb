/*
 * Kinds of items a folder holds, as PimFolder.getFolderItemsType reports.
 */
package com.lorrono.pim;

public enum PimFolderItemsType
{
	INBOX_ITEMS, DRAFT_ITEMS, SENT_ITEMS, DELETED_ITEMS, MAIL_ITEMS
}

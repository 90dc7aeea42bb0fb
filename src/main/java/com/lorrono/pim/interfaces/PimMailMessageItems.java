/*
 * Mail messages of a folder, reached by index, by UNID or by cursor, filtered through
 * getMailMessageItemFilter and ordered by sort. addMailItem creates a writable message, and delete
 * takes an array of UNIDs to remove several messages in one call.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;

public interface PimMailMessageItems extends PimItems
{
	PimMailMessageItem getMailMessageItem(int iIndex) throws PimException;
	PimMailMessageItem getMailMessageItem(String szUNID) throws PimException;
	PimMailMessageItem getFirstMailMessageItem() throws PimException;
	PimMailMessageItem getNextMailMessageItem() throws PimException;
	PimMailMessageItem getLastMailMessageItem() throws PimException;
	PimMailMessageItem getPreviousMailMessageItem() throws PimException;
	PimMailMessageItemFilter getMailMessageItemFilter() throws PimException;
	void sort(PimSortType oSortType) throws PimException;
	PimMailItem addMailItem() throws PimException;
	void delete(String[] szUNIDs) throws PimException;
}

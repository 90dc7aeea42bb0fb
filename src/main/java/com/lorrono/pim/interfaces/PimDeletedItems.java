/*
 * Deleted messages reached by index, by a UNID string or by cursor, each as a PimMessageItem. It
 * does not extend PimItems and has no getCount.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimDeletedItems
{
	PimMessageItem getDeletedItem(int iIndex) throws PimException;
	PimMessageItem getDeletedItem(String szUNID) throws PimException;
	PimMessageItem getFirstDeletedItem() throws PimException;
	PimMessageItem getNextDeletedItem() throws PimException;
	PimMessageItem getLastDeletedItem() throws PimException;
	PimMessageItem getPreviousDeletedItem() throws PimException;
}

/*
 * A folder whose contents come back as mail message items.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimDraft extends PimFolder
{
	PimMailMessageItems getMailMessageItems() throws PimException;
}

/*
 * Conditions set here drop non-matching entries from the collection that handed out this filter.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimAddressEntryItemFilter extends PimMessageItemFilter
{
	void setName(String szName) throws PimException;
	void setEmailAddress(String szEmailAddress) throws PimException;
}

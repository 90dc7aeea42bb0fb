/*
 * A mail message that can also be written, with subject, body and importance setters; addMailItem
 * returns this type.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.exceptions.PimException;

public interface PimMailItem extends PimMailMessageItem
{
	void setSubject(String szSubject) throws PimException;
	void setBody(String szBody) throws PimException;
	void setImportance(PimImportanceType oImportance) throws PimException;
}

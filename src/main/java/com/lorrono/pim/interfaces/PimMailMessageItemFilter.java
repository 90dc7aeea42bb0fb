/*
 * Conditions on mail by subject, sender, body, importance, unread flag and a start/end time range.
 * The sender is given as a plain string, not as an address entry.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.exceptions.PimException;

import java.util.Date;

public interface PimMailMessageItemFilter extends PimMessageItemFilter
{
	void setSubject(String szSubject) throws PimException;
	void setSender(String szSender) throws PimException;
	void setBody(String szBody) throws PimException;
	void setImportance(PimImportanceType oImportance) throws PimException;
	void setUnread(boolean bUnread) throws PimException;
	void setStartTime(Date oDate) throws PimException;
	void setEndTime(Date oDate) throws PimException;
}

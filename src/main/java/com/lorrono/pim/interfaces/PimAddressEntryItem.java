/*
 * A person or group entry with name, address, title, company and three phone numbers as string
 * properties, plus getMembers for a group's entries. In the Lotus implementation the getters read
 * document items and return "" for a missing one, and setters store nothing until update() saves.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimAddressEntryItem extends PimMessageItem
{
	String getFirstName() throws PimException;
	void setFirstName(String szValue) throws PimException;
	String getLastName() throws PimException;
	void setLastName(String szValue) throws PimException;
	String getEmailAddress() throws PimException;
	void setEmailAddress(String szValue) throws PimException;
	String getTitle() throws PimException;
	void setTitle(String szValue) throws PimException;
	String getCompanyName() throws PimException;
	void setCompanyName(String szValue) throws PimException;
	String getBusinessTelephoneNumber() throws PimException;
	void setBusinessTelephoneNumber(String szValue) throws PimException;
	String getHomeTelephoneNumber() throws PimException;
	void setHomeTelephoneNumber(String szValue) throws PimException;
	String getMobileTelephoneNumber() throws PimException;
	void setMobileTelephoneNumber(String szValue) throws PimException;
	PimAddressEntryItems getMembers() throws PimException;
}

/*
 * Entry point that PimFactory returns; PimExceptionMapper's messages require addUserInfo to be
 * called before logon.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.exceptions.PimException;

public interface PimContainer
{
	PimUserInfo addUserInfo() throws PimException;
	void logon() throws PimException;
	void logoff() throws PimException;
	PimFolder getFolder(PimFolderType oType) throws PimException;
	PimFolder getRootFolder() throws PimException;
	PimAddressEntryItem getCurrentUser() throws PimException;
}

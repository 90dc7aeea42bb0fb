/*
 * Child folders of a folder, counted and read by index.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimFolders
{
	int getCount() throws PimException;
	PimFolder getFolder(int iIndex) throws PimException;
}

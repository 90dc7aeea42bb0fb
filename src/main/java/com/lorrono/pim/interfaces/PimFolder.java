/*
 * A folder item with a real name, child folders and contents. Subtypes such as PimAddressBook give
 * the contents a narrower type.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFolderItemsType;
import com.lorrono.pim.exceptions.PimException;

public interface PimFolder extends PimItem
{
	String getRealName() throws PimException;
	PimItems getItems() throws PimException;
	PimFolders getFolders() throws PimException;
	PimFolderItemsType getFolderItemsType() throws PimException;
}

/*
 * The fields of an item, looked up by PimFieldType or by index, or walked by cursor.
 * doesFieldExist lets a caller check before calling getFieldItem, and addFieldItem takes an
 * untyped Object value.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.exceptions.PimException;

public interface PimFieldItems extends PimItems
{
	boolean doesFieldExist(PimFieldType oType) throws PimException;
	void addFieldItem(PimFieldType oType, Object oValue) throws PimException;
	PimFieldItem getFieldItem(PimFieldType oType) throws PimException;
	PimFieldItem getFieldItem(int iIndex) throws PimException;
	PimFieldItem getFirstFieldItem() throws PimException;
	PimFieldItem getNextFieldItem() throws PimException;
	PimFieldItem getLastFieldItem() throws PimException;
	PimFieldItem getPreviousFieldItem() throws PimException;
	void delete() throws PimException;
}

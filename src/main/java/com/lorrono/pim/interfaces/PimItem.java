/*
 * Base item: id, name, update to save, delete, and its fields. For the Lotus address entry the id
 * is the document UNID.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.exceptions.PimException;

public interface PimItem
{
	String getID() throws PimException;
	String getName() throws PimException;
	void update() throws PimException;
	void delete() throws PimException;
	void delete(boolean bHard) throws PimException;
	PimFieldItems getFieldItems() throws PimException;
}

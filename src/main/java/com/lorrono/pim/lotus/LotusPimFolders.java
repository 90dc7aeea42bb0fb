/*
 * Wraps a vector of already-built folder objects as an indexed collection whose count is the
 * vector's size.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimFolder;
import com.lorrono.pim.interfaces.PimFolders;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

/**
 * The folders one level below a folder.
 */

public class LotusPimFolders extends LotusPimItems implements PimFolders
{
	private Vector m_vFolders;

	public LotusPimFolders(Vector vFolders, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oLotusPimSession, oRecycle);
		m_vFolders = vFolders;
	}

	public int getCount()
	{
		return m_vFolders.size();
	}

	// null for an index outside 0..getCount()-1
	public PimFolder getFolder(int iIndex)
	{
		// An index out of range returns null rather than throwing; with 3 folders, for example,
		// index 3 or -1 gives null.
		if (iIndex < 0 || iIndex >= getCount())
			return null;
		return (PimFolder) m_vFolders.elementAt(iIndex);
	}
} // LotusPimFolders

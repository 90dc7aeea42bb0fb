package com.lorrono.pim;

import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.lotus.LotusPimContainer;

/**
 * Hands out the container of a PIM type.
 */
public class PimFactory
{
	public static PimContainer getContainer(PimContainerType oType)
	{
		if (PimContainerType.LOTUS.equals(oType)) return new LotusPimContainer();
		return null;
	}
}

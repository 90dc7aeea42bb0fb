package com.lorrono.pim.lotus;

import com.lorrono.pim.PimImportanceType;

/**
 * Maps an importance to the Lotus Importance value: "1" high, "2" normal, "3" low.
 */

public class LotusPimImportanceTypeMapper
{
	public static String getType(PimImportanceType oType)
	{
		if (PimImportanceType.HIGH.equals(oType))
			return "1";
		if (PimImportanceType.LOW.equals(oType))
			return "3";
		return "2";
	} // getType
} // LotusPimImportanceTypeMapper

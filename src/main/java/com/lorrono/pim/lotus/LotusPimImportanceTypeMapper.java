package com.lorrono.pim.lotus;

import com.lorrono.pim.PimImportanceType;

/**
 * Maps an importance to the Lotus Importance value: "0" normal, "1" high, "2" low.
 */

public class LotusPimImportanceTypeMapper
{
	public static String getType(PimImportanceType oType)
	{
		if (PimImportanceType.HIGH.equals(oType))
			return "1";
		if (PimImportanceType.LOW.equals(oType))
			return "2";
		return "0";
	} // getType
} // LotusPimImportanceTypeMapper

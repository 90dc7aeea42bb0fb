package com.lorrono.pim.exceptions;

import java.util.HashMap;

/**
 * The message of each Pim code.
 */
public class PimExceptionMapper
{
	private static HashMap<Long, String> hm = new HashMap<Long, String>();

	static
	{
		hm.put(-1L, "Unknown Domino error");
		hm.put(1L, "Logon failed: check the server, user name and password");
		hm.put(2L, "No user info: call addUserInfo() before logon");
		hm.put(9L, "Not logged on");
		hm.put(13L, "The due date must be at or after the start date");
		hm.put(16L, "The folder cannot be deleted");
		hm.put(27L, "Invalid object reference: the connection to the server is lost");
		hm.put(55L, "The days of the week of a recurrence pattern cannot be set");
		hm.put(56L, "The days of the month of a recurrence pattern cannot be set");
		hm.put(62L, "A recurrence pattern can only be read");
		hm.put(73L, "The filter search failed");
	}

	/**
	 * The Pim codes that only Notes ids map to (LotusPimExceptionMapper) carry no meaning of their
	 * own in this code: they share one text that names the code.
	 */
	public static String getPimExceptionMessage(long iCode)
	{
		String szMessage = hm.get(iCode);
		return szMessage != null ? szMessage : "Domino error, Pim code " + iCode;
	}
}

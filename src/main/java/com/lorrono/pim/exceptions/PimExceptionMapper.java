/*
 * Maps each Pim error code to its message text through a static table. The table is filled once
 * when the class loads and is only read afterwards. getPimExceptionMessage boxes the code as a
 * Long and looks it up, and a code with no entry gives null.
 */
package com.lorrono.pim.exceptions;

import java.util.HashMap;

/**
 * The message of each Pim code.
 */
public class PimExceptionMapper
{
	/**
	 * Raw map from Long code to String message. Long keys compare by value, so any new Long with
	 * the same number finds the entry.
	 */
	private static HashMap hm = new HashMap();

	/**
	 * Runs once at class initialisation, before any lookup can happen. A second put of an existing
	 * code would replace its message.
	 */
	static
	{
		hm.put(new Long(-1), "Unknown Domino error");
		hm.put(new Long(1), "Logon failed: check the server, user name and password");
		hm.put(new Long(2), "No user info: call addUserInfo() before logon");
		hm.put(new Long(9), "Not logged on");
		hm.put(new Long(13), "The due date must be at or after the start date");
		hm.put(new Long(16), "The folder cannot be deleted");
		hm.put(new Long(27), "Invalid object reference: the connection to the server is lost");
		hm.put(new Long(55), "The days of the week of a recurrence pattern cannot be set");
		hm.put(new Long(56), "The days of the month of a recurrence pattern cannot be set");
		hm.put(new Long(62), "A recurrence pattern can only be read");
		hm.put(new Long(73), "The filter search failed");
		// From here each message names Domino error ids rather than a cause. The codes are not in
		// numeric order, so entries are found by value, not by position.
		hm.put(new Long(0), "Domino error (Notes id 4000)");
		hm.put(new Long(5), "Domino error (Notes ids 4001, 4002)");
		hm.put(new Long(6), "Domino error (Notes id 4457)");
		hm.put(new Long(8), "Domino error (Notes id 4489)");
		hm.put(new Long(11), "Domino error (Notes ids 4042, 4048, 4214, 4241, 4411)");
		hm.put(new Long(15), "Domino error (Notes id 4229)");
		hm.put(new Long(17), "Domino error (Notes id 4233)");
		hm.put(new Long(19), "Domino error (Notes id 4168)");
		hm.put(new Long(20), "Domino error (Notes ids 4003, 4004, 4008, 4084, 4086, 4087, 4100, 4225)");
		hm.put(new Long(23), "Domino error (Notes id 4026)");
		hm.put(new Long(24), "Domino error (Notes id 4032)");
		hm.put(new Long(25), "Domino error (Notes ids 4036, 4432, 4433, 4434)");
		hm.put(new Long(28), "Domino error (Notes ids 4045, 4445, 4449, 4458, 4459)");
		hm.put(new Long(29), "Domino error (Notes ids 4047, 4202, 4407)");
		hm.put(new Long(31), "Domino error (Notes ids 4049, 4066, 4071, 4091, 4406, 4408, 4420, 4444, 4446, 4447)");
		hm.put(new Long(32), "Domino error (Notes ids 4055, 4056, 4057, 4081, 4152, 4191, 4196, 4264)");
		hm.put(new Long(33), "Domino error (Notes ids 4059, 4078, 4412, 4413, 4414, 4415, 4473, 4476)");
		hm.put(new Long(34), "Domino error (Notes id 4060)");
		hm.put(new Long(36), "Domino error (Notes ids 4067, 4068, 4069, 4075, 4223, 4454)");
		hm.put(new Long(38), "Domino error (Notes id 4103)");
		hm.put(new Long(39), "Domino error (Notes id 4160)");
		hm.put(new Long(41), "Domino error (Notes id 4257)");
		hm.put(new Long(42), "Domino error (Notes id 4260)");
		hm.put(new Long(43), "Domino error (Notes id 4331)");
		hm.put(new Long(44), "Domino error (Notes id 4332)");
		hm.put(new Long(45), "Domino error (Notes id 4339)");
		hm.put(new Long(46), "Domino error (Notes id 4442)");
		hm.put(new Long(53), "Domino error (Notes id 4485)");
	}

	/**
	 * A Pim code that only Notes ids map to (LotusPimExceptionMapper) names those ids.
	 */
	public static String getPimExceptionMessage(long iCode)
	{
		// Example: 9 gives "Not logged on", while 3, which is absent from the table, gives null.
		// Callers must therefore handle null.
		return (String) hm.get(new Long(iCode));
	}
}

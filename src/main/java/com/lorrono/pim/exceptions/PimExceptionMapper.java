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
		hm.put(0L, "Domino error (Notes id 4000)");
		hm.put(5L, "Domino error (Notes ids 4001, 4002)");
		hm.put(6L, "Domino error (Notes id 4457)");
		hm.put(8L, "Domino error (Notes id 4489)");
		hm.put(11L, "Domino error (Notes ids 4042, 4048, 4214, 4241, 4411)");
		hm.put(15L, "Domino error (Notes id 4229)");
		hm.put(17L, "Domino error (Notes id 4233)");
		hm.put(19L, "Domino error (Notes id 4168)");
		hm.put(20L, "Domino error (Notes ids 4003, 4004, 4008, 4084, 4086, 4087, 4100, 4225)");
		hm.put(23L, "Domino error (Notes id 4026)");
		hm.put(24L, "Domino error (Notes id 4032)");
		hm.put(25L, "Domino error (Notes ids 4036, 4432, 4433, 4434)");
		hm.put(28L, "Domino error (Notes ids 4045, 4445, 4449, 4458, 4459)");
		hm.put(29L, "Domino error (Notes ids 4047, 4202, 4407)");
		hm.put(31L, "Domino error (Notes ids 4049, 4066, 4071, 4091, 4406, 4408, 4420, 4444, 4446, 4447)");
		hm.put(32L, "Domino error (Notes ids 4055, 4056, 4057, 4081, 4152, 4191, 4196, 4264)");
		hm.put(33L, "Domino error (Notes ids 4059, 4078, 4412, 4413, 4414, 4415, 4473, 4476)");
		hm.put(34L, "Domino error (Notes id 4060)");
		hm.put(36L, "Domino error (Notes ids 4067, 4068, 4069, 4075, 4223, 4454)");
		hm.put(38L, "Domino error (Notes id 4103)");
		hm.put(39L, "Domino error (Notes id 4160)");
		hm.put(41L, "Domino error (Notes id 4257)");
		hm.put(42L, "Domino error (Notes id 4260)");
		hm.put(43L, "Domino error (Notes id 4331)");
		hm.put(44L, "Domino error (Notes id 4332)");
		hm.put(45L, "Domino error (Notes id 4339)");
		hm.put(46L, "Domino error (Notes id 4442)");
		hm.put(53L, "Domino error (Notes id 4485)");
	}

	/**
	 * A Pim code that only Notes ids map to (LotusPimExceptionMapper) names those ids.
	 */
	public static String getPimExceptionMessage(long iCode)
	{
		return hm.get(iCode);
	}
}

/*
 * Translates Notes error codes into Pim exception codes through one static table that is filled
 * when the class loads. getPimExceptionCode boxes its argument, looks it up, and returns the
 * stored code or -1 when the code is absent. LotusPimException calls it when it has a Lotus code
 * but no Pim code. PIM_NONE is the shared marker for an unset code.
 */
package com.lorrono.pim.lotus;

import java.util.HashMap;

public class LotusPimExceptionMapper
{
    /**
     * -900 is neither a key nor a value in the table and differs from the -1 miss result, so
     * callers can tell "no code set" apart from "code not mapped".
     */
    final static public long PIM_NONE = -900;

    /**
     * Keys and values are Long, so lookups must box with Long; an Integer key never matches. The
     * class writes to the table only in the static block.
     */
    private static HashMap hm = new HashMap();

    static {
	    // Maps Lotus Notes error codes to Pim exception codes

	    hm.put(new Long(4000), new Long(0));
	    // The mapping is many-to-one: 4001 and 4002 both give 5, and 4003, 4004 and 4008 all give
	    // 20, so a Pim code cannot be turned back into a single Notes code through this table.
	    hm.put(new Long(4001), new Long(5));
	    hm.put(new Long(4002), new Long(5));
	    hm.put(new Long(4003), new Long(20));
	    hm.put(new Long(4004), new Long(20));
	    hm.put(new Long(4008), new Long(20));
	    hm.put(new Long(4026), new Long(23));
	    hm.put(new Long(4032), new Long(24));
	    hm.put(new Long(4036), new Long(25));
	    hm.put(new Long(4042), new Long(11));
	    hm.put(new Long(4043), new Long(27));
	    hm.put(new Long(4045), new Long(28));
	    hm.put(new Long(4047), new Long(29));
	    hm.put(new Long(4048), new Long(11));
	    hm.put(new Long(4049), new Long(31));
	    hm.put(new Long(4055), new Long(32));
	    hm.put(new Long(4056), new Long(32));
	    hm.put(new Long(4057), new Long(32));
	    hm.put(new Long(4059), new Long(33));
	    hm.put(new Long(4060), new Long(34));
	    hm.put(new Long(4062), new Long(1));
	    hm.put(new Long(4063), new Long(27));
	    hm.put(new Long(4065), new Long(1));
	    hm.put(new Long(4066), new Long(31));
	    hm.put(new Long(4067), new Long(36));
	    hm.put(new Long(4068), new Long(36));
	    hm.put(new Long(4069), new Long(36));
	    hm.put(new Long(4071), new Long(31));
	    hm.put(new Long(4075), new Long(36));
	    hm.put(new Long(4078), new Long(33));
	    hm.put(new Long(4081), new Long(32));
	    hm.put(new Long(4084), new Long(20));
	    hm.put(new Long(4086), new Long(20));
	    hm.put(new Long(4087), new Long(20));
	    hm.put(new Long(4091), new Long(31));
	    hm.put(new Long(4100), new Long(20));
	    hm.put(new Long(4103), new Long(38));
	    hm.put(new Long(4152), new Long(32));
	    hm.put(new Long(4156), new Long(16));
	    hm.put(new Long(4160), new Long(39));
	    hm.put(new Long(4168), new Long(19));
	    hm.put(new Long(4173), new Long(27));
	    hm.put(new Long(4191), new Long(32));
	    hm.put(new Long(4196), new Long(32));
	    hm.put(new Long(4202), new Long(29));
	    hm.put(new Long(4214), new Long(11));
	    hm.put(new Long(4223), new Long(36));
	    hm.put(new Long(4225), new Long(20));
	    hm.put(new Long(4229), new Long(15));
	    hm.put(new Long(4233), new Long(17));
	    hm.put(new Long(4241), new Long(11));
	    hm.put(new Long(4257), new Long(41));
	    hm.put(new Long(4260), new Long(42));
	    hm.put(new Long(4264), new Long(32));
	    hm.put(new Long(4331), new Long(43));
	    hm.put(new Long(4332), new Long(44));
	    hm.put(new Long(4339), new Long(45));
	    hm.put(new Long(4406), new Long(31));
	    hm.put(new Long(4407), new Long(29));
	    hm.put(new Long(4408), new Long(31));
	    hm.put(new Long(4411), new Long(11));
	    hm.put(new Long(4412), new Long(33));
	    hm.put(new Long(4413), new Long(33));
	    hm.put(new Long(4414), new Long(33));
	    hm.put(new Long(4415), new Long(33));
	    hm.put(new Long(4420), new Long(31));
	    hm.put(new Long(4432), new Long(25));
	    hm.put(new Long(4433), new Long(25));
	    hm.put(new Long(4434), new Long(25));
	    hm.put(new Long(4442), new Long(46));
	    hm.put(new Long(4444), new Long(31));
	    hm.put(new Long(4445), new Long(28));
	    hm.put(new Long(4446), new Long(31));
	    hm.put(new Long(4447), new Long(31));
	    hm.put(new Long(4449), new Long(28));
	    hm.put(new Long(4454), new Long(36));
	    hm.put(new Long(4458), new Long(28));
	    hm.put(new Long(4459), new Long(28));
	    hm.put(new Long(4473), new Long(33));
	    hm.put(new Long(4476), new Long(33));
	    hm.put(new Long(4485), new Long(53));
	    hm.put(new Long(4486), new Long(1));
	    // Entry order does not matter for a HashMap, so 4457 sitting among the 448x codes changes
	    // nothing; a repeated key would keep only the last value put.
	    hm.put(new Long(4457), new Long(6));
	    hm.put(new Long(4488), new Long(1));
	    hm.put(new Long(4489), new Long(8));
	    hm.put(new Long(4491), new Long(1));
	    hm.put(new Long(4492), new Long(1));
	    hm.put(new Long(4494), new Long(1));
	    hm.put(new Long(4495), new Long(1));
    }

    /**
     * Example: 4042 is in the table and returns 11, while 4044 is absent and returns -1.
     * LotusPimException reaches this only when its Pim code is still unset.
     */
    public static long getPimExceptionCode(long iLotusExceptionCode)
    {
        // The argument is boxed as a Long so that equals matches the Long keys; a missing key
        // gives null, which is handled next.
        Long oPimExceptionCode = (Long) hm.get(new Long(iLotusExceptionCode));

        if (oPimExceptionCode == null)
        {
            return -1;
        }
        else
        {
            return oPimExceptionCode.longValue();
        }
    }

}

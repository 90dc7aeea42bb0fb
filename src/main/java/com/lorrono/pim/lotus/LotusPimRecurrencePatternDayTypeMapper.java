/*
 * Translates between the seven recurrence day constants and the numbers 1 to 7, Sunday being 1 and
 * Saturday 7, through two static maps filled once when the class loads; the recurrence pattern
 * item adds 1 to each stored 0-based day number before calling getRecurrenceType.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimRecurrencePatternDayType;

import java.util.HashMap;

public class LotusPimRecurrencePatternDayTypeMapper {
    /**
     * Forward map from day constant to number; any entry changed here must be changed in reversehm
     * too, or the two lookups stop being inverses.
     */
    private static HashMap hm = new HashMap();
    private static HashMap reversehm = new HashMap();
    static{
            hm.put(PimRecurrencePatternDayType.SUNDAY, new java.lang.Integer(1));
            hm.put(PimRecurrencePatternDayType.MONDAY, new java.lang.Integer(2));
            hm.put(PimRecurrencePatternDayType.TUESDAY, new java.lang.Integer(3));
            hm.put(PimRecurrencePatternDayType.WEDNESDAY, new java.lang.Integer(4));
            hm.put(PimRecurrencePatternDayType.THURSDAY, new java.lang.Integer(5));
            hm.put(PimRecurrencePatternDayType.FRIDAY, new java.lang.Integer(6));
            hm.put(PimRecurrencePatternDayType.SATURDAY, new java.lang.Integer(7));

            reversehm.put(new java.lang.Integer(1), PimRecurrencePatternDayType.SUNDAY);
            reversehm.put(new java.lang.Integer(2), PimRecurrencePatternDayType.MONDAY);
            reversehm.put(new java.lang.Integer(3), PimRecurrencePatternDayType.TUESDAY);
            reversehm.put(new java.lang.Integer(4), PimRecurrencePatternDayType.WEDNESDAY);
            reversehm.put(new java.lang.Integer(5), PimRecurrencePatternDayType.THURSDAY);
            reversehm.put(new java.lang.Integer(6), PimRecurrencePatternDayType.FRIDAY);
            reversehm.put(new java.lang.Integer(7), PimRecurrencePatternDayType.SATURDAY);

    }

    /**
     * The argument must be one of the seven days: for any other key, including null, get returns
     * null and intValue throws.
     */
    public static int getType(final PimRecurrencePatternDayType oPimRecurrencePatternDayType) {
        return ((Integer) hm.get(oPimRecurrencePatternDayType)).intValue();
    }

    /**
     * Returns null for numbers outside 1 to 7, for example 0 or 8.
     */
    public static PimRecurrencePatternDayType getRecurrenceType(final int iDayNumber ) {
        return (PimRecurrencePatternDayType) reversehm.get(new Integer(iDayNumber));
    }
}

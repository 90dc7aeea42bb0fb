package com.lorrono.pim.lotus;

import com.lorrono.pim.PimRecurrencePatternNthType;
import com.lorrono.pim.PimRecurrencePatternType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimRecurrencePatternItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Date;
import java.util.Vector;

import lotus.domino.DateTime;
import lotus.domino.Document;

/**
 * A wrapper around Lotus/Domino.
 *
 * A PIM-Item: recurrence pattern of a message item.
 *
 * This class implements the PimRecurrencePatternItem and LotusPimTaskRecurrencePatternItem
 * interfaces.
 *
 */
public class LotusPimRecurrencePatternItem
    extends LotusPimItem
    implements PimRecurrencePatternItem, LotusPimTaskRecurrencePatternItem

{


    /**
     * This is the message whose Domino document, or that document's parent, holds the Repeat*
     * items read below.
     */
    private LotusPimMessageItem m_oPimMessageItem;


    /**
     * This is filled on first use and then reused for every later read.
     */
    private Document m_oParentDocument;


    /**
    * <p>Constructor
     */
    public LotusPimRecurrencePatternItem(final LotusPimMessageItem oPimMessageItem, final LotusPimSession oLotusPimSessionParent, final Recycle oRecycleParent)
        throws LotusPimException
    {
        super(oLotusPimSessionParent, oRecycleParent);

        this.m_oPimMessageItem = oPimMessageItem;
    }

    private Document getLotusDocument() throws LotusPimException
 {
    try {
    // The lookup runs only once. A parent that appears or changes afterwards is not noticed.
    if (m_oParentDocument == null) {
        Document oThisDoc = m_oPimMessageItem.getLotusDocument();

    // see if there is a parent document
    try {
        String sParentDocUNID = oThisDoc.getParentDocumentUNID();
        // An empty parent UNID means the message has no parent, so its own document supplies the
        // recurrence items.
        if ("".equals(sParentDocUNID)) {
        m_oParentDocument = oThisDoc;
        } else {
        m_oParentDocument = m_oPimMessageItem.getLotusDatabase().getDocumentByUNID(sParentDocUNID);
        // Only a fetched parent document is registered for recycling. The message's own document
        // is not added here.
        getRecycle().add(m_oParentDocument);
        }
    } catch (Exception e) {
        // Any failure while finding the parent falls back to the message's own document instead of
        // failing.
        m_oParentDocument = oThisDoc;
    }

    }

    return m_oParentDocument;
    } catch (Exception oException) {
    throw new LotusPimException(oException);
    }
 }

    /**
    * <p>Set the recurrence pattern type for this recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setType(final PimRecurrencePatternType oPimRecurrencePatternType)
        throws PimException
    {
        try
        {
            // Every setter and create method here throws the same error code, so the pattern can
            // only be read. The catch wraps that exception once more before it reaches the caller.
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Set the recurrence interval for this recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setInterval(final int iInterval)
        throws PimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Set the days of the week for this weekly, recurring recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setDaysOfWeek(final Vector oDaysOfWeekVector)
        throws PimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            // This catch throws its own code instead of wrapping, so callers see this code and not
            // the inner one.
            throw new LotusPimException(55L);
        }
    }


    /**
    * <p>Set the daysof the month for this monthly, recurring recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setDaysOfMonth(final Vector oDaysOfMonthVector)
        throws PimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            // This catch throws its own code instead of wrapping, so callers see this code and not
            // the inner one.
            throw new LotusPimException(56L);
        }
    }


    /**
    * <p>Set the number of occurrences for this recurrence pattern (if the case).
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setNoOfOccurrences(final int iNoOfOccurrences)
        throws PimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Set the number of instances for this recurrence pattern (if the case).
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setNoOfInstances(final int iNoOfInstances)
        throws PimException
    {
        // delegate the functionality to setNoOfOccurrences(int)
        // to the previously introduced setNoOfOccurrences(int) method
        this.setNoOfOccurrences(iNoOfInstances);
    }


    /**
    * <p>Set the recurrence end date for this recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setRecurrenceEndDate(final Date oEndDate)
        throws PimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Create a daily, recurring recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void createDailyEveryNDays(final Date oEndDate, final int iDayInterval)
        throws LotusPimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Create a daily, recurring recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void createDailyEveryNDays(final int iDayInterval, final int iNoOfInstances)
        throws LotusPimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Create a weekly, recurring recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void createWeeklyEveryNWeeks(final Date oEndDate, final int iInterval, final Vector oDaysOfWeekVector)
        throws LotusPimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Create a weekly, recurring recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void createWeeklyEveryNWeeks(final int iInterval, final int iNoOfInstances, final Vector oDaysOfWeekVector)
        throws LotusPimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Create a weekly, recurring recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void createWeeklyNoOfInstances(final int iInterval, final int iNoOfInstances, final Vector oDaysOfWeekVector)
        throws PimException
    {
        // delegate the functionality of this
        // to the previously introduced createWeeklyEveryNWeeks( int, int, Vector ) method
        this.createWeeklyEveryNWeeks(iInterval, iNoOfInstances, oDaysOfWeekVector);
    }


    /**
    * <p>Create a monthly, recurring recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void createMonthlyEveryNMonths(final Date oEndDate, final int iInterval, final Vector oDaysOfMonthVector)
        throws LotusPimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Create a monthly, recurring recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void createMonthlyEveryNMonths(final int iInterval, final int iNoOfInstances, final Vector oDaysOfMonthVector)
        throws LotusPimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Create a yearly, recurring recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void createYearlyEveryNYears(final Date oEndDate, final int iInterval)
        throws LotusPimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Create a yearly, recurring recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void createYearlyEveryNYears(final int iInterval, final int iNoOfInstances)
        throws LotusPimException
    {
        try
        {
            throw new LotusPimException(62L);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Update this recurrence pattern; does nothing.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void update()
        throws LotusPimException
    {
    }


    /**
    * <p>Delete this recurrence pattern; does nothing.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void delete()
        throws LotusPimException
    {
    }


    // from PimItem interface
    @Override
    public void delete(boolean force)
        throws PimException
    {
    }


    /**
    * <p>PIM-Item specific method; not supported here, returns null.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimFieldItems getFieldItems()
        throws LotusPimException
    {
        return null;
    }


    /**
    * <p>PIM-Item and PIM-Folder specific method; not supported here, returns null.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public String getID()
        throws LotusPimException
    {
        try
        {
            return null;
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Returns the name of this recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public String getName()
        throws LotusPimException
    {
        try
        {
            // The pattern has no stored name, so a fixed label is returned.
            return "Recurrence Pattern";
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Get the type of this recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimRecurrencePatternType getType()
        throws PimException
    {
        try
        {
        Document oDoc = getLotusDocument();
        String sRecurrenceRule = oDoc.getItemValueString("RepeatUnit");
            // The RepeatUnit codes map as follows: D is daily, W is weekly, MD or MP is monthly,
            // and YD is yearly. Any other value returns null.
            if (sRecurrenceRule.equals("D")) {
                return PimRecurrencePatternType.DAILY;
            } else if (sRecurrenceRule.equals("W")) {
                return PimRecurrencePatternType.WEEKLY;
            } else if ((sRecurrenceRule.equals("MD"))||(sRecurrenceRule.equals("MP"))) {
                return PimRecurrencePatternType.MONTHLY;
            } else if (sRecurrenceRule.equals("YD")) {
                return PimRecurrencePatternType.YEARLY;
            }
            return null;
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Get the interval for this recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public int getInterval()
        throws PimException
    {
        try
        {
        Document oDoc = getLotusDocument();
        String sRepeatInterval = oDoc.getItemValueString("RepeatInterval");
        // RepeatInterval is read as text. A non-numeric value makes parseInt throw, and that is
        // wrapped as a LotusPimException.
            return Integer.parseInt(sRepeatInterval);
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Get the days of week for this recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public Vector getDaysOfWeek()
        throws PimException
    {
        try
        {
        // A non-weekly pattern returns null. A weekly pattern with no RepeatAdjust values returns
        // an empty Vector.
        Vector vRet = new Vector();
        //Determine if this is a weekly recurrence first
        if(PimRecurrencePatternType.WEEKLY.equals(this.getType())) {
            Document oDoc = getLotusDocument();
            Vector vRepeatAdjust = oDoc.getItemValue("RepeatAdjust");       
            int iSize = vRepeatAdjust.size();
        //stored day numbers are 0-based, the mapper expects 1 to 7
            for(int i=0;i<iSize;i++){
                // For example, a stored "0" becomes 1, which is SUNDAY, and "6" becomes 7, which
                // is SATURDAY. A stored value outside 0 to 6 adds a null entry.
                Integer iDayNo = new Integer(Integer.parseInt((String)vRepeatAdjust.elementAt(i))+1);
                vRet.add(LotusPimRecurrencePatternDayTypeMapper.getRecurrenceType(iDayNo.intValue()));
            }

        return vRet;
    }
            return null;
    } catch(Exception oException) {
        throw new LotusPimException(oException);
    }
    }


    /**
    * <p>Get the days of the month for this recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public Vector getDaysOfMonth()
        throws PimException
    {
        try {
        // find out if this is Notes Monthly By Date or Monthy By Day
        Document oDoc = getLotusDocument();
        String sRecurrenceRule = oDoc.getItemValueString("RepeatUnit");
        // Only "MD" yields days of the month. "MP" monthly patterns and all other types return
        // null.
        if (sRecurrenceRule.equals("MD")) { // Monthly By Date
            Vector vRepeatAdjust = oDoc.getItemValue("RepeatAdjust");
        Vector vRet = new Vector();
        int iSize = vRepeatAdjust.size();
            for(int i=0;i<iSize;i++){
            // Each RepeatAdjust entry is read as a day number in text, so "15" gives 15. A
            // non-numeric entry throws, and that is wrapped.
            Integer iDayNo = Integer.parseInt((String)vRepeatAdjust.elementAt(i));
            vRet.add(iDayNo);
            }
        return vRet;
        }
        return null;
        } catch(Exception oException) {
        throw new LotusPimException(oException);
        }

    }


    /**
    * <p>Get the number of occurrences for this recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public int getNoOfOccurrences()
        throws PimException
    {
        try
        {
        Document oDoc = getLotusDocument();
        String sSetting = oDoc.getItemValueString("RepeatHow");
            // A count exists only when RepeatHow is "F". For any other setting the result is 0,
            // which means the pattern is not count-limited, not that it has zero occurrences.
            if (sSetting.equals("F")) {
                return oDoc.getItemValueInteger("RepeatFor");
            } else {
                return 0;
            }
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Get the recurrence end date for this recurrence pattern.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public Date getRecurrenceEndDate()
        throws PimException
    {
        try
        {
        Document oDoc = getLotusDocument();
        String sSetting = oDoc.getItemValueString("RepeatHow");
            // An end date exists only when RepeatHow is "U". Only the first RepeatUntil value is
            // used, and an empty item gives null.
            if (sSetting.equals("U")) {
                Vector vRepeatUntil = oDoc.getItemValue("RepeatUntil");
                if (vRepeatUntil.size() >= 1) {
                    return((DateTime)vRepeatUntil.elementAt(0)).toJavaDate();
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Get the Nth type for this recurrence; not supported, returns null.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimRecurrencePatternNthType getNthType()
        throws PimException
    {
        return null;
    }


    /**
    * <p>Get the months of year for this recurrence pattern; not supported, returns null.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public Vector getMonthsOfYear()
        throws PimException
    {
        return null;
    }


}

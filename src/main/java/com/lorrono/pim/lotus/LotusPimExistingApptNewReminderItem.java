/*
 * Builds a reminder for an appointment that does not yet have one, writing into the Notes document
 * of the given message item. The constructor captures the document and the subject once.
 * setNoOfMinutesBeforeStart and getNoOfMinutesBeforeStart work only on the field, and update
 * writes the full set of alarm items when the field is non-negative. delete only resets the field
 * and never touches the document.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimReminderItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Document;

public class LotusPimExistingApptNewReminderItem
    extends LotusPimItem
    implements PimReminderItem
    , LotusPimTaskReminderItem
{
    Document _oDocument;
    String m_szSubject;
    /**
     * -1 until set and again after delete; update ignores any negative value.
     */
    long lNoOfMinutesBeforeStart = -1;

    /**
     * The subject is copied now, so a later change to the message's subject does not reach
     * $AlarmDescription. A failure reading either value is wrapped as a LotusPimException.
     */
    public LotusPimExistingApptNewReminderItem(LotusPimMessageItem oNewMessageItem, LotusPimSession oPimSession, Recycle oRecycle)
        throws LotusPimException
    {
        super(oPimSession, oRecycle);

        try
        {
            _oDocument = oNewMessageItem.getLotusDocument();
            m_szSubject = oNewMessageItem.getSubject();
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

    public void setNoOfMinutesBeforeStart(long lTime)
        throws LotusPimException
    {
        try
        {
            lNoOfMinutesBeforeStart = lTime;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

    /**
     * Unlike the class for existing reminders, this reads the pending field, not the document, so
     * it returns -1 before any set.
     */
    public long getNoOfMinutesBeforeStart()
        throws LotusPimException
    {
        try
        {
            return lNoOfMinutesBeforeStart;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

    private Document getLotusDocument()
        throws LotusPimException
    {
        try
        {
            return _oDocument;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }

    private String getSubject()
        throws LotusPimException
    {
        try
        {
            return m_szSubject;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

    private String getAlarmUnit()
    {
                if (lNoOfMinutesBeforeStart >= (long)24*60) {
                    return "D";
                } else if (lNoOfMinutesBeforeStart >= (long)60) {
                    return "H";
                } else {
                    return "M";
                }
    }

    public void update()
        throws LotusPimException
    {
        try
        {
            if (lNoOfMinutesBeforeStart>=0) {
                Document oNewDocument = getLotusDocument();

                // Writes all six items that the existing-reminder delete removes, with $Alarm as 1
                // and Alarms as "1"; nothing is saved.
                oNewDocument.replaceItemValue("$Alarm", new Integer(1));
                oNewDocument.replaceItemValue("$AlarmDescription", getSubject());
                oNewDocument.replaceItemValue("$AlarmMemoOptions", "");
                oNewDocument.replaceItemValue("Alarms", "1");

                oNewDocument.replaceItemValue("$AlarmUnit", getAlarmUnit());
                // Uses the same conversion as the existing-reminder class: 45 minutes gives unit
                // "M" and offset -45.
                oNewDocument.replaceItemValue("$AlarmOffset", new Integer(-1*lNoOfMinutesBeforeStart+""));
	        }
	    }

        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

    /**
     * Leaves any items that update already wrote on the document; it only stops later update calls
     * from writing.
     */
    public void delete()
        throws LotusPimException
    {
        try
        {
            lNoOfMinutesBeforeStart = -1;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

    /**
     * Same as delete(); bShowDialog is ignored.
     */
    public void delete(boolean bShowDialog)
        throws PimException
    {
        try
        {
            lNoOfMinutesBeforeStart = -1;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

    /**
     * The reminder has no identifier; getID and getFieldItems return null.
     */
    public String getID()
        throws LotusPimException
    {
        try
        {
            return null;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

    public PimFieldItems getFieldItems()
        throws LotusPimException
    {
        try
        {
           return null;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

    public String getName()
        throws LotusPimException
    {
        try
        {
            return "New Reminder Item";
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

}

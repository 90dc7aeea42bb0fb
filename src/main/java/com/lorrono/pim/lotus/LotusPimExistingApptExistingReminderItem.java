/*
 * Edits the reminder already stored on an existing appointment's Notes document. The minutes
 * passed to setNoOfMinutesBeforeStart are held in a field and written to the document only by
 * update. getNoOfMinutesBeforeStart reads the document directly, so a set value shows through the
 * getter only after update has run. delete clears the field and strips the alarm items from the
 * document; neither update nor delete saves the document.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimReminderItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Document;

public class LotusPimExistingApptExistingReminderItem
    extends LotusPimItem
    implements PimReminderItem
    , LotusPimTaskReminderItem
{
    /**
     * Supplied by the caller and edited in place; update and delete change this same Document
     * object.
     */
    Document _oDocument;
    /**
     * -1 means no pending change, so update writes nothing until a non-negative value is set.
     */
    long lNoOfMinutesBeforeStart = -1;

    public LotusPimExistingApptExistingReminderItem(Document oDocument, LotusPimSession oPimSession, Recycle oRecycle)
        throws LotusPimException
    {
        super(oPimSession, oRecycle);

        try
        {
            _oDocument = oDocument;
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
     * Example: an offset of -15 returns 15, while a positive offset such as 30 returns 0.
     */
    public long getNoOfMinutesBeforeStart()
        throws LotusPimException
    {
        try
        {
            // Should return a positive number
            int iAlarmOffset = getLotusDocument().getItemValueInteger("$AlarmOffset");

            if (iAlarmOffset > 0)
            {
                return 0;
            }
            else
            {
                return -1 * iAlarmOffset;
            }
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

    /**
     * Example: 1440 or more gives "D", 60 to 1439 gives "H" and below 60 gives "M"; $AlarmOffset
     * is still written in minutes whatever the unit.
     */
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
                getLotusDocument().replaceItemValue("$AlarmUnit", getAlarmUnit());
                // Example: 90 becomes the string "-90" and then Integer -90. A value outside int
                // range makes the Integer parse throw, and that error is wrapped as a
                // LotusPimException.
                getLotusDocument().replaceItemValue("$AlarmOffset", new Integer(-1*lNoOfMinutesBeforeStart+""));
            }
	}

        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

    /**
     * Resets the pending value first, so a later update writes nothing, then removes all six alarm
     * items.
     */
    public void delete()
        throws LotusPimException
    {
        try
        {
            lNoOfMinutesBeforeStart = -1;

            // Removes the Reminder Item
            Document oDocument = getLotusDocument();
            oDocument.removeItem("$Alarm");
	    oDocument.removeItem("$AlarmDescription");
	    oDocument.removeItem("$AlarmMemoOptions");
	    oDocument.removeItem("Alarms");
	    oDocument.removeItem("$AlarmUnit");
	    oDocument.removeItem("$AlarmOffset");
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

            // Removes the Reminder Item
            Document oDocument = getLotusDocument();
            oDocument.removeItem("$Alarm");
	    oDocument.removeItem("$AlarmDescription");
	    oDocument.removeItem("$AlarmMemoOptions");
	    oDocument.removeItem("Alarms");
	    oDocument.removeItem("$AlarmUnit");
	    oDocument.removeItem("$AlarmOffset");
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

    /**
     * The reminder has no identifier of its own; getID and getFieldItems return null.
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

    /**
     * A fixed label, the same for every instance.
     */
    public String getName()
        throws LotusPimException
    {
        try
        {
            return "Reminder Item";
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

}

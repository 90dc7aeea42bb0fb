package com.lorrono.pim.lotus;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.PimTaskStatusType;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecurrencePatternItem;
import com.lorrono.pim.interfaces.PimReminderItem;
import com.lorrono.pim.interfaces.PimTaskItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.ViewEntry;

/**
* Specific to the recurring Lotus Tasks
 *
 */
public class LotusPimRecurringTaskItem
    extends LotusPimMessageItem
    implements	PimTaskItem,
                LotusPimCommonTaskItem
{
    public static final String ID_DELIMITER = "+";

    public static final String DATE_INDEX_DELIMITER = ":";

    private int m_iStartDateTimeIndex;
    private int m_iEndDateTimeIndex;
    
    private LotusPimRecurrencePatternItem m_oPimRecurrencePatternItem;
    private PimReminderItem m_oPimReminderItem;

    /**
     * The two indices choose which value of the multi-valued StartDateTime and DueDateTime items
     * this object stands for, so one document can back several task objects.
     */
    public LotusPimRecurringTaskItem(ViewEntry theViewEntry,
                                     int iStartDateTimeIndex,
                                     int iEndDateTimeIndex,
                                     LotusPimSession theLotusPimSession,
                                     Recycle theRecycle)
    {
        super(theViewEntry, theLotusPimSession, theRecycle);

        this.m_iStartDateTimeIndex = iStartDateTimeIndex;
        this.m_iEndDateTimeIndex = iEndDateTimeIndex;
    }

    public LotusPimRecurringTaskItem(Document theDocument,
                                     int iStartDateTimeIndex,
                                     int iEndDateTimeIndex,
                                     LotusPimSession theLotusPimSession,
                                     Recycle theRecycle)
    {
        super(theDocument, theLotusPimSession, theRecycle);

        this.m_iStartDateTimeIndex = iStartDateTimeIndex;
        this.m_iEndDateTimeIndex = iEndDateTimeIndex;
    }

    public PimRecurrencePatternItem getRecurrencePatternItem()
        throws LotusPimException
    {
        try
        {
            // A new pattern object is built on every call while OrgRepeat is "1". Otherwise
            // whatever was stored by an earlier call is returned, which is null if none was ever
            // built.
            String strRepeats = this.getLotusDocument().getItemValueString("OrgRepeat");

            if ( (strRepeats != null) &&
                 (strRepeats.equals("1")) )
            {
                this.m_oPimRecurrencePatternItem = new LotusPimRecurrencePatternItem(this,
                                                                                     this.getLotusPimSession(),
                                                                                     this.getRecycle());								
            }
            
            return this.m_oPimRecurrencePatternItem;
            
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }		
    }
    
    public PimReminderItem getReminderItem() 
        throws LotusPimException
    {
        try
        {
            //If not found already, then check to see if the document
            //has a reminder
            if (this.m_oPimReminderItem == null)
            {
                String strReminder = this.getLotusDocument().getItemValueString("Alarms");
                
                // Both the Alarms text flag and the integer $Alarm item must be 1 for an existing
                // reminder to be used.
                if ( (strReminder != null) &&
                     (strReminder.equals("1")) &&
                     (this.getLotusDocument().hasItem("$Alarm")) &&
                     (this.getLotusDocument().getItemValueInteger("$Alarm") == 1))
                {
                    this.m_oPimReminderItem = new LotusPimExistingApptExistingReminderItem(this.getLotusDocument(),
                                                                                           this.getLotusPimSession(),
                                                                                           this.getRecycle());  
                }
                else
                {
                    return null;
                }
            }
            
            return this.m_oPimReminderItem;
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }	
    }	
    
    public PimReminderItem addReminderItem() 
        throws LotusPimException
    {
        try
        {
            // An existing reminder is reused, so calling this twice never creates a second one.
            this.m_oPimReminderItem = this.getReminderItem();
            
            if (this.m_oPimReminderItem == null)
            {
                this.m_oPimReminderItem = new LotusPimExistingApptNewReminderItem(this,
                                                                                  this.getLotusPimSession(),
                                                                                  this.getRecycle());
            }
            
            return this.m_oPimReminderItem;            
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }	
    }	  
    
    //------------------Start internal methods---------------------//
    private lotus.domino.DateTime getStartDateTime()
	throws LotusPimException
    {
        try
        {
            if (this.getLotusDocument().hasItem("StartDateTime"))
            {
                Vector theDateTimes = this.getLotusDocument().getItemValue("StartDateTime");
                
                if (!theDateTimes.isEmpty())
                {
                    //Make sure the index is inside the number of date time objects found.
                    if (theDateTimes.size() > this.getStartDateTimeIndex())
                    {
                        return (lotus.domino.DateTime) theDateTimes.elementAt(this.getStartDateTimeIndex());
                    }
                }
            }
            
            return null;            
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }		
    }
    
    /**
     * The item's values with the one at iIndex replaced, when the item holds more than one value
     * and one at iIndex; else just the new value.
     */
    private Object getOccurrenceValue(String strItemName, int iIndex, lotus.domino.DateTime theDateTime)
	throws Exception
    {
        Vector theDateTimes = this.getLotusDocument().getItemValue(strItemName);

        if (theDateTimes.size() < 2 || theDateTimes.size() <= iIndex)
        {
            return theDateTime;
        }

        theDateTimes.setElementAt(theDateTime, iIndex);
        return theDateTimes;
    }

    private int getStartDateTimeIndex()
    {
        return this.m_iStartDateTimeIndex;
    }
    
    private int getEndDateTimeIndex()
    {
        return this.m_iEndDateTimeIndex;
    }
    
    private lotus.domino.DateTime getDueDateTime()
	throws LotusPimException
    {
        try
        {
            if (this.getLotusDocument().hasItem("DueDateTime"))
            {
                Vector theDateTimes = this.getLotusDocument().getItemValue("DueDateTime");
                
                if (!theDateTimes.isEmpty())
                {
                    //Make sure the index is inside the number of date time objects found.
                    if (theDateTimes.size() > this.getEndDateTimeIndex())
                    {
                        return (lotus.domino.DateTime) theDateTimes.elementAt(this.getEndDateTimeIndex());
                    }
                }
            }
            return null;            
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }
    //------------------End internal methods-----------------------//



    //------------------Start specific methods---------------------//
    /**
    To get the due date.
    */
    public java.util.Date getDueDate()
	throws LotusPimException
    {
        try
        {
            lotus.domino.DateTime theDateTime = this.getDueDateTime();
            
            // A missing, empty or too-short DueDateTime item leads to null here.
            if (theDateTime != null)
            {			
                return theDateTime.toJavaDate();
            }
            
            //If no Due Date, just return null.
            return null;						
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }	

    
    /**
    To get the importance.
    */
    public PimImportanceType getImportance()
	throws LotusPimException
    {		
        // Importance is not read from the document and is always NORMAL. setImportance has an
        // empty body, so it never changes this.
        return PimImportanceType.NORMAL;		
    }

	
    /**
    To get the location.
    */
    public String getLocation()
	throws LotusPimException
    {
        try
        {
            // A missing Location item gives an empty string, never null.
            if (this.getLotusDocument().hasItem("Location"))
            {
                return this.getLotusDocument().getItemValueString("Location");
            }
            else
            {
                return "";
            }
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }

    /**
    To get the start date.
    */
    public java.util.Date getStartDate()
	throws LotusPimException
    {
        try
        {
            lotus.domino.DateTime theDateTime = this.getStartDateTime();
            
            // A missing, empty or too-short StartDateTime item leads to null here.
            if (theDateTime != null)
            {			
                return theDateTime.toJavaDate();
            }
            
            //If no Start Date, just return null.
            return null;			
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }

    /**
    To get the subject.
    */
    public String getSubject()
	throws LotusPimException
    {
        try
        {
            // A missing subject item gives an empty string, never null.
            if (this.getLotusDocument().hasItem("subject"))
            {
                return this.getLotusDocument().getItemValueString("subject");
            }
            else
            {
                return "";
            }
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }

    /**
    To get the text of the message.
    */
    public String getText()
	throws LotusPimException
    {
        try
        {
            // A missing Body gives an empty string. Only the text value of the item is returned.
            if (this.getLotusDocument().hasItem("Body"))
            {
                return this.getLotusDocument().getItemValueString("Body");
            }
            else
            {
                return "";
            }						
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }

    /**
    To set the due date. The date is converted to a lotus.domino.DateTime object
    before comparing. This method will throw an exception if there is no start date
    or if you try to set the due date to a date that is before the start date.
    When the due date is set, both the DueDate and DueDateTime fields are set.
    */
    public void setDueDate(java.util.Date theDueDate)
	throws LotusPimException
    {
        try
        {
            lotus.domino.DateTime theDueDateTime = this.getLotusSession().createDateTime(theDueDate);
            lotus.domino.DateTime theStartDateTime = this.getStartDateTime();
            
            // timeDifference gives due minus start in seconds, so a due date equal to the start
            // passes and an earlier one fails. Unlike setStartDate, a missing start date is also
            // refused. The code-13 exception is caught by the catch below and reaches the caller
            // wrapped in another LotusPimException.
            if (theStartDateTime == null ||
                (theDueDateTime.timeDifference(theStartDateTime)) < 0)
            {
                //Illegal operation. The due date needs to be at or after
                //the start date.
                throw new LotusPimException(13L);
            }
            
            // DueDate and DueDateTime are both written with the same value. An item with a value
            // per occurrence gets it at this occurrence's index only.
            this.getLotusDocument().replaceItemValue("DueDate", this.getOccurrenceValue("DueDate", this.getEndDateTimeIndex(), theDueDateTime));
            this.getLotusDocument().replaceItemValue("DueDateTime", this.getOccurrenceValue("DueDateTime", this.getEndDateTimeIndex(), theDueDateTime));
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }	

    /**
    To set the importance.
    */
    public void setImportance(PimImportanceType theImportance)
	throws LotusPimException
    {
    }

	
    /**
    To set the location.
    */
    public void setLocation(String theLocation)
	throws LotusPimException
    {
        try
        {
            this.getLotusDocument().replaceItemValue("Location", theLocation);
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }
	
    /**
    To set the start date. The date is converted to a lotus.domino.DateTime object
    before comparing. This method will throw an exception if you try to set the
    start date to a date that is past the due date.
    
    When the Start date is set, the fields 'CalendarDateTime', 'StartDate' and
    'StartDateTime' are set.
    */
    public void setStartDate(java.util.Date theStartDate)
	throws LotusPimException
    {
        try
        {
            lotus.domino.DateTime theStartDateTime = this.getLotusSession().createDateTime(theStartDate);
            lotus.domino.DateTime theDueDateTime = this.getDueDateTime();
            
            // A missing due date is allowed here, so the start date can be set before any due date
            // exists.
            if (theDueDateTime != null &&
                (theDueDateTime.timeDifference(theStartDateTime)) < 0)
            {
                //Illegal operation. The due date needs to be at or after
                //the start date.
                throw new LotusPimException(13L);
            }
            
            // All three start fields get the same value, which keeps them consistent with one
            // another. An item with a value per occurrence gets it at this occurrence's index only.
            this.getLotusDocument().replaceItemValue("CalendarDateTime", this.getOccurrenceValue("CalendarDateTime", this.getStartDateTimeIndex(), theStartDateTime));
            this.getLotusDocument().replaceItemValue("StartDate", this.getOccurrenceValue("StartDate", this.getStartDateTimeIndex(), theStartDateTime));
            this.getLotusDocument().replaceItemValue("StartDateTime", this.getOccurrenceValue("StartDateTime", this.getStartDateTimeIndex(), theStartDateTime));
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }

    /**
    To set the subject.
    */
    public void setSubject(String theSubject)
	throws LotusPimException
    {
        try
        {
            this.getLotusDocument().replaceItemValue("subject", theSubject);
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }

    /**
    To set the text of the message.
    */
    public void setText(String theMessage)
	throws LotusPimException
    {
        try
        {
            // The document is saved with Body removed before the new item is built. If building
            // the rich text fails, Body is written back as plain text.
            this.getLotusDocument().removeItem("Body");
            this.getLotusDocument().save(true);
                
            //and now lets make the Body item with the new text...

            try
            {	        
                lotus.domino.RichTextItem theRichTextItem = this.getLotusDocument().createRichTextItem("Body");
                lotus.domino.RichTextStyle theRichTextStyle = this.getLotusSession().createRichTextStyle();
                // The new text gets a 9-point font style, which is applied to it because the style
                // is appended before the text.
                theRichTextStyle.setFontSize(9);
                theRichTextItem.appendStyle(theRichTextStyle);
                theRichTextItem.appendText(theMessage);
            }
            catch (Exception theException)
            {
                this.getLotusDocument().replaceItemValue("Body", theMessage);
            }
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }
    //------------------End specific methods-----------------------//



    //------------------Start general methods---------------------//
    /**
    Returns the message item for the forwarded message.
    */
    public PimMessageItem forward()
	throws LotusPimException
    {
        try
        {
            lotus.domino.Document theForwardedDocument = this.returnForwardDocument();
            
            // No forward document means null is returned, not an exception.
            if (theForwardedDocument == null) { return null; }
            
            //Set the message item title for the mail item.
            theForwardedDocument.replaceItemValue("Subject", "FW: Task Item forwarded ");			
            
            // The forwarded copy is wrapped as a plain task item, so the date indices of this
            // occurrence are not carried over.
            return new LotusPimTaskItem(theForwardedDocument, 
                                        this.getLotusPimSession(),
                                        this.getRecycle());
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }	

    /**
    Sends the task.
    */
    public void send()
	throws LotusPimException
    {
        try
        {
            // This only rewraps any failure from the parent send as a LotusPimException.
            super.send();
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }

    /**
    Forms a unique id from the note id plus the position of the recurrence dates
    in the StartDateTime and DueDateTime fields. The String looks like this:
    noteID+start_date_index:end_date_index.
    */
    public String getID()
	throws LotusPimException
    {
        try
        {
            // The ID has the form noteID+startIndex:endIndex, so a note ID of "8FA" with indices 0
            // and 2 gives "8FA+0:2". Changing either delimiter changes every ID this class hands
            // out.
            return (new StringBuffer().append(this.getLotusDocument().getNoteID())
                    .append(ID_DELIMITER)
                    .append(this.getStartDateTimeIndex())
                    .append(DATE_INDEX_DELIMITER)
                    .append(this.getEndDateTimeIndex())
                    ).toString();								
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }
    }

    /**
    Returns a name made of "Task: " along with the subject and location.
    */
    public String getName()
	throws LotusPimException
    {
        try
        {
            // An empty location still keeps the separator. For example, subject "Review" with no
            // location gives "Task: Review in ".
            return (new StringBuffer().append("Task: ").append(this.getSubject())
                    .append(" in ")
                    .append(this.getLocation())
                    ).toString();
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }		
    }

    /**
    updates the current document.
    */
    public void update()
	throws LotusPimException
    {
        try
        {
            // This only rewraps any failure from the parent update as a LotusPimException.
            super.update();
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }				
    }
    //------------------End general methods-----------------------//




    //------------------Start completed functionality---------------------//
    public PimTaskStatusType getStatus()
        throws LotusPimException
    {
        try
        {            
            lotus.domino.Document theDocument = this.getLotusDocument();
            
            // Only a DueState of 9 counts as complete. A missing item or any other value is
            // NOT_COMPLETE.
            if (theDocument.hasItem("DueState") &&
                (theDocument.getItemValueInteger("DueState") == 9))
            {
                return PimTaskStatusType.COMPLETE;
            }
            
            return PimTaskStatusType.NOT_COMPLETE;
        }
        catch (Exception theException)
        {
            //Incase we can't determine if it's completed, return as NOT_COMPLETE
            return PimTaskStatusType.NOT_COMPLETE;
        }
    }
    
    public void setStatus(PimTaskStatusType status)
        throws LotusPimException
    {
        try
        {
            // A null status leaves the document unchanged.
            if (status != null)
            {
                lotus.domino.Document theDocument = this.getLotusDocument();
                
                if (status.equals(PimTaskStatusType.COMPLETE))
                {
                    // Fields are written only on a real change of state, so setting COMPLETE twice
                    // keeps the first CompletedDateTime.
                    if (this.getStatus().equals((PimTaskStatusType.NOT_COMPLETE)))
                    {
                        theDocument.replaceItemValue("ASSIGNSTATE", new java.lang.Integer(9));
                        theDocument.replaceItemValue("CompletedDateTime", 
                            this.getLotusSession().createDateTime(new java.util.Date()));
                        theDocument.replaceItemValue("DueState",  new java.lang.Integer(9));
                        theDocument.replaceItemValue("NoticeType", "F");
                        theDocument.replaceItemValue("_ViewIcon", new java.lang.Integer(82));						
                    }
                }
                else
                {
                    // Going back to not complete removes the completion fields and sets DueState
                    // to 1. After this, getStatus reports NOT_COMPLETE.
                    if (this.getStatus().equals(PimTaskStatusType.COMPLETE))
                    {
                        //Remove the fields if they exist...
                        theDocument.removeItem("ASSIGNSTATE");
                        theDocument.removeItem("CompletedDateTime");
                        theDocument.removeItem("NoticeType");
                        theDocument.replaceItemValue("_ViewIcon",  new java.lang.Integer(168));
                        theDocument.replaceItemValue("DueState", new java.lang.Integer(1));						
                    }					
                }
            }
        }
        catch (Exception theException)
        {
            throw new LotusPimException(theException);
        }

    }
    //------------------End completed functionality-----------------------//

}

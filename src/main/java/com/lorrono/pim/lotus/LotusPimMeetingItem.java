package com.lorrono.pim.lotus;

import com.lorrono.pim.PimMeetingItemResponseType;
import com.lorrono.pim.interfaces.PimAppointmentItem;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMeetingItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.RichTextItem;
import lotus.domino.RichTextStyle;
import lotus.domino.Session;
import lotus.domino.ViewEntry;

/**
 * The Meeting item class for Lotus items
 *
 */
public class LotusPimMeetingItem extends LotusPimMailMessageItem
	implements PimMeetingItem {

	/**
	 * Created on the first call to getAssociatedAppointmentItem and reused after that. It wraps
	 * the same document as this meeting item.
	 */
	private LotusPimAppointmentItem m_oPimAppointmentItem;

	private LotusPimCalendar m_oPimCalendar;

	/**
	 * Constructor
	 */
	public LotusPimMeetingItem( ViewEntry oViewEntry, LotusPimCalendar oPimCalendar,
							LotusPimSession oLotusPimSession, Recycle oRecycle ) {

		super( oViewEntry, oLotusPimSession, oRecycle );

		m_oPimCalendar=oPimCalendar;

	}

	/**
	 * Constructor
	 */
	public LotusPimMeetingItem( Document oDocument, LotusPimCalendar oPimCalendar,
			LotusPimSession oLotusPimSession, Recycle oRecycle ) {

		super( oDocument, oLotusPimSession, oRecycle );

		m_oPimCalendar=oPimCalendar;

	}

	/*
	 * [internal]
	 * getLotusPimCalendar
	 */
	private LotusPimCalendar getLotusPimCalendar() {

		return(m_oPimCalendar);

	}

	/**
	 * Returns a response to this mail message.
	 * Do a send( ) on the message Item (after setting its contents) to
	 * send the message.
	 *
	 * @return a message where all the things are set (like to, body, attatchments etc)
	 * @see com.lorrono.pim.interfaces.PimMessageItem
	 * @exception PimException
	 */
	public PimMailMessageItem reply( ) throws LotusPimException {

		try {

			Document oDocument;

			// false limits the reply to the sender. replyAll passes true to include every
			// recipient.
			oDocument=getLotusDocument( ).createReplyMessage( false );
			// If no reply document is created, callers get null rather than an exception.
			if( oDocument==null ) {

				return( null );

			}

			// make sure we recycle this document
			Recycle oRecycle=getRecycle( );
	    		// Added to the shared recycle list so the new document is freed along with the
	    		// others.
	    		oRecycle.add( oDocument );

		    	// The reply is wrapped as a mail item, so its send(), setSubject() and setBody()
		    	// work.
		    	return( new LotusPimMailItem( oDocument, getLotusPimSession( ), getRecycle( ) ) );

		} catch( Exception oException ) {

			throw new LotusPimException( oException );

		}

	}

	/**
	 * Helper to retrieve the real document from the underlying structure
	 * and use it for creating reply
	 *
	 * @return a new mail message where all the things are set (like to, body, 
	 * attatchments etc)
	 * @see com.lorrono.pim.interfaces.PimMessageItem 
	 * @exception PimException
	 */
	public PimMailMessageItem replyAll( ) throws LotusPimException {

		try {

			Document oDocument;

			// true includes all recipients of the original, unlike reply().
			oDocument=getLotusDocument( ).createReplyMessage( true );
			if( oDocument==null ) {

				return( null );

			}

			// make sure we recycle this document
			Recycle oRecycle=getRecycle( );
		    	oRecycle.add( oDocument );

	    		return( new LotusPimMailItem( oDocument, getLotusPimSession( ), getRecycle( ) ) );

		} catch( Exception oException ) {

			throw new LotusPimException( oException );

		}

	}

	/**
	 * Forwards the message. The forward message is dated now,
	 * so its not a copy. Contents, attachments etc will be a copy.
	 * @return a message whose contents (body/attachments) are a copy of the original message
	 * @exception PimException
	 */
	 public PimMessageItem forward( ) throws LotusPimException {

		try {

			Document oDocument;

			oDocument=returnForwardDocument( );
			if( oDocument==null ) {

				return( null );

			}

			// reset the title
			oDocument.replaceItemValue( "Subject", "FW: Meeting Item forwarded ");

		    	// Wrapped as a mail item, so send() on the forward sends it.
		    	return( new LotusPimMailItem( oDocument, getLotusPimSession( ), getRecycle( ) ) );

		} catch( Exception oException ) {

			throw new LotusPimException( oException );

		}

	 }

	/**
	 * Not supported for meeting items; does nothing.
	 * @exception PimException
	 */
	public void send( ) throws LotusPimException {

		// this operation is not supported

	}

	/**
	 * Returns the messages Subject prefixed with "MeetingItem: ".
	 *
	 *@return The prefixed subject of the entry.
	 *@exception PimException
	 */
	public String getName( ) throws LotusPimException {

		// getSubject() is inherited. A subject of "Review" gives "MeetingItem: Review", and a null
		// subject gives "MeetingItem: null".
		return( new StringBuffer( "MeetingItem: " ).append( getSubject( ) ).toString( ) );

	}

	/**
	 * Not supported for meeting items; does nothing.
	 *
	 *@param szSubject ignored
	 *@exception PimException
	 */
	public void setSubject( String szSubject) throws LotusPimException {

		// We can't set the subject of a Meeting request from a Meeting Response

	}

	/**
	 *Returns the appointment item backed by this meeting's document.
	 *
	 *@return The associated appointment item.
	 *@exception PimException
	 */
	public PimAppointmentItem getAssociatedAppointmentItem( ) throws LotusPimException {

		try {

			if( m_oPimAppointmentItem==null ) {

				// The appointment wraps this meeting's own document, so item changes made through
				// either wrapper land on the same document.
				m_oPimAppointmentItem=new LotusPimAppointmentItem( getLotusDocument( ),
								getLotusPimSession( ), getRecycle( ) );

			}

			return( m_oPimAppointmentItem );

		} catch( Exception oException ) {

			throw new LotusPimException( oException );

		}

	}

	/**
	 * Not supported for meeting items; does nothing.
	 *
	 *@param oBody ignored
	 *@exception PimException
	 */
	public void setBody( String oBody) throws LotusPimException {

		// We can't set the body of a Meeting request from a Meeting Response

	}

	/**
	 * Respond to the meeting request
	 *
	 *@param oPimMeetingItemResponseType
	 *@exception PimException
	 */
	public void respond( PimMeetingItemResponseType oPimMeetingItemResponseType ) throws LotusPimException {

		Recycle oRecycle;

		// get the associated recycle
		oRecycle=getRecycle( );

		try {

			// A null response type throws here and is reported as a LotusPimException. TENTATIVE
			// takes the same path as ACCEPTED, but its notice has NoticeType "P" and a
			// "Tentatively Accepted: " subject. Any other type does nothing.
			if( oPimMeetingItemResponseType.equals( PimMeetingItemResponseType.ACCEPTED ) ||
				oPimMeetingItemResponseType.equals( PimMeetingItemResponseType.TENTATIVE ) ) {

				Document oDocument;
	    			Document oAppointmentDocument;

				// create a new document in the database
				oDocument=getLotusDatabase( ).createDocument( );
				// Added to the recycle list at once so it is freed even if a later step throws.
				oRecycle.add( oDocument );

				// copy all items over
				getLotusDocument( ).copyAllItems( oDocument, true );

				boolean bTentative=oPimMeetingItemResponseType.equals( PimMeetingItemResponseType.TENTATIVE );

				// notes required stored items
				oDocument.replaceItemValue( "NoticeType", bTentative ? "P" : "A" );
				// These values are set after copyAllItems so they override the copied ones.
				// Copying afterwards would overwrite them again.
				oDocument.replaceItemValue( "_ViewIcon", new Integer( 83 ) );
				// With a Topic of "Budget" the subject becomes "Accepted: Budget".
				oDocument.replaceItemValue( "Subject", new StringBuffer( bTentative ? "Tentatively Accepted: " : "Accepted: " ).
						append( getLotusDocument( ).getItemValueString( "Topic" ) ).toString( ) );

				// append other items
				oDocument.replaceItemValue( "Principal", getLotusSession( ).getUserName( ) );
				oDocument.replaceItemValue( "ExcludeFromView", "" );
				oDocument.replaceItemValue( "AppointmentType", "3" );

				// my (the person accepted name ) becomes the from sender
				oDocument.replaceItemValue( "From", getLotusSession( ).getUserName( ) );

				// add the Chair (the originator of the meeting request)
				// to the Send To list for the acceptance letter
				oDocument.replaceItemValue( "SendTo", getLotusDocument( ).getItemValueString( "Chair" ) );


				// create a new LotusPimMailMessage
				LotusPimMailMessageItem oLotusPimMailMessageItem;
				// The response goes out through a plain mail item wrapping the new document,
				// addressed only to the chair.
				oLotusPimMailMessageItem=new LotusPimMailMessageItem( oDocument,
						getLotusPimSession( ), getRecycle( ) );

				// send it
				oLotusPimMailMessageItem.sendMeetingResponse( );

				//create an appointment in your calendar (unfortunately notes treats meetings like appointments)
				oAppointmentDocument=getLotusDocument( );
	    			// From here on this meeting's own document is edited in place into a calendar
	    			// appointment, and nothing is stored until update() below. The response is
	    			// already sent by then, so a failure here leaves a sent reply without a
	    			// calendar entry.
	    			oAppointmentDocument.replaceItemValue( "$BusyName", getLotusSession( ).getUserName( ) );
	    			oAppointmentDocument.replaceItemValue( "$BusyPriority", "1" );
    				oAppointmentDocument.replaceItemValue( "$Revisions",
					  getLotusSession( ).createDateTime( new java.util.Date( ) ) );
	    			oAppointmentDocument.replaceItemValue( "$UpdatedBy",
					 getLotusSession( ).getUserName( ) );
				DateTime oCalendarDateTime;
				// Only the first StartDateTime value is used. If that list is empty,
				// CalendarDateTime is written as null.
				Vector vStartDateTime=oAppointmentDocument.getItemValue( "StartDateTime" );
				if( !vStartDateTime.isEmpty( ) ) {
					oCalendarDateTime=(DateTime)vStartDateTime.firstElement( );
				} else {
					oCalendarDateTime=null;
				}
				oAppointmentDocument.replaceItemValue( "CalendarDateTime", oCalendarDateTime);
	    			oAppointmentDocument.replaceItemValue( "Form", "Appointment" );
	    			oAppointmentDocument.replaceItemValue( "NoticeType", "A" );
				oAppointmentDocument.replaceItemValue( "OrgTable", "CO" );
				// get the chair, sendto and copyto name lists
				Vector vParticipants=new Vector( );
				// Participants holds the chair first, then every SendTo value, then every CopyTo
				// value. Duplicates are kept.
				vParticipants.add( oAppointmentDocument.getItemValueString( "Chair" ) );
				vParticipants.addAll( oAppointmentDocument.getItemValue( "SendTo" ) );
				vParticipants.addAll( oAppointmentDocument.getItemValue( "CopyTo" ) );
				oAppointmentDocument.replaceItemValue( "Participants", vParticipants );
				oAppointmentDocument.replaceItemValue( "Subject", oAppointmentDocument.getItemValueString( "Topic" ) );
	    			oAppointmentDocument.replaceItemValue( "SMTPKeepNotesItems", "1" );
	    			oAppointmentDocument.replaceItemValue( "_ViewIcon", new Integer( 158 ) );

				// "1" marks a repeating meeting. Only then are the repeat flag and instance dates
				// set, and a child document added after update().
				String szOrgRepeat=oAppointmentDocument.getItemValueString( "OrgRepeat" );
				if( szOrgRepeat!=null && szOrgRepeat.equals( "1" ) ) {

    					oAppointmentDocument.replaceItemValue( "$CSFlags", "c" );
    					oAppointmentDocument.replaceItemValue( "RepeatInstanceDates", oAppointmentDocument.getItemValue( "RepeatDates" ) );

				}

				// update the document with any changes we've made
				update( );

				// if it's a repeating appointment then add a child document
				if( szOrgRepeat!=null ) {

					if( szOrgRepeat.equals( "1" ) ) {

						addChildDocumentToThisMeetingItem( );

					}

				}

			} else if( oPimMeetingItemResponseType.equals( PimMeetingItemResponseType.DECLINED ) ) {

				// Declining builds the same response as accepting, but with NoticeType "R", icon
				// 84 and a "Declined: " subject. No appointment fields and no child document are
				// written.
				Document oDocument;

				// create a new document in the database
				oDocument=getLotusDatabase( ).createDocument( );
				oRecycle.add( oDocument );

				// copy all items over
				getLotusDocument( ).copyAllItems( oDocument, true );

				// notes required stored items
				oDocument.replaceItemValue( "NoticeType", "R" );
				oDocument.replaceItemValue( "_ViewIcon", new Integer( 84 ) );
				oDocument.replaceItemValue( "Subject", new StringBuffer( "Declined: " ).
						append( getLotusDocument( ).getItemValueString( "Topic" ) ).toString( ) );

				// append other items
				oDocument.replaceItemValue( "Principal", getLotusSession( ).getUserName( ) );
				oDocument.replaceItemValue( "ExcludeFromView", "" );
				oDocument.replaceItemValue( "AppointmentType", "3" );

				// my (the person accepted name ) becomes the from sender
				oDocument.replaceItemValue( "From", getLotusSession( ).getUserName( ) );

				// add the Chair (the originator of the meeting request)
				// to the Send To list for the acceptance letter
				oDocument.replaceItemValue( "SendTo", getLotusDocument( ).getItemValueString( "Chair" ) );

				// create a new LotusPimMailMessage
				LotusPimMailMessageItem oLotusPimMailMessageItem;
				oLotusPimMailMessageItem=new LotusPimMailMessageItem( oDocument,
						getLotusPimSession( ), getRecycle( ) );

				// send it
				oLotusPimMailMessageItem.sendMeetingResponse( );

				//update this item with new important headers
				Document oUpdateDocument=getLotusDocument( );

				// notes required stored items
				oUpdateDocument.replaceItemValue( "NoticeType", "R" );
				// This meeting's own document is relabelled as declined. Its From is set to the
				// chair here, not to the current user.
				oUpdateDocument.replaceItemValue( "_ViewIcon", new Integer( 84 ) );
				oUpdateDocument.replaceItemValue( "Subject", new StringBuffer( "Declined: " ).
						append( getLotusDocument( ).getItemValueString( "Topic" ) ).toString( ) );

				// append other items
				oUpdateDocument.replaceItemValue( "ExcludeFromView", "" );
				oUpdateDocument.replaceItemValue( "AppointmentType", "3" );

				// my (the person accepted name ) becomes the from sender
				oUpdateDocument.replaceItemValue( "From", getLotusDocument( ).getItemValueString( "Chair" ) );

				// Saves the relabelled meeting. The decline has already been sent at this point.
				update( );

			}

		} catch( Exception oException ) {

			// Steps already done, such as a sent response, are not undone when a later step fails.
			throw new LotusPimException( oException );

		}

	}

	/**
	 * Add a child document to the meeting item
	 *
	 */
	private void addChildDocumentToThisMeetingItem( ) throws LotusPimException {

		// Builds and saves a response document for a repeating meeting. Recipient lists, dates and
		// body come from this meeting's document, while Principal, Chair and From are set to the
		// current user. Called from respond() only when OrgRepeat is "1".
		try {

			// get the associated recycle
			Recycle oRecycle=getRecycle( );

			// create a new document in the database
			Document oChildDocument=getLotusDatabase( ).createDocument( );
			oRecycle.add( oChildDocument );

			Document oParentDocument=getLotusDocument( );
			Session oSession=getLotusSession( );

			oChildDocument.replaceItemValue( "SendTo",
							 oParentDocument.getItemValue( "SendTo" ) );
			oChildDocument.replaceItemValue( "CopyTo",
							 oParentDocument.getItemValue( "CopyTo" ) );
			oChildDocument.replaceItemValue( "BlindCopyTo",
							 oParentDocument.getItemValue( "BlindCopyTo" ) );
			oChildDocument.replaceItemValue( "OptionalAttendees",
							 oParentDocument.getItemValue( "OptionalAttendees" ) );
			oChildDocument.replaceItemValue( "AltFYINames",
							 oParentDocument.getItemValue( "AltFYINames" ) );
			oChildDocument.replaceItemValue( "AltOptionalNames",
							 oParentDocument.getItemValue( "AltOptionalNames" ) );
			oChildDocument.replaceItemValue( "AltRequiredNames",
							 oParentDocument.getItemValue( "AltRequiredNames" ) );
			oChildDocument.replaceItemValue( "AppointmentType", "3" );
			oChildDocument.replaceItemValue( "FYIAttendees",
							 oParentDocument.getItemValue( "FYIAttendees" ) );
			oChildDocument.replaceItemValue( "INetFYINames",
							 oParentDocument.getItemValue( "INetFYINames" ) );
			oChildDocument.replaceItemValue( "INetOptionalNames",
							 oParentDocument.getItemValue( "INetOptionalNames" ) );
			oChildDocument.replaceItemValue( "INetRequiredNames",
							 oParentDocument.getItemValue( "INetRequiredNames" ) );
			oChildDocument.replaceItemValue( "Recipients",
							 oParentDocument.getItemValue( "Recipients" ) );
			oChildDocument.replaceItemValue( "RequiredAttendees",
							 oParentDocument.getItemValue( "RequiredAttendees" ) );
			oChildDocument.replaceItemValue( "_ViewIcon", new Integer( 158 ) );
			oChildDocument.replaceItemValue( "StorageFYINames",
							 oParentDocument.getItemValue( "StorageFYINames" ) );
			oChildDocument.replaceItemValue( "StorageOptionalNames",
							 oParentDocument.getItemValue( "StorageOptionalNames" ) );
			oChildDocument.replaceItemValue( "StorageRequiredNames",
							 oParentDocument.getItemValue( "StorageRequiredNames" ) );

			oChildDocument.replaceItemValue ("$PublicAccess", "1" );

			// see if this stored database info is required for what I'm doing here...
			oChildDocument.replaceItemValue( "Principal", oSession.getUserName( ) );
			oChildDocument.replaceItemValue( "$AltPrincipal", oSession.getUserName( ) );
			oChildDocument.replaceItemValue( "$LangPrincipal", "" );
			oChildDocument.replaceItemValue( "Chair", oSession.getUserName( ) );
			oChildDocument.replaceItemValue( "AltChair", oSession.getUserName( ) );
			oChildDocument.replaceItemValue( "$LangChair", "" );

			// see what this is for...
			Vector vExcludeFromView=new Vector( );
			vExcludeFromView.add( "D" );
			vExcludeFromView.add( "S" );
			oChildDocument.replaceItemValue( "ExcludeFromView", vExcludeFromView );

			oChildDocument.replaceItemValue( "SequenceNum", new Integer( 1 ) );
			oChildDocument.replaceItemValue( "$CSVersion", "2" );
			oChildDocument.replaceItemValue( "MailFirstPass", "1" );
			oChildDocument.replaceItemValue( "$SMTPKeepNotesItems", "1" );
			oChildDocument.replaceItemValue( "WebDateTimeInit", "1" );
			oChildDocument.replaceItemValue( "OrgTable", "CO" );
			oChildDocument.replaceItemValue( "RepeatFromEnd", "" );
			oChildDocument.replaceItemValue( "OrgRepeat", "1" );
			oChildDocument.replaceItemValue( "$WebFlags", "J" );
			oChildDocument.replaceItemValue( "Form", "Appointment" );
			oChildDocument.replaceItemValue( "$ExpandGroups", "3" );
			oChildDocument.replaceItemValue( "Logo", "stdNotesLtr0" );
			oChildDocument.replaceItemValue( "SaveOptions", "" );
			oChildDocument.replaceItemValue( "MailOptions", "0" );
			oChildDocument.replaceItemValue( "Sign", "0" );
			oChildDocument.replaceItemValue( "Encrypt", "0" );

			// copy over the parent "From","subject", "location"  and body
			oChildDocument.replaceItemValue( "From", oSession.getUserName( ) );
			oChildDocument.replaceItemValue( "location",
				oParentDocument.getItemValue( "location" ) );
			oChildDocument.replaceItemValue( "subject",
				oParentDocument.getItemValue( "subject" ) );

			// attempt to create a rich text body form this parent's body
			try {

	    			// If any rich-text step throws, Body falls back to a copy of the parent's
	    			// plain Body values.
	    			RichTextItem oRichTextItem=oChildDocument.createRichTextItem( "Body" );
				RichTextStyle oRichTextStyle=getLotusSession( ).createRichTextStyle( );
				oRichTextStyle.setFontSize(9);

				// apply the style, then append the parent's body text
				oRichTextItem.appendStyle( oRichTextStyle );
				// Only the parent's Body text is appended, at 9 point. Formatting from the parent
				// is not carried over.
				oRichTextItem.appendText( oParentDocument.getItemValueString( "Body" ) );

			} catch( Exception oException ) {

				// can't copy the rich text in, so just copy the text body over
				oChildDocument.replaceItemValue( "Body",
								 oParentDocument.getItemValue( "Body" ) );

			}

			oChildDocument.replaceItemValue( "AppointmentType", "3" );
			oChildDocument.replaceItemValue( "Repeats", "1" );
			oChildDocument.replaceItemValue( "StartDate",
				 oParentDocument.getItemValue( "StartDate" ) );
			oChildDocument.replaceItemValue( "StartTime",
				 oParentDocument.getItemValue( "StartTime" ) );
			oChildDocument.replaceItemValue( "EndDate",
				 oParentDocument.getItemValue( "EndDate" ) );
			oChildDocument.replaceItemValue( "EndTime",
				 oParentDocument.getItemValue( "EndTime" ) );
			oChildDocument.replaceItemValue( "_ViewIcon", new Integer( 158 ) );
			oChildDocument.replaceItemValue( "$RefOptions", "1" );
			oChildDocument.replaceItemValue( "$CSFlags", "i" );
			oChildDocument.replaceItemValue( "$BusyName", oSession.getUserName( ) );
			oChildDocument.replaceItemValue( "$BusyPriority", "1" );

			// create the start date time from the repeat dates
			oChildDocument.replaceItemValue( "STARTDATETIME",
							 oParentDocument.getItemValue( "RepeatDates" ) );

			// create the end date times from the repeat dates
			Vector vRepeatDates=oParentDocument.getItemValue( "RepeatDates" );
			// EndDateTime gets one value per repeat date: that repeat date's day with the clock
			// time of the first EndTime value, in the JVM's default time zone. Repeat dates D1 and
			// D2 with an EndTime of 15:30:00 give D1 at 15:30:00 and D2 at 15:30:00.
			Vector vEndDateTimes=new Vector( );

			// get the end time
			Vector vEndTime=oParentDocument.getItemValue( "EndTime" );

			// Without an EndTime value the list stays empty and EndDateTime is written empty,
			// while STARTDATETIME still holds every repeat date.
			if( vEndTime!=null ) {

				if( vEndTime.size( )>=1 ) {

					DateTime oEndTimeDateTime=(DateTime)vEndTime.elementAt( 0 );

					// create a calendar that has this time
					Calendar oCalendarTimeEnd=Calendar.getInstance( );
					oCalendarTimeEnd.setTime( oEndTimeDateTime.toJavaDate( ) );

					int iHour=oCalendarTimeEnd.get( Calendar.HOUR_OF_DAY );
					int iMinute=oCalendarTimeEnd.get( Calendar.MINUTE );
					int iSecond=oCalendarTimeEnd.get( Calendar.SECOND );

					for( int i=0;i<vRepeatDates.size( );i++ ) {

						// get the repeat date
						DateTime oRepeatDateDateTime=(DateTime)vRepeatDates.elementAt( i );

						// create a Calendar with this date
						Calendar oCalendarDate=Calendar.getInstance( );
						oCalendarDate.setTime( oRepeatDateDateTime.toJavaDate( ) );

						// get the year, month and day from this calendar date
						int iYear=oCalendarDate.get( Calendar.YEAR );
						int iMonth=oCalendarDate.get( Calendar.MONTH );	// zero based
						int iDay=oCalendarDate.get( Calendar.DATE );

						// create new calendar using the year month and date from above
						// and the hour, minute and second of the end time
						Calendar oCalendar=Calendar.getInstance( );
						// Keeps the repeat date's day and the end time's clock, so EndDateTime
						// lines up index for index with STARTDATETIME.
						oCalendar.set( iYear, iMonth, iDay, iHour, iMinute, iSecond );
						Date oEndDateTime=oCalendar.getTime( );

						// add the date to the vector
						DateTime oNotesDateTime=oSession.createDateTime( oEndDateTime );
						vEndDateTimes.add( oNotesDateTime );

					}

				}

			}

			// remember oChildDocument.replaceItemValue( "STARTDATETIME"...
			// it should be the same as "RepeatDates"
			oChildDocument.replaceItemValue( "EndDateTime", vEndDateTimes );
			// Start, calendar and instance lists all come from RepeatDates. When EndTime is
			// present they share order and length with EndDateTime.
			oChildDocument.replaceItemValue( "CalendarDateTime", oParentDocument.getItemValue( "RepeatDates" ) );
			oChildDocument.replaceItemValue( "RepeatInstanceDates", oParentDocument.getItemValue( "RepeatDates" ) );
			// The child is then linked as a response to the parent and saved. respond() has
			// already saved the parent through update().
			oChildDocument.replaceItemValue( "$UpdatedBy", oSession.getUserName( ) );

			// show that this document is a child of the parent
			oChildDocument.makeResponse( oParentDocument );

			// save it
			oChildDocument.save( true, true );

		} catch( Exception oException ) {

			throw new LotusPimException( oException );

		}

	}

}

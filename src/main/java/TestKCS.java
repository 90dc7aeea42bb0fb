/*
 * Logs on to a Lotus mail store through a PIM container and reads the inbox many times: total
 * counts, filtered counts, a page of up to 20 messages, and a single message fetched by ID. main
 * gets the container from getPimContainer and runs a 1000-pass loop of getSingleMail,
 * getNoOfFilteredMessages and getMessages. Each of these reopens the inbox folder and its items.
 * prepareFilter is shared by the count and the page methods, so both read the same filter codes.
 * getSingleMail marks the message read and passes its sender, attachments and recipients to the
 * _set helpers, which resolve addresses through the two getSmtp methods.
 */
import com.lorrono.pim.PimContainerType;
import com.lorrono.pim.PimFactory;
import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.PimRecipientType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAppointmentItem;
import com.lorrono.pim.interfaces.PimAttachmentItems;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimInbox;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMailItem;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.interfaces.PimMeetingItem;
import com.lorrono.pim.interfaces.PimRecipientItem;
import com.lorrono.pim.interfaces.PimRecipientItems;
import com.lorrono.pim.interfaces.PimUserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

public class TestKCS {
	/**
	 * Used in place of a subject that is null or only whitespace.
	 */
	private static String LABEL_NO_SUBJECT = "(No Subject)";

	/** Creates new TestKCS */
	public TestKCS() {
	}
 /**
     * @param args the command line arguments
     */
    public static void main(String[] args)  {
        try {
        // getPimContainer returns null when logon fails, and nothing more is done.
        PimContainer pmmPim = getPimContainer();
        if (pmmPim == null) return;
        getTotalMessages(pmmPim);
        
        // Filter code 1 matches no branch in prepareFilter, so this counts every inbox item.
        int i = getNoOfFilteredMessages(pmmPim, 1,0);
        // With startingRecord 0 and count 20, this walks indexes 0 to 19 of the sorted, unfiltered
        // inbox.
        getMessages(pmmPim, 1,0, 0, 20);
        
        String entryID = "5A67E2A0F622683B07256D12008213B1";
                        
        // Each pass reuses the one logged-on container. After the first pass, getSingleMail finds
        // the same message already marked read.
        for (int j = 0; j < 1000; j++){
        	getSingleMail(pmmPim, entryID);
        	int k = getNoOfFilteredMessages(pmmPim, 1,0);
            getMessages(pmmPim, 1,0, 0, 20);
        }
        
        getTotalMessages(pmmPim);
        
        pmmPim.logoff();
        
        }catch(Exception e){
        	e.printStackTrace();
        }
       
    }
    
    public static PimContainer getPimContainer(){
    	try {
			// The user name, password and server must be set on the user info before logon is
			// called.
			PimContainer pmmPim = PimFactory.getContainer(PimContainerType.LOTUS);
			// set logon properties
			PimUserInfo pmiUser = pmmPim.addUserInfo();
			pmiUser.set(PimUserInfoParameter.LOTUS_USERNAME, "Sample User");
			pmiUser.set(PimUserInfoParameter.LOTUS_PASSWORD, "YOUR_PASSWORD");
			pmiUser.set(PimUserInfoParameter.LOTUS_SERVER, "domino.example");
			
		    pmmPim.logon();
		    return pmmPim;
    	} catch (Exception e) {
			e.printStackTrace();
		}
    	// Any failure, including a failed logon, returns null, and main checks for it.
    	return null;
    }
	
	public static void getTotalMessages(PimContainer pmmPim){
		int totalUnReadCount =0;
		int totalMessageCount =0;
		try {			
			PimInbox oPimInbox = (PimInbox)pmmPim.getFolder(PimFolderType.INBOX);
			PimMailMessageItems oMessageItems = (PimMailMessageItems) oPimInbox.getItems();
			// The total is read before the unread filter is set. After setUnread(true) the same
			// collection reports only unread items, so this order gives both numbers.
			totalMessageCount = oMessageItems.getCount();
			oMessageItems.getMailMessageItemFilter().setUnread(true);
			totalUnReadCount = oMessageItems.getCount();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static int getNoOfFilteredMessages(PimContainer pmmPim, int filterForUnr, int filterForDate){
		try {			
			PimInbox oPimInbox = (PimInbox)pmmPim.getFolder(PimFolderType.INBOX);
			PimMailMessageItems oMessageItems = (PimMailMessageItems) oPimInbox.getItems();		
			// The filter must be applied before getCount, because the count reflects the active
			// filter.
			prepareFilter(oMessageItems, filterForUnr, filterForDate);
			return oMessageItems.getCount();						
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failure returns 0, the same value an empty inbox gives.
		return 0;		
	}
	
	/**
	 * filterForUnr 2 filters for unread messages, 3 for high importance, and 4 for a start time
	 * (unless filterForDate is 1). Any other value sets no filter. Failures are only printed.
	 */
	private static void prepareFilter(PimMailMessageItems oMessageItems, int filterForUnr, int filterForDate)
	{
		try {
			if (filterForUnr == 2){
				oMessageItems.getMailMessageItemFilter().setUnread(true);				
			} else if (filterForUnr == 3){
				oMessageItems.getMailMessageItemFilter().setImportance(PimImportanceType.HIGH);
			} else if (filterForUnr == 4 && filterForDate != 1){
				java.util.Calendar cal = java.util.Calendar.getInstance();
				
				// The start time is midnight today. filterForDate 3, 4 and 5 move it back 7, 30 or
				// 60 days, and any other value keeps today. For example, with 3 on the 20th, the
				// start is midnight on the 13th.
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
				
				if (filterForDate == 3)
					cal.add(Calendar.DATE, -7);
				else if (filterForDate == 4)
					cal.add(Calendar.DATE, -30);
				else if (filterForDate == 5)
					cal.add(Calendar.DATE, -60);

				// Only items from the computed start time onward remain in the collection.
				oMessageItems.getMailMessageItemFilter().setStartTime(cal.getTime());			
			}	
		}catch (Exception e){
			e.printStackTrace();		
		}
				
	}
	public static void getMessages(PimContainer pmmPim, int filterForUnr, int filterForDate, int startingRecord, int count){
		
		PimMailMessageItem oMessageItem = null;
		Vector result = new Vector();
		
		try
		{				
			 PimInbox oPimInbox = (PimInbox)pmmPim.getFolder(PimFolderType.INBOX);
			 PimMailMessageItems oMessageItems = (PimMailMessageItems) oPimInbox.getItems();
			 prepareFilter(oMessageItems, filterForUnr, filterForDate);
			 // The sort runs after filtering, so positions 0, 1, … follow descending order within
			 // the filtered set.
			 oMessageItems.sort(PimSortType.DESCENDING);
			
			// The window is from startingRecord up to, but not including, startingRecord+count.
			// With start 0 and count 20 on an inbox of 12 items, the check below stops the loop
			// after index 11.
			for (int i = startingRecord; i < (startingRecord+count); i++){
				if (i >= oMessageItems.getCount()) break;
					oMessageItem = oMessageItems.getMailMessageItem(i);
				// Items that are neither mail nor meeting items are skipped but still use up a
				// slot in the window.
				if (!(oMessageItem instanceof PimMailItem || oMessageItem instanceof PimMeetingItem)){
					continue;
				}
					String subject ="";
					String from = "";		
					String to = "";
					boolean unread = false;
					boolean attachment = false;
					String id = "";
					java.util.Date messageTime =null;
					
					
				if (oMessageItem instanceof PimMailItem){
					 PimMailItem pmiMM = (PimMailItem)oMessageItem;
					 subject = pmiMM.getSubject();
					 if (isEmptyOrNull(subject)) subject= LABEL_NO_SUBJECT;
					 unread = pmiMM.getUnread();
					 PimAddressEntryItem pmiSender = pmiMM.getSender();
					 if (pmiSender != null && !pmiSender.equals("")){
					 	from = pmiSender.getName();	
					 	// When the sender has a blank name, its email address is used instead.
					 	if (from == null || from.trim().length() == 0){
					 		from = pmiSender.getEmailAddress();
					 	}	
					 }				 
					 // attachment is set only when the mail has at least one attachment item.
					 int attachmentCount = pmiMM.getAttachmentItems().getCount();
					 if (attachmentCount > 0) attachment = true;
					 
				
					 id = pmiMM.getID();
					 messageTime = pmiMM.getTimeReceived();
				} else {
					 PimMeetingItem pmiMM = (PimMeetingItem)oMessageItem;
					 // For a meeting item, the subject and the organizer come from its associated
					 // appointment, not from the item itself.
					 PimAppointmentItem assoc = pmiMM.getAssociatedAppointmentItem();
					 subject = assoc.getSubject();
					if (isEmptyOrNull(subject)) subject= LABEL_NO_SUBJECT;
					 assoc.getImportance();
					 unread = pmiMM.getUnread();							
					 PimItem oSender = assoc.getOrganizer();
					 if (oSender != null && !oSender.equals("")){
					 	from = oSender.getName();
					 }					
					 // Meeting items are never flagged as having attachments.
					 attachment = false;
					
					 id = pmiMM.getID();
					 messageTime = pmiMM.getTimeReceived();
				}
				
						
			}
			
		} catch (Exception e){
			e.printStackTrace();
			
		}		
		
	}
	
// Get a single email Item	
	public static void getSingleMail(PimContainer pmmPim, String id){
			
		PimMailMessageItems oMessageItems;
		try {
			PimInbox oPimInbox = (PimInbox)pmmPim.getFolder(PimFolderType.INBOX);
			oMessageItems = (PimMailMessageItems) oPimInbox.getItems();
			// The sorted collection is passed on, so _setPreviousNext reads its first and last
			// items in descending order.
			oMessageItems.sort(PimSortType.DESCENDING);
			PimMailMessageItem oMessageItem = oMessageItems.getMailMessageItem(id);
			System.out.println("subject ="+oMessageItem.getSubject());
			_getSingleMail(oMessageItem, oMessageItems, id);		
   		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void _getSingleMail(PimMailMessageItem oMessageItem, PimMailMessageItems oMessageItems, String id) {
	
		try {
			if (oMessageItem instanceof PimMailItem) {
				PimMailItem pmiMM = (PimMailItem)oMessageItem;
				// update saves the read flag, so from then on an unread filter (code 2) no longer
				// counts this message.
				pmiMM.setUnread(false);
				pmiMM.update();
				
				String subject = "";
				String body = "";
				java.util.Date messageTime = null;
				String id1 = pmiMM.getID();
				messageTime = pmiMM.getTimeReceived();
				body = pmiMM.getBody();
				subject = pmiMM.getSubject();
			
				//Sender Details
				PimAddressEntryItem pmiSender = pmiMM.getSender();		
				// _setSender returns at once for a null sender.
				_setSender(pmiSender);
								 
				PimAttachmentItems oAttachmentItems = (PimAttachmentItems) pmiMM.getAttachmentItems();
				_setAttachments(oAttachmentItems);
				
	       		PimRecipientItems oRecipientItems = pmiMM.getRecipientItems();
				_setRecipients(oRecipientItems);			

				// Compares the message ID with the IDs at the two ends of the sorted collection.
				_setPreviousNext(oMessageItems, id);			
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	
	private static void _setPreviousNext(PimMailMessageItems oMessageItems, String id) throws PimException {
		String first = ((PimItem)oMessageItems.getFirstMailMessageItem()).getID();
		String last = ((PimItem)oMessageItems.getLastMailMessageItem()).getID();
		if (!id.equals(first)){
		}
		if (!id.equals(last)){
		}

	}
	
	private static void _setSender(PimAddressEntryItem pmiSender) throws PimException {
		// A null sender is skipped without error.
		if (pmiSender != null){
			String smtp = getSmtpMailAddressFromAddressEntry(pmiSender);
			String busPhone = pmiSender.getBusinessTelephoneNumber();
			String mobPhone = pmiSender.getMobileTelephoneNumber();			
		}
	}
	
	private static void _setAttachments(PimAttachmentItems oAttachmentItems) throws PimException {
		int attachmentCount = oAttachmentItems.getCount();				
		// The array has one slot per attachment, so index i lines up with getAttachmentItem(i).
		String[] attachmentNames = new String[attachmentCount];
				
		for (int i=0; i<attachmentCount; i++) {
			PimItem oAttachment = (PimItem)oAttachmentItems.getAttachmentItem(i);
			
			 attachmentNames[i] = oAttachment.getName();
		}
	}
	
	
	private static String getSmtpMailAddressFromAddressEntry(PimAddressEntryItem item) {
		try {
			String smtp = null;
			String address = item.getEmailAddress();
			// When the email address is null or empty, the entry's name is used instead.
			if (address == null || address.equals("")) {						
				address = ((PimItem)item).getName();	
			}
			smtp = address;					
			return smtp;	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;	
	}
	
	
	private static void _setRecipients(PimRecipientItems oRecipientItems) throws PimException {
		
		ArrayList arrayListTo = new ArrayList();
		ArrayList arrayListCc = new ArrayList();
		ArrayList arrayListBcc = new ArrayList();
		
		// getCount is read again on every pass of the loop.
		for (int i=0; i < oRecipientItems.getCount(); i++)
		{
			PimRecipientItem pmiRecipient = oRecipientItems.getRecipientItem(i);					
			String smtp = getSmtpMailAddress(pmiRecipient);
			
			// A null from getSmtpMailAddress drops that recipient. Types other than TO, CC and BCC
			// are dropped too.
			if (smtp != null){	
				PimRecipientType eRecipientType = pmiRecipient.getRecipientType();	
				if (eRecipientType == PimRecipientType.TO) {
					arrayListTo.add(smtp);	
				} else if (eRecipientType == PimRecipientType.CC) {
					arrayListCc.add(smtp);				
				} else if (eRecipientType == PimRecipientType.BCC) {
					arrayListBcc.add(smtp);
				}		
			}				
		}				
		// Each array is sized to its list. With no CC recipients, ccArray has length 0.
		String[] toArray = (String[]) arrayListTo.toArray(new String[arrayListTo.size()]);		
		String[] ccArray = (String[]) arrayListCc.toArray(new String[arrayListCc.size()]);
		String[] bccArray = (String[]) arrayListBcc.toArray(new String[arrayListBcc.size()]);
	}
	
	private static String getSmtpMailAddress(PimRecipientItem item) {
		try {
			String smtp = null;
			String address = item.getEmailAddress();
			// not a plain SMTP address: resolve through the address entry
			if (address.indexOf("@") == -1 || address.indexOf("CN=") != -1){	
				PimAddressEntryItem pmmAddrEntry = item.getAddressEntryItem();						
				address = pmmAddrEntry.getEmailAddress();
				if (address == null || address.equals("")) {						
					address = ((PimItem)pmmAddrEntry).getName();			
				}
				// For an entry-based recipient, the result is the entry's email address, or its
				// name when the address is empty.
				smtp = address;					
			} else {
				if (address.indexOf("SMTP:") != -1){
					address = address.substring(5);
				}
				smtp = address;						
			}					
			return smtp;	
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception, including one caused by a null address, is printed and returns null,
		// which _setRecipients skips.
		return null;	
	}
	
	
	private static boolean isEmptyOrNull(String field) {
		// A string of only spaces counts as empty, so "   " returns true.
		return ((field == null) || field.trim().length() == 0);
	}
	

}

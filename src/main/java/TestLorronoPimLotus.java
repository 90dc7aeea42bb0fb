import com.lorrono.pim.PimContainerType;
import com.lorrono.pim.PimFactory;
import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimRecipientType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.interfaces.PimAddressBook;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimInbox;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.interfaces.PimRecipientItem;
import com.lorrono.pim.interfaces.PimRecipientItems;
import com.lorrono.pim.interfaces.PimTask;
import com.lorrono.pim.interfaces.PimTaskItem;
import com.lorrono.pim.interfaces.PimTaskItems;
import com.lorrono.pim.interfaces.PimUserInfo;

/**
 * Logs on to Lotus through the PIM container, creates one task and prints the status and subject
 * of every task.
 */
public class TestLorronoPimLotus {
    
    /** Creates new TestLorronoPimLotus */
    public TestLorronoPimLotus() {
        
    }
    
    /**
     * Adds fixed TO recipients to the collection and no CC or BCC recipients. Failures are only
     * printed, never passed to the caller.
     */
    private static void addRecipients(PimContainer pmmPim, PimRecipientItems collRecipient) 
    {
        int i = 0;
        PimAddressBook paeAddressBook;   
        
        try
        {
            // get global address book
            paeAddressBook =  (PimAddressBook)pmmPim.getFolder(PimFolderType.GLOBAL_ADDRESS_BOOK);
            
            // add to recipients
            String[] arTo = {"recipient@mail.example"};
            // Each recipient goes through addRecipient, which adds no item when the name
            // cannot be resolved.
            for(i=0; i < arTo.length; i++)
            {
                addRecipient(arTo[i], PimRecipientType.TO, collRecipient, paeAddressBook);
            }
            
            // add cc recipients
            String[] arCC = {};
            // The CC and BCC arrays are empty, so these loops run zero times.
            for(i=0; i < arCC.length; i++)
            {
                addRecipient(arCC[i], PimRecipientType.CC, collRecipient, paeAddressBook);
            }
            
            // add bcc recipients
            String[] arBCC = {};
            for(i=0; i < arBCC.length; i++)
            {
                addRecipient(arBCC[i], PimRecipientType.BCC, collRecipient, paeAddressBook);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
         
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) {

		PimContainer pimContainer = null;
		try {
			// Logon must succeed before any folder is opened. An exception after it skips the
			// steps below, and the catch logs off.
			pimContainer = PimFactory.getContainer(PimContainerType.LOTUS);

			// set logon properties
			PimUserInfo pimUserInfo = pimContainer.addUserInfo();
			pimUserInfo.set(PimUserInfoParameter.LOTUS_USERNAME, "Sample User");
			pimUserInfo.set(PimUserInfoParameter.LOTUS_PASSWORD, "YOUR_PASSWORD");
			pimUserInfo.set(PimUserInfoParameter.LOTUS_SERVER, "domino.example");

			// logon
			pimContainer.logon();

			// start test

			PimTask pimTask = (PimTask)pimContainer.getFolder(PimFolderType.TASK);

			PimTaskItems pti = pimTask.getTaskItems();

			// Runs exactly once and creates one task whose start and due dates are both now.
			for (int i=0; i <1;i++){

				PimTaskItem pmti = pti.addTaskItem();

				pmti.setSubject("What the hell is Alex talkin about ((((((((((((((((((((((((");
				pmti.setStartDate(new java.util.Date());
				pmti.setDueDate(new java.util.Date());

				// The task is saved only when update is called.
				pmti.update();

			}

			// getNextTaskItem advances the collection's cursor and returns null at the end, which
			// stops the loop.
			PimTaskItem pmtTmp = pti.getFirstTaskItem();

			while (pmtTmp != null){

				System.out.println("task status ="+pmtTmp.getStatus()+" with subject ="+pmtTmp.getSubject());

				pmtTmp = pti.getNextTaskItem();

			}

			pimContainer.logoff();

		}
		catch (Exception e) {
			e.printStackTrace();
			try {
				// logs off after a failure past the logon; throws when not logged on
				pimContainer.logoff();
			}
			catch (Exception e2) {
			}
		}

	}
    
    /**
     * Passes exceptions on to the caller. Every name in arRecipient becomes a TO recipient.
     */
    private static void addRecipients(PimContainer pmmPim, String[] arRecipient, PimRecipientItems collRecipient) throws Exception
    {           

        int i = 0;
        PimAddressBook paeAddressBook;   
        
        // get global address book
        paeAddressBook =  (PimAddressBook)pmmPim.getFolder(PimFolderType.GLOBAL_ADDRESS_BOOK);
        
        // add to recipients
        for(i=0; i < arRecipient.length; i++)
        {
            addRecipient(arRecipient[i], PimRecipientType.TO, collRecipient, paeAddressBook);
        }
        
        // add cc recipients
        String[] arCC = {};
        for(i=0; i < arCC.length; i++)
        {
            addRecipient(arCC[i], PimRecipientType.CC, collRecipient, paeAddressBook);
        }
        
        // add bcc recipients
        String[] arBCC = {};
        for(i=0; i < arBCC.length; i++)
        {
            addRecipient(arBCC[i], PimRecipientType.BCC, collRecipient, paeAddressBook);
        }
         
    }                                                                                                                                                                                                                                                                                        
    
    /**
     * An argument with '@' is taken as an email address. Otherwise it is matched by name in the
     * address book. The item is typed and saved when it has an address or a single matching entry.
     */
    private static void addRecipient(String sRecipient, PimRecipientType eType, PimRecipientItems collRecipient, PimAddressBook paeAddressBook) throws Exception
    {           
        PimAddressEntryItem pmmAddrEntry = null;	            
        
        PimRecipientItem pmiRecipient = collRecipient.addRecipientItem();
        if(sRecipient.indexOf('@') != -1)
        {                           
            pmiRecipient.setEmailAddress(sRecipient); // email address
        }
        else
        {
            PimAddressEntryItems collAE = paeAddressBook.getAddressEntryItems();               
            collAE.getAddressEntryItemFilter().setName(sRecipient);
            
            int iNum = collAE.getCount();
            // Only an unambiguous single match is attached. Zero or several matches only print a
            // message, and no recipient is added.
            if (iNum == 1)
            {
                // already in address book
                pmmAddrEntry = collAE.getAddressEntryItem(0);                   
                pmiRecipient.setAddressEntryItem(pmmAddrEntry);
            }
            else if (iNum > 1)
            {
                // ambiguous address
                System.out.println("Too many matches");
                return;
            }
            else
            {
                // not in address book
                System.out.println("Not in address Book");
                return;
            }
        }
        pmiRecipient.setRecipientType(eType);
        pmiRecipient.update();			                
    }  
 
	
	/**
	 * Lotus
	 */
	public static PimMailMessageItem getMailMessageItem(PimContainer pmmPim, String id) {

			PimMailMessageItems oMessageItems;
			try {
				PimInbox oPimInbox = (PimInbox)pmmPim.getFolder(PimFolderType.INBOX);
				oMessageItems = (PimMailMessageItems) oPimInbox.getItems();
				// Sorted newest-first before the lookup by id.
				oMessageItems.sort(PimSortType.DESCENDING);
				System.out.println("Message id =" + id);
				return oMessageItems.getMailMessageItem(id);
		 		} catch (Exception e) {
					e.printStackTrace();
		 		}
			return null;
	} // end getMailMessageItem
	
}

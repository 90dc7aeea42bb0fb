/*
 * Entry point for a session: the caller first fills the object from addUserInfo, then calls logon.
 * Logon builds a Domino session through an IOR read from the server's diiop_ior.txt over HTTP or
 * HTTPS. Folder requests then check the logged-on flag. Most folders also recycle the objects
 * tracked for them and, for some, the default list, refreshing the database before the folder is
 * returned. Logoff hands all recycling to the session and clears both the session and the user
 * info.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimTimeZoneType;
import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimFolder;
import com.lorrono.pim.interfaces.PimUserInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ProtocolException;
import java.net.URL;

import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;
import lotus.domino.Session;

/**
* This class represents the Lotus PIM container.
* <p>
*
*/
public class LotusPimContainer
    implements PimContainer
{
	/**
	 * Set by addUserInfo and cleared by logoff when a session existed; logon and getLotusSession
	 * throw code 2 while it is null.
	 */
	LotusPimUserInfo 	m_oPimUserInfo;
	/**
	 * Created lazily by getLotusPimSession and reused until logoff.
	 */
	LotusPimSession		m_oPimSession;
	
	private boolean isLocalThreadInited = false;
	
	private boolean isLocalConnect = false;

    /**
     * Checked by logoff, getFolder and getCurrentUser, which throw code 9 while it is false.
     */
    private boolean m_bLoggedOn = false;

	/**
	 * Counts the HTTPS retries made by getLotusSession after a ProtocolException; it is
	 * incremented only there.
	 */
	private int m_iNumOfTries = 0;
	private int m_iMaxNumOfTries = 2;
	
	/**
	 * Replaces any earlier user info; the caller fills in server, user name and password before
	 * logon.
	 */
	public PimUserInfo addUserInfo()
	{
		m_oPimUserInfo = new LotusPimUserInfo();
		
		return m_oPimUserInfo;
	}
	
	public void logon() throws LotusPimException
	{	
		if(m_oPimUserInfo == null)
			throw new LotusPimException(2L);
				
        // ***
        // *** need to check if loggedon ***
        // ***
        // an implicit logoff keeps the user info for the logon that follows
        if(m_bLoggedOn == true)
        {
            // logoff clears m_oPimUserInfo, so it is saved and restored here; otherwise
            // getLotusSession would throw code 2 on the new logon.
            LotusPimUserInfo oPimUserInfo = m_oPimUserInfo;
            logoff();
            m_oPimUserInfo = oPimUserInfo;
        }

		// Connects right away, so a connection failure throws before the flag is set and leaves
		// the container logged off.
		m_oPimSession = this.getLotusPimSession();

        m_bLoggedOn = true;
	}
	
	public void recycle() throws LotusPimException
	{		
		// Same as logoff, including code 9 when not logged on.
		logoff();
	}
	
	public void logoff() throws LotusPimException
	{		
        // make sure you delegate the recycling...
		// throw an exception if not logged on...

        if(m_bLoggedOn == false)
            throw new LotusPimException(9L);

		// If no session was ever created, the user info is kept but the flag is still cleared.
		if(m_oPimSession != null)
		{
			// this does all of the recycling...
			m_oPimSession.recycle();
			
			m_oPimUserInfo = null;
			m_oPimSession = null;
		}
		
        m_bLoggedOn = false;
	}
	
	private Session getLotusSession() throws LotusPimException
	{
		if(m_oPimUserInfo == null)
			throw new LotusPimException(2L);
			
		String sServer = m_oPimUserInfo.getServer();
		
		String sUserName = m_oPimUserInfo.getUserName();
		String sPassword = m_oPimUserInfo.getPassword();
		
		boolean isHTTPSEnabled = m_oPimUserInfo.isHTTPSEnabled();
				
		// *** do logon stuff here ***	
		if(sServer == null || sServer.equals(""))
		{
			throw new LotusPimException(1L);
		}	
		if
			(
				sUserName == null
				|| sUserName.equals("")
			)
		{
			throw new LotusPimException(1L);
		}
		
		try
		{					
			if(sServer != null)
			{
				URL oURL = null;	
									
				String sPath = "";
				String sPort = "";
								
				// -500 marks "no port given", and the URL without a port then uses the protocol's
				// default.
				int iPort = -500;
				
				int iSlashIndex = sServer.indexOf("/");
				int iPortIndex = sServer.indexOf(":");

				if(iSlashIndex != -1 )
				{
					sPath = sServer.substring(iSlashIndex, sServer.length());
					if(sPath.lastIndexOf("/") == sPath.length() - 1)
						sPath = sPath.substring(0, sPath.length() - 1);
									
					sServer = sServer.substring(0, iSlashIndex);
				}
				
				if(iPortIndex != -1)
				{
					sPort = sServer.substring(iPortIndex + 1, sServer.length()); 
					// A non-numeric port throws NumberFormatException, which the general catch
					// wraps in LotusPimException.
					iPort = Integer.parseInt(sPort);
					
					sServer = sServer.substring(0, iPortIndex);
				}

				String sHost = sServer;
				
				if(isHTTPSEnabled)
				{
					if(iPort == -500)
						oURL = new URL("https", sHost, sPath + "/diiop_ior.txt");
					else	
						oURL = new URL("https", sHost, iPort, sPath + "/diiop_ior.txt");
				}
				else
				{
					if(iPort == -500)
						oURL = new URL("http", sHost, sPath + "/diiop_ior.txt");
					else	
						oURL = new URL("http", sHost, iPort, sPath + "/diiop_ior.txt");
				}
				
				// the IOR is the last line of the file
				BufferedReader oBufferedReader = new BufferedReader( new InputStreamReader(oURL.openStream()) );
				// Only the last line read is kept as the IOR.
				String sLine = "";
				String sIOR = "";
				try
				{
					while ( (sLine = oBufferedReader.readLine()) != null)
					{
						sIOR = sLine;
					}
				}
				finally
				{
					oBufferedReader.close(); 
				}
				
				return NotesFactory.createSessionWithIOR(sIOR, sUserName, sPassword);
			}
			else
			{
				// init Notes thread...
				NotesThread.sinitThread();
				isLocalThreadInited = true;
				
				Session oLotusSession =
					NotesFactory.createSession((String) null, sUserName, sPassword);
				
				isLocalConnect = true;
				
				return oLotusSession;
			}
		}
		// try with HTTPS
		catch(ProtocolException PEx)
		{
			// try again with HTTPS, up to the allowed number of tries
			if(m_iNumOfTries < m_iMaxNumOfTries) 			
			{	
				// make sure you change it to true, and try again...
				m_oPimUserInfo.set(PimUserInfoParameter.LOTUS_ENABLE_HTTPS, "true");
				// The counter is raised before the recursive call, so the recursion stops after
				// m_iMaxNumOfTries retries. The HTTPS setting stays stored in the user info for
				// later logons.
				m_iNumOfTries++;
				
				return getLotusSession();			
			}
			else			
				throw new LotusPimException(PEx);
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	/**
	 * Returns the cached session or builds one; null when getLotusSession yields null.
	 */
	private LotusPimSession getLotusPimSession() throws LotusPimException
	{
		if(m_oPimSession == null)
		{		
			Session oLotusSession = this.getLotusSession();
			
			if(oLotusSession == null)
				return null;
	
			m_oPimSession = new LotusPimSession(oLotusSession, m_oPimUserInfo);
		}
		
		return m_oPimSession;
	}
	
	public PimFolder getFolder(String sFullFolderName) throws LotusPimException
	{
		try
		{
			return null;
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public PimFolder getFolder(PimFolderType oPimFolderType, String sFolderName) throws LotusPimException
	{
		return null;
	}
	
	/**
	 * Recycles the session's default list and then refreshes the database; the inbox, calendar,
	 * task and personal address book lookups call it before recycling their own list.
	 */
	public void refreshAndClean() throws LotusPimException	
	{
		LotusPimSession oPimSession = this.getLotusPimSession();
		
		if(oPimSession == null)
			return;
		
		// do the default...
		oPimSession.getDefaultRecycle().recycleAll();
		
		// refresh the database.
		oPimSession.refreshDatabase();
	}
	
	
	/**
	 * Every branch that returns a folder first gets the session lazily. Outbox, sent and deleted
	 * only recycle their own list, while the global address book recycles nothing.
	 */
	public PimFolder getFolder(PimFolderType oPimFolderType) throws LotusPimException
	{		
		// check if logged on...
        if(m_bLoggedOn == false)
            throw new LotusPimException(9L);		
		
		if(PimFolderType.INBOX.equals(oPimFolderType))
		{
			LotusPimSession oPimSession = this.getLotusPimSession();
			
			if(oPimSession == null)
				return null;
				
			// clear and refresh
			this.refreshAndClean();
			oPimSession.getInboxRecycle().recycleAll();
			
			return oPimSession.getInbox();
		}
		else if(PimFolderType.OUTBOX.equals(oPimFolderType))
		{
			LotusPimSession oPimSession = this.getLotusPimSession();
			
			if(oPimSession == null)
				return null;
			// *** clear
			oPimSession.getOutboxRecycle().recycleAll();						
			
			return oPimSession.getOutbox();
		}
		else if(PimFolderType.CALENDAR.equals(oPimFolderType))
		{
			LotusPimSession oPimSession = this.getLotusPimSession();
			
			if(oPimSession == null)
				return null;
							
			// clear and refresh
			this.refreshAndClean();
			oPimSession.getCalendarRecycle().recycleAll();			
									
			return oPimSession.getCalendar();
		}
		else if(PimFolderType.GLOBAL_ADDRESS_BOOK.equals(oPimFolderType))
		{
			LotusPimSession oPimSession = this.getLotusPimSession();
			
			if(oPimSession == null)
				return null;
			// do nothing... e.g. don't clearAndRefresh.
			
			// use the cached or uncached address book as configured
			if (m_oPimUserInfo.isGlobalAddressEntryItemsCacheTrue())			
				return oPimSession.getGlobalAddressBook();
			else
				return oPimSession.getGlobalAddressBookNoCache();
		}
		else if(PimFolderType.TASK.equals(oPimFolderType))
		{
			LotusPimSession oPimSession = this.getLotusPimSession();
			
			if(oPimSession == null)
				return null;
			// clear and refresh
			this.refreshAndClean();
			oPimSession.getTaskRecycle().recycleAll();			
						
			return oPimSession.getTask();
		}
		else if(PimFolderType.PERSONAL_ADDRESS_BOOK.equals(oPimFolderType))
		{
			LotusPimSession oPimSession = this.getLotusPimSession();
			
			if(oPimSession == null)
				return null;
				
			// clear and refresh
			this.refreshAndClean();
			oPimSession.getPersonalAddressBookRecycle().recycleAll();			
									
			return oPimSession.getPersonalAddressBook();
		}
		else if(PimFolderType.SENT.equals(oPimFolderType))
		{
			LotusPimSession oPimSession = this.getLotusPimSession();
			
			if(oPimSession == null)
				return null;
				
			// clear
			oPimSession.getSentRecycle().recycleAll();			
									
			return oPimSession.getSent();
		}
		else if(PimFolderType.DELETED.equals(oPimFolderType))
		{
			LotusPimSession oPimSession = this.getLotusPimSession();
			
			if(oPimSession == null)
				return null;
				
			// clear
			oPimSession.getDeletedRecycle().recycleAll();			
									
			return oPimSession.getDeleted();
		}
		else if(PimFolderType.JOURNAL.equals(oPimFolderType))
		{
			// Journal, notes and any other folder type give null.
			return null;
		}
		else if(PimFolderType.NOTES.equals(oPimFolderType))
		{
			return null;
		}
		else
			// *** CUSTOM FOLDER e.g. String(FolderName) ***
			return null;
	}
	
	public PimAddressEntryItem getCurrentUser() throws LotusPimException
	{
		// check if logged on...
        if(m_bLoggedOn == false)
            throw new LotusPimException(9L);
		
		// Creates the session here if logon has not yet stored one.
		LotusPimSession oPimSession = this.getLotusPimSession();
		
		return oPimSession.getCurrentUser();
	}
	
	
	public void setTimeZone(PimTimeZoneType oPimTimeZoneType) throws LotusPimException
	{
		// do nothing...
	}	
	
	// This method returns the root folder
	public PimFolder getRootFolder()
		throws PimException
	{
		// No logged-on check here; without user info, getLotusPimSession throws code 2.
		return getLotusPimSession().getRootFolder();
	}
	
	// This method returns a public root folder
	public PimFolder getPublicRootFolder()
		throws PimException
	{
		return null;
	}
}

/*
 * Presents a plain address string as a read-only address entry that has no backing Notes document.
 * The constructor runs parseUserName once to split the string into an address and a display name.
 * getEmailAddress and getName return those two values, every other getter returns an empty string
 * or null, and every setter, delete, send and update does nothing. The session and recycle
 * arguments are kept in fields.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimBusyStatusType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimRecipientItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Date;

public class LotusPimDummyAddressEntryItem implements PimAddressEntryItem
{
    private Recycle m_oRecycle;
    private LotusPimSession m_oPimSession;

    /**
     * Both are overwritten by parseUserName in the constructor; for a non-null input they stay
     * non-null, because each branch assigns either a substring or the input itself.
     */
    private String m_szEmailAddress = new String();
    private String m_szFullName = new String();

    /**
     * Parsing runs before the other fields are set. A null address fails at the first indexOf with
     * a NullPointerException that is not wrapped in a LotusPimException.
     */
    public LotusPimDummyAddressEntryItem(String sEmailAddress, LotusPimSession oPimSession, Recycle oRecycle)
    {
        parseUserName(sEmailAddress);

        m_oPimSession = oPimSession;
        m_oRecycle = oRecycle;
    }

    // Takes the address from between '<' and '>' and the full name from between the quotes
    public void parseUserName(String sAddress)
    {
	    // Example: for "\"Ann\" <ax>" the '<' is at index 6 and the first '>' after it is at 9, so
	    // the address is substring(7, 9), which is "ax". A '>' that comes only before the '<', as
	    // in "a>b<c", fails this check.
	    if (sAddress.indexOf("<") != -1 && sAddress.indexOf(">", sAddress.indexOf("<")) != -1) {
            // The first '>' after the '<' ends the address.
            m_szEmailAddress = sAddress.substring( sAddress.indexOf("<") +1, sAddress.indexOf(">", sAddress.indexOf("<")));
        } else {
            // Without a '<' and a '>' after it the whole string is the address, including any
            // quotes.
            m_szEmailAddress = sAddress;   
        }

	    // The name runs from the first quote to the last, so inner quotes stay in it. A single
	    // quote leaves the whole input as the name.
	    if (sAddress.indexOf("\"") != sAddress.lastIndexOf("\"")) {
            // For "\"Ann\" <ax>" the quotes sit at 0 and 4, so the name is substring(1, 4), which
            // is "Ann"; any text outside the outer quotes is dropped.
            m_szFullName = sAddress.substring( sAddress.indexOf("\"") +1, sAddress.lastIndexOf("\""));
        } else {
            // With fewer than two quotes the whole input is the name, so Name <addr> yields that
            // entire string as the name.
            m_szFullName = sAddress;   
        }
    }

    /**
     * The entry holds no members: getMembers and addMembers return null rather than an empty
     * collection, so callers must test for null before iterating.
     */
    public PimAddressEntryItems getMembers()
        throws LotusPimException
    {
        return null;
    }

    public PimAddressEntryItems addMembers()
        throws PimException
    {
        return null;
    }

    /**
     * Each business, home, personal-name, company and title getter returns an empty string, never
     * null, because the entry carries only an address and a full name.
     */
    public String getBusinessCity()
        throws LotusPimException
    {
        return "";
    }

    public String getBusinessCountry()
        throws LotusPimException
    {
        return "";
    }

    public String getBusinessFaxNumber()
        throws LotusPimException
    {
        return "";
    }

    public String getBusinessState()
        throws LotusPimException
    {
        return "";
    }

    public String getBusinessStreet()
        throws LotusPimException
    {
        return "";
    }

    public String getBusinessTelephoneNumber()
        throws LotusPimException
    {
        return "";
    }

    public String getBusinessZip()
        throws LotusPimException
    {
        return "";
    }

    /**
     * The dates and interval are ignored and the result is always UNKNOWN, so callers cannot tell
     * free from busy for such an entry.
     */
    public PimBusyStatusType getBusyStatusType(Date dtStart, Date dtEnd, int iBusyIntervalDuration)
        throws LotusPimException
    {
        try
        {
            return PimBusyStatusType.UNKNOWN;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }

    }

    public String getCompanyName()
        throws LotusPimException
    {
        return "";
    }

    /**
     * Returns the address parsed in the constructor, which is the whole input when no '<' ... '>'
     * pair was found.
     */
    public String getEmailAddress()
        throws LotusPimException
    {
        try
        {
            return m_szEmailAddress;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }

    public String getFirstName()
        throws LotusPimException
    {
        return "";
    }

    public String getAlternateFullName()
        throws PimException
    {
        return "";
    }

    public String getHomeCity()
        throws LotusPimException
    {
        return "";
    }

    public String getHomeCountry()
        throws LotusPimException
    {
        return "";
    }

    public String getHomeState()
        throws LotusPimException
    {
        return "";
    }

    public String getHomeStreet()
        throws LotusPimException
    {
        return "";
    }

    public String getHomeTelephoneNumber()
        throws LotusPimException
    {
        return "";
    }

    public String getHomeZip()
        throws LotusPimException
    {
        return "";
    }

    public String getLastName()
        throws LotusPimException
    {
        return "";
    }

    public String getMobileTelephoneNumber()
        throws LotusPimException
    {
        return "";
    }

    public String getTitle()
        throws LotusPimException
    {
	return "";
    }

    /**
     * Every setter discards its value, so a following getter still returns the empty string, and
     * setEmailAddress leaves the parsed address unchanged.
     */
    public void setBusinessCity(String sValue)
        throws LotusPimException
    {
    }

    public void setBusinessCountry(String sValue)
        throws LotusPimException
    {
    }

    public void setBusinessFaxNumber(String sValue)
        throws LotusPimException
    {
    }

    public void setBusinessState(String sValue)
        throws LotusPimException
    {
    }

    public void setBusinessStreet(String sValue)
        throws LotusPimException
    {
    }

    public void setBusinessTelephoneNumber(String sValue)
        throws LotusPimException
    {
    }

    public void setBusinessZip(String sValue)
        throws LotusPimException
    {
    }

    public void setCompanyName(String sValue)
        throws LotusPimException
    {
    }

    public void setEmailAddress(String sValue)
        throws LotusPimException
    {
    }

    public void setFirstName(String sValue)
        throws LotusPimException
    {
    }

    public void setAlternateFullName(String sValue)
        throws PimException
    {
    }

    public void setHomeCity(String sValue)
        throws LotusPimException
    {
    }

    public void setHomeCountry(String sValue)
        throws LotusPimException
    {
    }

    public void setHomeState(String sValue)
        throws LotusPimException
    {
    }

    public void setHomeStreet(String sValue)
        throws LotusPimException
    {
    }

    public void setHomeTelephoneNumber(String sValue)
        throws LotusPimException
    {
    }

    public void setHomeZip(String sValue)
        throws LotusPimException
    {
    }

    public void setLastName(String sValue)
        throws LotusPimException
    {
    }

    public void setMobileTelephoneNumber(String sValue)
        throws LotusPimException
    {
    }

    public void setTitle(String sValue)
        throws LotusPimException
    {
    }

    /**
     * Both delete variants and update do nothing, since there is no stored record to remove or
     * save.
     */
    public void delete()
        throws LotusPimException
    {
    }

    public void delete(boolean bShowDialog)
        throws PimException
    {
    }

    /**
     * The entry has no identifier, so getID returns null; the try block cannot throw.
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

    /**
     * May hold the entire input string when that string had fewer than two quotes.
     */
    public String getName()
        throws LotusPimException
    {
        try
        {
            return m_szFullName;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }

    /**
     * No field collection or recipient collection exists; this getter and getRecipientItems both
     * return null.
     */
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

    public PimRecipientItems getRecipientItems()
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
     * forward returns null and send does nothing.
     */
    public PimMessageItem forward()
        throws LotusPimException
    {
        return null;
    }

    public void send()
        throws LotusPimException
    {
    }

    public void update()
        throws LotusPimException
    {
    }

}

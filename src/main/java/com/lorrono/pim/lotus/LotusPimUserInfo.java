/*
 * Holds the logon settings for a Lotus container, set as strings keyed by parameter type. set()
 * stores the value under the matching Lotus parameter and ignores any other parameter. The two
 * flags become true only for the exact lowercase string "true", so "TRUE", "yes" or null leave
 * them false.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.interfaces.PimUserInfo;

/**
 * The logon parameters of a LotusPimContainer.
 */

public class LotusPimUserInfo implements PimUserInfo
{
	// prints the stack trace of each exception that LotusPimException wraps
	public static boolean DEBUG = false;

	private String m_sServer;

	private String m_sUserName;

	private String m_sPassword;

	private boolean m_bHTTPSEnabled = false;

	/**
	 * Starts false. A later set() of LOTUS_GLOBAL_ADDRESS_BOOK_CACHE with any value other than
	 * "true" turns it off again.
	 */
	private boolean m_bGlobalAddressEntryItemsCache = false;

	public void set(PimUserInfoParameter oParameter, String sValue)
	{
		if (PimUserInfoParameter.LOTUS_SERVER.equals(oParameter))
			m_sServer = sValue;
		else if (PimUserInfoParameter.LOTUS_USERNAME.equals(oParameter))
			m_sUserName = sValue;
		else if (PimUserInfoParameter.LOTUS_PASSWORD.equals(oParameter))
			m_sPassword = sValue;
		else if (PimUserInfoParameter.LOTUS_ENABLE_HTTPS.equals(oParameter))
			m_bHTTPSEnabled = "true".equals(sValue);
		else if (PimUserInfoParameter.LOTUS_GLOBAL_ADDRESS_BOOK_CACHE.equals(oParameter))
			m_bGlobalAddressEntryItemsCache = "true".equals(sValue);
	}

	public String getServer()
	{
		return m_sServer;
	}

	public String getUserName()
	{
		return m_sUserName;
	}

	public String getPassword()
	{
		return m_sPassword;
	}

	public boolean isHTTPSEnabled()
	{
		return m_bHTTPSEnabled;
	}

	public boolean isGlobalAddressEntryItemsCacheTrue()
	{
		return m_bGlobalAddressEntryItemsCache;
	}
} // LotusPimUserInfo

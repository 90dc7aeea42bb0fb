/*
 * Login details set per parameter; PimContainer.addUserInfo hands one out before logon.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.exceptions.PimException;

public interface PimUserInfo
{
	void set(PimUserInfoParameter oParameter, String szValue) throws PimException;
}

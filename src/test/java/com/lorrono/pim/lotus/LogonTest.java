/*
 * Checks logging on and off with the Lotus container: reading the current user, and the failure
 * codes for missing, wrong or cleared credentials and for calls before logon or after logoff. It
 * also covers the fallback used when the address book view is absent. logonErrors reuses one
 * container and one user info across many attempts, so each step depends on the settings the
 * previous one left.
 */
package com.lorrono.pim.lotus;

import static org.junit.Assert.assertEquals;

import com.lorrono.pim.PimContainerType;
import com.lorrono.pim.PimFactory;
import com.lorrono.pim.PimFolderType;
import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimUserInfo;

import java.io.File;
import java.net.ConnectException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class LogonTest
{
	@Test
	public void logonReadsCurrentUserAndLogsOff() throws Exception
	{
		PimContainer oContainer = StandIn.logon();
		PimAddressEntryItem oUser = oContainer.getCurrentUser();
		assertEquals("Sample User", oUser.getName());
		assertEquals("sample.user@domino.example", oUser.getEmailAddress());
		oContainer.logoff();
		// After logoff the container refuses further calls with the same code 9 it gives before
		// any logon.
		StandIn.fails(9, () -> oContainer.getCurrentUser());
	}

	@Test
	public void logonErrors() throws Exception
	{
		StandIn.start();
		PimContainer oContainer = PimFactory.getContainer(PimContainerType.LOTUS);
		// With no user info added yet, logon fails with code 2 rather than code 1.
		StandIn.fails(2, () -> oContainer.logon());
		// Any call before a successful logon fails with code 9, logoff included.
		StandIn.fails(9, () -> oContainer.getFolder(PimFolderType.INBOX));
		StandIn.fails(9, () -> oContainer.logoff());

		PimUserInfo oUserInfo = oContainer.addUserInfo();
		oUserInfo.set(PimUserInfoParameter.LOTUS_USERNAME, "Sample User");
		oUserInfo.set(PimUserInfoParameter.LOTUS_PASSWORD, "wrong");
		// An empty server fails with code 1, the same code as the wrong password on the real
		// server in the next attempt.
		oUserInfo.set(PimUserInfoParameter.LOTUS_SERVER, "");
		StandIn.fails(1, () -> oContainer.logon());
		oUserInfo.set(PimUserInfoParameter.LOTUS_SERVER, StandIn.server);
		StandIn.fails(1, () -> oContainer.logon());
		oUserInfo.set(PimUserInfoParameter.LOTUS_USERNAME, "nobody");
		oUserInfo.set(PimUserInfoParameter.LOTUS_PASSWORD, "YOUR_PASSWORD");
		StandIn.fails(1, () -> oContainer.logon());
		oUserInfo.set(PimUserInfoParameter.LOTUS_USERNAME, "");
		// An empty user name also fails with code 1.
		StandIn.fails(1, () -> oContainer.logon());
		// A failed logon leaves the container logged off.
		StandIn.fails(9, () -> oContainer.getFolder(PimFolderType.INBOX));

		// the short name and the right password log on after the failures
		oUserInfo.set(PimUserInfoParameter.LOTUS_USERNAME, "suser");
		oContainer.logon();
		assertEquals("Sample User", oContainer.getCurrentUser().getName());
		// a logon while logged on logs on afresh with the same user info
		oContainer.logon();
		assertEquals("Sample User", oContainer.getCurrentUser().getName());
		oContainer.logoff();
		// Once logged off, logon fails with code 2, the code it gave before any user info was
		// added.
		StandIn.fails(2, () -> oContainer.logon());
	}

	@Test
	public void currentUserWithoutPeopleView() throws Exception
	{
		StandIn.start();
		Path oNames = new File(StandIn.data, "names.nsf").toPath();
		// Renames the People view in the address book file on disk before logging on, so the
		// user's entry cannot be looked up in it.
		Files.write(oNames, new String(Files.readAllBytes(oNames), "UTF-8").replace("name=\"People\"", "name=\"Staff\"").getBytes("UTF-8"));
		// The two-argument logon keeps the edited data; the no-argument form would start again
		// from a fresh copy.
		PimContainer oContainer = StandIn.logon("Sample User", "YOUR_PASSWORD");
		// without the address book's view the user is an entry made from the name
		assertEquals("CN=Sample User/O=Example", oContainer.getCurrentUser().getEmailAddress());
	}

	@Test
	public void wrappedFailureKeepsItsText()
	{
		// a failure without a Pim code keeps its text when it is wrapped once more
		assertEquals("Connection refused", new LotusPimException(new LotusPimException(new ConnectException("Connection refused"))).getMessage());
	}
}

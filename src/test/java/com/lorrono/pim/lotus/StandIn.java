package com.lorrono.pim.lotus;

import com.lorrono.pim.PimContainerType;
import com.lorrono.pim.PimFactory;
import com.lorrono.pim.PimUserInfoParameter;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.exceptions.PimExceptionMapper;
import com.lorrono.pim.interfaces.PimContainer;
import com.lorrono.pim.interfaces.PimUserInfo;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.Assert;
import org.junit.function.ThrowingRunnable;

/**
 * Test fixture: the Domino stand-in server over a fresh copy of stubs/data, and a logon to it.
 */
public class StandIn
{
	public static File data;

	public static String server;

	private static HttpServer s_oServer;

	/** Starts a new server on a new copy of the sample data and logs on as the sample user. */
	public static PimContainer logon() throws Exception
	{
		start();
		return logon("Sample User", "YOUR_PASSWORD");
	}

	/** Logs on to the running server. */
	static PimContainer logon(String sUserName, String sPassword) throws Exception
	{
		PimContainer oContainer = PimFactory.getContainer(PimContainerType.LOTUS);
		PimUserInfo oUserInfo = oContainer.addUserInfo();
		oUserInfo.set(PimUserInfoParameter.LOTUS_USERNAME, sUserName);
		oUserInfo.set(PimUserInfoParameter.LOTUS_PASSWORD, sPassword);
		oUserInfo.set(PimUserInfoParameter.LOTUS_SERVER, server);
		oContainer.logon();
		return oContainer;
	}

	static void start() throws Exception
	{
		if (s_oServer != null)
		{
			s_oServer.stop(0);
		}
		Path oFrom = new File("stubs/data").toPath();
		Path oTo = Files.createTempDirectory("pimdata");
		try (Stream<Path> oPaths = Files.walk(oFrom))
		{
			for (Path oPath : (Iterable<Path>) oPaths::iterator)
			{
				Path oTarget = oTo.resolve(oFrom.relativize(oPath).toString());
				if (Files.isDirectory(oPath))
				{
					Files.createDirectories(oTarget);
				}
				else
				{
					Files.copy(oPath, oTarget, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		data = oTo.toFile();
		// DominoServer lives in the default package, which a named package can only reach by reflection
		s_oServer = (HttpServer) Class.forName("DominoServer").getMethod("start", int.class, File.class).invoke(null, 0, data);
		server = "localhost:" + s_oServer.getAddress().getPort();
	}

	/** Asserts that oRun throws a PimException with iCode and the message PimExceptionMapper gives it. */
	public static PimException fails(long iCode, ThrowingRunnable oRun)
	{
		PimException oException = Assert.assertThrows(PimException.class, oRun);
		Assert.assertEquals(iCode, oException.getCode());
		Assert.assertEquals(PimExceptionMapper.getPimExceptionMessage(iCode), oException.getMessage());
		return oException;
	}
}

// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

public class NotesFactory
{
	/** The IOR of the stand-in server is "IOR:" and the folder that holds its databases. */
	public static Session createSessionWithIOR(String ior, String user, String password) throws NotesException
	{
		if(ior == null || !ior.startsWith("IOR:"))
			throw new NotesException(4005, "Invalid IOR");
		return new SessionImpl(new File(ior.substring(4)), user, password);
	}

	/** Reads the IOR from http://host/diiop_ior.txt; a null host (a local Notes installation) is not here. */
	public static Session createSession(String host, String user, String password) throws NotesException
	{
		if(host == null)
			throw new NotesException(4005, "No local Notes installation");
		String ior = "";
		try(BufferedReader in = new BufferedReader(new InputStreamReader(new URL("http://" + host + "/diiop_ior.txt").openStream())))
		{
			for(String line; (line = in.readLine()) != null; )
				ior = line;
		}
		catch(Exception e)
		{
			throw new NotesException(4005, "Cannot reach server " + host + ": " + e);
		}
		return createSessionWithIOR(ior, user, password);
	}
}

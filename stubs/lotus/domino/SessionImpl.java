// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.io.File;
import java.util.*;

/** A session of one person of names.nsf, over the folder that holds the server's databases. */
class SessionImpl implements Session
{
	final File m_oFolder;
	private final DatabaseImpl m_oNames;
	private final DocumentImpl m_oPerson;

	SessionImpl(File folder, String user, String password) throws NotesException
	{
		m_oFolder = folder;
		m_oNames = DatabaseImpl.open(new File(folder, "names.nsf"), this);
		m_oPerson = user == null ? null : person(user);
		if(m_oPerson == null || !m_oPerson.getItemValueString("HTTPPassword").equals(password))
			throw new NotesException(4062, "Invalid user name or password");
	}

	/** The names a person answers to, lower case: FullName values (and their common names), ShortName, InternetAddress. */
	private static Set<String> names(DocumentImpl person) throws NotesException
	{
		Set<String> names = new HashSet<>();
		for(String item : new String[] {"FullName", "ShortName", "InternetAddress"})
			for(Object o : person.getItemValue(item))
			{
				String s = ((String) o).toLowerCase();
				names.add(s);
				if(s.startsWith("cn="))
					names.add(s.substring(3).split("/")[0]);
			}
		return names;
	}

	/** The Person of names.nsf that answers to name, or null. */
	DocumentImpl person(String name) throws NotesException
	{
		for(DocumentImpl d : m_oNames.m_oDocs)
			if(d.getItemValueString("Form").equalsIgnoreCase("Person") && names(d).contains(name.toLowerCase()))
				return d;
		return null;
	}

	/** The Group of names.nsf whose ListName is name, ignoring case, or null. */
	DocumentImpl group(String name) throws NotesException
	{
		for(DocumentImpl d : m_oNames.m_oDocs)
			if(d.getItemValueString("Form").equalsIgnoreCase("Group") && d.getItemValueString("ListName").equalsIgnoreCase(name))
				return d;
		return null;
	}

	boolean isUser(String name) throws NotesException
	{
		return names(m_oPerson).contains(name.toLowerCase());
	}

	public String getUserName()
	{
		return m_oPerson.getItemValueString("FullName");
	}

	public DbDirectory getDbDirectory(String server)
	{
		return () -> getDatabase(server, m_oPerson.getItemValueString("MailFile"));
	}

	public Database getDatabase(String server, String path) throws NotesException
	{
		DatabaseImpl db = DatabaseImpl.open(new File(m_oFolder, path.replace('\\', '/')), this);
		db.m_oSession = this;
		return db;
	}

	public DateTime createDateTime(Date date)
	{
		return new DateTimeImpl(date);
	}

	public DateRange createDateRange(DateTime start, DateTime end)
	{
		return new DateRangeImpl(start, end);
	}

	public RichTextStyle createRichTextStyle()
	{
		return new RichTextStyleImpl();
	}
}

// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.Date;

public interface Session extends Base
{
	String getUserName() throws NotesException;
	DbDirectory getDbDirectory(String server) throws NotesException;
	Database getDatabase(String server, String path) throws NotesException;
	DateTime createDateTime(Date date) throws NotesException;
	DateRange createDateRange(DateTime start, DateTime end) throws NotesException;
	RichTextStyle createRichTextStyle() throws NotesException;
}

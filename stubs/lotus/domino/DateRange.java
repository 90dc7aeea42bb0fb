// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

public interface DateRange extends Base
{
	DateTime getStartDateTime() throws NotesException;
	DateTime getEndDateTime() throws NotesException;
	void setStartDateTime(DateTime start) throws NotesException;
	void setEndDateTime(DateTime end) throws NotesException;
}

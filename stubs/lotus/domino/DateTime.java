// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.Date;

public interface DateTime extends Base
{
	Date toJavaDate() throws NotesException;
	/** Seconds from other to this. */
	int timeDifference(DateTime other) throws NotesException;
}

// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.Vector;

public interface Item extends Base
{
	String getName() throws NotesException;
	Vector getValues() throws NotesException;
	String getValueString() throws NotesException;
}

// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.Vector;

public interface View extends Base
{
	String getName() throws NotesException;
	String getUniversalID() throws NotesException;
	boolean isFolder() throws NotesException;
	Database getParent() throws NotesException;
	ViewEntryCollection getAllEntries() throws NotesException;
	ViewEntryCollection getAllEntriesByKey(Vector keys, boolean exact) throws NotesException;
	void refresh() throws NotesException;
	void remove() throws NotesException;
}

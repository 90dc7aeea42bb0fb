// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

public interface ViewEntryCollection extends Base
{
	int getCount() throws NotesException;
	View getParent() throws NotesException;
	ViewEntry getFirstEntry() throws NotesException;
	ViewEntry getNextEntry() throws NotesException;
	ViewEntry getPrevEntry() throws NotesException;
	ViewEntry getLastEntry() throws NotesException;
	ViewEntry getNthEntry(int n) throws NotesException;
	void FTSearch(String query) throws NotesException;
}

// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.Vector;

public interface Database extends Base
{
	Session getParent() throws NotesException;
	View getView(String name) throws NotesException;
	/** All views and folders, as View objects. */
	Vector getViews() throws NotesException;
	Document createDocument() throws NotesException;
	Document getDocumentByUNID(String unid) throws NotesException;
}

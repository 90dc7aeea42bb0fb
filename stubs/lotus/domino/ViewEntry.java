// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

public interface ViewEntry extends Base
{
	boolean isDocument() throws NotesException;
	Document getDocument() throws NotesException;
}

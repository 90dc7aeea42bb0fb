// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

public interface RichTextItem extends Item
{
	void appendText(String text) throws NotesException;
	void appendStyle(RichTextStyle style) throws NotesException;
	void remove() throws NotesException;
}

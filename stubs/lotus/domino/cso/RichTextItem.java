// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino.cso;

import java.util.Vector;

import lotus.domino.NotesException;

/** The class of the rich text items that documents hand out. */
public abstract class RichTextItem implements lotus.domino.RichTextItem
{
	/** The attachments (EmbeddedObject) of this item. */
	public abstract Vector getEmbeddedObjects() throws NotesException;
}

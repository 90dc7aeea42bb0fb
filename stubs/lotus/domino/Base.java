// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.Vector;

public interface Base
{
	/** Nothing to free: the objects stay usable. */
	default void recycle() throws NotesException {}

	default void recycle(Vector objects) throws NotesException {}
}

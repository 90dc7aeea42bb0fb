// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

public interface EmbeddedObject extends Base
{
	String getName() throws NotesException;
}

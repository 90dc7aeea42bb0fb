// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

public class NotesThread
{
	/** The stand-in has no local Notes runtime to start. */
	public static void sinitThread()
	{
	}
}

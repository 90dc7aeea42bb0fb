// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

public class NotesException extends Exception
{
	public int id;
	public String text;

	public NotesException(int id, String text)
	{
		super(text);
		this.id = id;
		this.text = text;
	}
}

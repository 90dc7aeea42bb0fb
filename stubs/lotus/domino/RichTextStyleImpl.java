// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

class RichTextStyleImpl implements RichTextStyle
{
	int m_iFontSize;

	public void setFontSize(int size)
	{
		m_iFontSize = size;
	}
}

// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** A rich text item: its plain text and its attachments. */
class RichTextItemImpl extends lotus.domino.cso.RichTextItem
{
	private final DocumentImpl m_oDoc;
	final String m_sName;
	final StringBuilder m_oText = new StringBuilder();
	final List<EmbeddedObjectImpl> m_oAttachments = new ArrayList<>();

	RichTextItemImpl(DocumentImpl doc, String name)
	{
		m_oDoc = doc;
		m_sName = name;
	}

	public String getName()
	{
		return m_sName;
	}

	public Vector getValues()
	{
		return new Vector(List.of(m_oText.toString()));
	}

	public String getValueString()
	{
		return m_oText.toString();
	}

	public void appendText(String text)
	{
		m_oText.append(text);
	}

	/** The stand-in keeps plain text only: a style changes nothing that can be read back. */
	public void appendStyle(RichTextStyle style)
	{
	}

	public void remove()
	{
		m_oDoc.m_oItems.remove(m_sName.toLowerCase(), this);
	}

	public Vector getEmbeddedObjects()
	{
		return new Vector(m_oAttachments);
	}
}

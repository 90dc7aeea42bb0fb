// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

/** A file attached to a rich text item. */
class EmbeddedObjectImpl implements EmbeddedObject
{
	final String m_sName;
	final byte[] m_oData;

	EmbeddedObjectImpl(String name, byte[] data)
	{
		m_sName = name;
		m_oData = data;
	}

	public String getName()
	{
		return m_sName;
	}
}

// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.Vector;

/** An item of text, number (Double) or DateTime values. */
class ItemImpl implements Item
{
	final String m_sName;
	final Vector m_oValues;

	ItemImpl(String name, Vector values)
	{
		m_sName = name;
		m_oValues = values;
	}

	public String getName()
	{
		return m_sName;
	}

	public Vector getValues()
	{
		return new Vector(m_oValues);
	}

	public String getValueString()
	{
		return !m_oValues.isEmpty() && m_oValues.get(0) instanceof String ? (String) m_oValues.get(0) : "";
	}
}

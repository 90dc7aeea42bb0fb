// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

class DateRangeImpl implements DateRange
{
	DateTime m_oStart, m_oEnd;

	DateRangeImpl(DateTime start, DateTime end)
	{
		m_oStart = start;
		m_oEnd = end;
	}

	public DateTime getStartDateTime()
	{
		return m_oStart;
	}

	public DateTime getEndDateTime()
	{
		return m_oEnd;
	}

	public void setStartDateTime(DateTime start)
	{
		m_oStart = start;
	}

	public void setEndDateTime(DateTime end)
	{
		m_oEnd = end;
	}
}

// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.Date;

class DateTimeImpl implements DateTime
{
	final Date m_oDate;

	DateTimeImpl(Date date)
	{
		m_oDate = new Date(date.getTime());
	}

	public Date toJavaDate()
	{
		return new Date(m_oDate.getTime());
	}

	public int timeDifference(DateTime other) throws NotesException
	{
		return (int) ((m_oDate.getTime() - other.toJavaDate().getTime()) / 1000);
	}
}

// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.function.Predicate;

/**
 * A full-text query: FIELD name CONTAINS [NOT] words or "a phrase" (a datetime reads as m/d/yyyy), FIELD name (>=|<=|<|>|=) m/d/yyyy, AND, OR, NOT
 * and parentheses, AND binding tighter than OR.
 */
class FullTextQuery
{
	private final String m_sQuery;
	private int m_iPos;
	private final Predicate<DocumentImpl> m_oTest;

	FullTextQuery(String query) throws NotesException
	{
		m_sQuery = query == null ? "" : query;
		m_oTest = or();
		if(skip() < m_sQuery.length())
			throw bad();
	}

	boolean matches(DocumentImpl doc)
	{
		return m_oTest.test(doc);
	}

	private NotesException bad()
	{
		return new NotesException(4005, "Query is not understandable: " + m_sQuery);
	}

	private int skip()
	{
		while(m_iPos < m_sQuery.length() && Character.isWhitespace(m_sQuery.charAt(m_iPos)))
			m_iPos++;
		return m_iPos;
	}

	/** Whether the keyword (a word, or a symbol) stands at pos. */
	private boolean at(int pos, String keyword)
	{
		if(!m_sQuery.startsWith(keyword, pos))
			return false;
		int end = pos + keyword.length();
		return !Character.isLetter(keyword.charAt(0)) || end == m_sQuery.length()
			|| !Character.isLetterOrDigit(m_sQuery.charAt(end));
	}

	private boolean keyword(String keyword)
	{
		if(!at(skip(), keyword))
			return false;
		m_iPos += keyword.length();
		return true;
	}

	private Predicate<DocumentImpl> or() throws NotesException
	{
		Predicate<DocumentImpl> p = and();
		while(keyword("OR"))
			p = p.or(and());
		return p;
	}

	private Predicate<DocumentImpl> and() throws NotesException
	{
		Predicate<DocumentImpl> p = not();
		while(keyword("AND"))
			p = p.and(not());
		return p;
	}

	private Predicate<DocumentImpl> not() throws NotesException
	{
		if(keyword("NOT"))
			return not().negate();
		if(keyword("("))
		{
			Predicate<DocumentImpl> p = or();
			if(!keyword(")"))
				throw bad();
			return p;
		}
		if(!keyword("FIELD"))
			throw bad();
		String name = token();
		if(keyword("CONTAINS"))
		{
			boolean bNot = keyword("NOT");
			String words = words().toLowerCase();
			Predicate<DocumentImpl> p = d -> {
				Item item = d.m_oItems.get(name);
				if(item instanceof RichTextItemImpl)
					return ((RichTextItemImpl) item).m_oText.toString().toLowerCase().contains(words);
				if(item != null)
					for(Object o : ((ItemImpl) item).m_oValues)
						if(text(o).toLowerCase().contains(words))
							return true;
				return false;
			};
			return bNot ? p.negate() : p;
		}
		for(String op : new String[] {">=", "<=", "<", ">", "="})
			if(keyword(op))
			{
				LocalDate day;
				try
				{
					day = LocalDate.parse(token(), DateTimeFormatter.ofPattern("M/d/yyyy"));
				}
				catch(Exception e)
				{
					throw bad();
				}
				return d -> {
					Item item = d.m_oItems.get(name);
					if(item instanceof ItemImpl)
						for(Object o : ((ItemImpl) item).m_oValues)
							if(o instanceof DateTimeImpl)
							{
								int c = ((DateTimeImpl) o).m_oDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDate().compareTo(day);
								if(op.equals(">=") ? c >= 0 : op.equals("<=") ? c <= 0 : op.equals("<") ? c < 0 : op.equals(">") ? c > 0 : c == 0)
									return true;
							}
					return false;
				};
			}
		throw bad();
	}

	/** A value as the query reads it: a datetime as its date (m/d/yyyy), a whole number without ".0". */
	private static String text(Object o)
	{
		if(o instanceof DateTimeImpl)
			return DateTimeFormatter.ofPattern("M/d/yyyy").format(((DateTimeImpl) o).m_oDate.toInstant().atZone(ZoneId.systemDefault()));
		double n = o instanceof Double ? (Double) o : 0.5;
		return n == Math.rint(n) ? Long.toString((long) n) : o.toString();
	}

	/** A field name or date: the characters up to white space or a parenthesis, lower case. */
	private String token() throws NotesException
	{
		int start = skip();
		while(m_iPos < m_sQuery.length() && !Character.isWhitespace(m_sQuery.charAt(m_iPos)) && "()".indexOf(m_sQuery.charAt(m_iPos)) < 0)
			m_iPos++;
		if(m_iPos == start)
			throw bad();
		return m_sQuery.substring(start, m_iPos).toLowerCase();
	}

	/** The words up to the next AND, OR or ")", or a phrase in quotes, where a backslash takes the next character as it is. */
	private String words() throws NotesException
	{
		int start = skip();
		if(m_sQuery.startsWith("\"", start))
		{
			StringBuilder phrase = new StringBuilder();
			for(m_iPos++; m_iPos < m_sQuery.length() && m_sQuery.charAt(m_iPos) != '"'; m_iPos++)
			{
				if(m_sQuery.charAt(m_iPos) == '\\' && m_iPos + 1 < m_sQuery.length())
					m_iPos++;
				phrase.append(m_sQuery.charAt(m_iPos));
			}
			if(m_iPos++ == m_sQuery.length() || phrase.length() == 0)
				throw bad();
			return phrase.toString();
		}
		while(m_iPos < m_sQuery.length() && m_sQuery.charAt(m_iPos) != ')'
			&& !(m_iPos > start && Character.isWhitespace(m_sQuery.charAt(m_iPos - 1)) && (at(m_iPos, "AND") || at(m_iPos, "OR"))))
			m_iPos++;
		String words = m_sQuery.substring(start, m_iPos).trim();
		if(words.isEmpty())
			throw bad();
		return words;
	}
}

// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.List;

/** A snapshot of view entries with one cursor. */
class ViewEntryCollectionImpl implements ViewEntryCollection
{
	private final ViewImpl m_oView;
	private final List<DocumentImpl> m_oDocs;
	private int m_iPos = -1;

	ViewEntryCollectionImpl(ViewImpl view, List<DocumentImpl> docs)
	{
		m_oView = view;
		m_oDocs = docs;
	}

	public int getCount()
	{
		return m_oDocs.size();
	}

	public View getParent()
	{
		return m_oView;
	}

	private ViewEntry at(int i)
	{
		m_iPos = Math.max(-1, Math.min(i, m_oDocs.size()));
		if(m_iPos < 0 || m_iPos >= m_oDocs.size())
			return null;
		DocumentImpl d = m_oDocs.get(m_iPos);
		return new ViewEntry() {
			public boolean isDocument()
			{
				return true;
			}

			public Document getDocument()
			{
				return d;
			}
		};
	}

	public ViewEntry getFirstEntry()
	{
		return at(0);
	}

	public ViewEntry getNextEntry()
	{
		return at(m_iPos + 1);
	}

	public ViewEntry getPrevEntry()
	{
		return at(m_iPos - 1);
	}

	public ViewEntry getLastEntry()
	{
		return at(m_oDocs.size() - 1);
	}

	public ViewEntry getNthEntry(int n)
	{
		return at(n - 1);
	}

	/** Keeps only the entries whose documents match the full-text query. */
	public void FTSearch(String query) throws NotesException
	{
		FullTextQuery q = new FullTextQuery(query);
		m_oDocs.removeIf(d -> !q.matches(d));
		m_iPos = -1;
	}
}

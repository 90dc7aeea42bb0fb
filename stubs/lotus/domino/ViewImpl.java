// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.*;

/** A view: a folder (the documents filed in it) or a selection by Form, sorted by one item. */
class ViewImpl implements View
{
	final DatabaseImpl m_oDb;
	final String m_sName, m_sForms, m_sWith, m_sWithout, m_sSort;
	final boolean m_bFolder;

	ViewImpl(DatabaseImpl db, String name, boolean folder, String forms, String with, String without, String sort)
	{
		m_oDb = db;
		m_sName = name;
		m_bFolder = folder;
		m_sForms = forms;
		m_sWith = with;
		m_sWithout = without;
		m_sSort = sort;
	}

	public String getName()
	{
		return m_sName;
	}

	public String getUniversalID()
	{
		return UUID.nameUUIDFromBytes((m_oDb.m_oFile + "/" + m_sName).getBytes()).toString().replace("-", "").toUpperCase();
	}

	public boolean isFolder()
	{
		return m_bFolder;
	}

	public Database getParent()
	{
		return m_oDb;
	}

	boolean selects(DocumentImpl d) throws NotesException
	{
		if(m_bFolder)
			return d.inFolder(m_sName);
		return Arrays.asList(m_sForms.toLowerCase().split(" ")).contains(d.getItemValueString("Form").toLowerCase())
			&& (m_sWith.isEmpty() || d.hasItem(m_sWith)) && (m_sWithout.isEmpty() || !d.hasItem(m_sWithout));
	}

	/** The view's documents now, ascending by the first value of the sort item, then by creation. */
	List<DocumentImpl> docs() throws NotesException
	{
		List<DocumentImpl> list = new ArrayList<>();
		for(DocumentImpl d : m_oDb.m_oDocs)
			if(selects(d))
				list.add(d);
		list.sort((a, b) -> {
			int c = m_sSort.isEmpty() ? 0 : compare(first(a), first(b));
			return c != 0 ? c : a.m_oCreated.compareTo(b.m_oCreated);
		});
		return list;
	}

	private Object first(DocumentImpl d)
	{
		Item item = d.m_oItems.get(m_sSort.toLowerCase());
		return item instanceof ItemImpl && !((ItemImpl) item).m_oValues.isEmpty() ? ((ItemImpl) item).m_oValues.get(0) : null;
	}

	private static int compare(Object a, Object b)
	{
		if(a == null || b == null)
			return a == null ? (b == null ? 0 : -1) : 1;
		if(a instanceof DateTimeImpl && b instanceof DateTimeImpl)
			return ((DateTimeImpl) a).m_oDate.compareTo(((DateTimeImpl) b).m_oDate);
		if(a instanceof Double && b instanceof Double)
			return ((Double) a).compareTo((Double) b);
		return a.toString().compareToIgnoreCase(b.toString());
	}

	public ViewEntryCollection getAllEntries() throws NotesException
	{
		return new ViewEntryCollectionImpl(this, docs());
	}

	/** Entries whose sort item matches the first key: a DateRange (bounds included) or a String (equal, or prefix). */
	public ViewEntryCollection getAllEntriesByKey(Vector keys, boolean exact) throws NotesException
	{
		Object key = keys.get(0);
		List<DocumentImpl> list = docs();
		list.removeIf(d -> {
			Item item = d.m_oItems.get(m_sSort.toLowerCase());
			if(!(item instanceof ItemImpl))
				return true;
			for(Object value : ((ItemImpl) item).m_oValues)
			{
				if(key instanceof DateRangeImpl && value instanceof DateTimeImpl)
				{
					Date date = ((DateTimeImpl) value).m_oDate;
					DateRangeImpl range = (DateRangeImpl) key;
					if(!date.before(((DateTimeImpl) range.m_oStart).m_oDate) && !date.after(((DateTimeImpl) range.m_oEnd).m_oDate))
						return false;
				}
				else if(key instanceof String && value instanceof String)
				{
					String s = ((String) value).toLowerCase(), k = ((String) key).toLowerCase();
					if(exact ? s.equals(k) : s.startsWith(k))
						return false;
				}
			}
			return true;
		});
		return new ViewEntryCollectionImpl(this, list);
	}

	/** Entries are computed on each request, so a view is always current. */
	public void refresh()
	{
	}

	public void remove() throws NotesException
	{
		m_oDb.m_oViews.remove(this);
		m_oDb.write();
	}
}

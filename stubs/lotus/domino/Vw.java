// Part of the Domino stand-in (stubs/): a small working replacement for the Lotus Domino Java API.
package lotus.domino;

import java.util.*;

/** A view: a folder (the documents filed in it) or a selection by Form, sorted by one item. */
class Vw implements View
{
	final Nsf m_oDb;
	final String m_sName, m_sForms, m_sWith, m_sWithout, m_sSort;
	final boolean m_bFolder;

	Vw(Nsf db, String name, boolean folder, String forms, String with, String without, String sort)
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

	boolean selects(Doc d) throws NotesException
	{
		if(m_bFolder)
			return d.inFolder(m_sName);
		return Arrays.asList(m_sForms.toLowerCase().split(" ")).contains(d.getItemValueString("Form").toLowerCase())
			&& (m_sWith.isEmpty() || d.hasItem(m_sWith)) && (m_sWithout.isEmpty() || !d.hasItem(m_sWithout));
	}

	/** The view's documents now, ascending by the first value of the sort item, then by creation. */
	List<Doc> docs() throws NotesException
	{
		List<Doc> list = new ArrayList<>();
		for(Doc d : m_oDb.m_oDocs)
			if(selects(d))
				list.add(d);
		list.sort((a, b) -> {
			int c = m_sSort.isEmpty() ? 0 : compare(first(a), first(b));
			return c != 0 ? c : a.m_oCreated.compareTo(b.m_oCreated);
		});
		return list;
	}

	private Object first(Doc d)
	{
		Item i = d.m_oItems.get(m_sSort.toLowerCase());
		return i instanceof It && !((It) i).m_oValues.isEmpty() ? ((It) i).m_oValues.get(0) : null;
	}

	private static int compare(Object a, Object b)
	{
		if(a == null || b == null)
			return a == null ? (b == null ? 0 : -1) : 1;
		if(a instanceof DT && b instanceof DT)
			return ((DT) a).m_oDate.compareTo(((DT) b).m_oDate);
		if(a instanceof Double && b instanceof Double)
			return ((Double) a).compareTo((Double) b);
		return a.toString().compareToIgnoreCase(b.toString());
	}

	public ViewEntryCollection getAllEntries() throws NotesException
	{
		return new Coll(this, docs());
	}

	/** Entries whose sort item matches the first key: a DateRange (bounds included) or a String (equal, or prefix). */
	public ViewEntryCollection getAllEntriesByKey(Vector keys, boolean exact) throws NotesException
	{
		Object key = keys.get(0);
		List<Doc> list = docs();
		list.removeIf(d -> {
			Item i = d.m_oItems.get(m_sSort.toLowerCase());
			if(!(i instanceof It))
				return true;
			for(Object v : ((It) i).m_oValues)
			{
				if(key instanceof DR && v instanceof DT)
				{
					Date t = ((DT) v).m_oDate;
					DR r = (DR) key;
					if(!t.before(((DT) r.m_oStart).m_oDate) && !t.after(((DT) r.m_oEnd).m_oDate))
						return false;
				}
				else if(key instanceof String && v instanceof String)
				{
					String s = ((String) v).toLowerCase(), k = ((String) key).toLowerCase();
					if(exact ? s.equals(k) : s.startsWith(k))
						return false;
				}
			}
			return true;
		});
		return new Coll(this, list);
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

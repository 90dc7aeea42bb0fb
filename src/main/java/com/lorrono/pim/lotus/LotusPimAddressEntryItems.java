package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Collections;
import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.View;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * The entries of an address book view, or the members of a group (its Members item). Every read
 * takes the current entries anew.
 */
public class LotusPimAddressEntryItems extends LotusPimDistListMemberItems implements LotusPimAddressEntryItemsInterface
{
	private View m_oView;
	private Document m_oGroup;
	private LotusPimMemberItemsFilter m_oFilter = new LotusPimMemberItemsFilter();
	private PimFieldType[] m_oOrderBy;
	private PimSortType m_oSortType = PimSortType.ASCENDING;

	public LotusPimAddressEntryItems(View oView, LotusPimSession oPimSession, Recycle oRecycle)
	{
		super(oPimSession, oRecycle);
		m_oView = oView;
	}

	public LotusPimAddressEntryItems(Document oGroup, LotusPimSession oPimSession, Recycle oRecycle)
	{
		super(oPimSession, oRecycle);
		m_oGroup = oGroup;
	}

	/**
	 * A member is looked up in the public address book; one nobody has gives a dummy entry.
	 */
	private PimAddressEntryItem getMember(String sMember) throws LotusPimException
	{
		ViewEntry oEntry = LotusPimUtility.checkIfInPublicAddressBook(sMember, getLotusPimSession(), getRecycle());
		if (oEntry == null)
			return new LotusPimDummyAddressEntryItem(sMember, getLotusPimSession(), getRecycle());
		return new LotusPimAddressEntryItem(oEntry, getLotusPimSession(), getRecycle());
	}

	/**
	 * True when both are null or both the same text.
	 */
	private static boolean isSame(String s1, String s2)
	{
		if (s1 == null)
			return s2 == null;
		return s1.equals(s2);
	}

	/**
	 * The entries that pass the filter, in view (or Members) order, reversed when not ASCENDING,
	 * then sorted by the order-by fields.
	 */
	private Vector getEntries() throws LotusPimException
	{
		try
		{
			Vector vEntries = new Vector();
			if (m_oView != null)
			{
				ViewEntryCollection oCollection = m_oView.getAllEntries();
				getRecycle().add(oCollection);
				for (ViewEntry oEntry = oCollection.getFirstEntry(); oEntry != null; oEntry = oCollection.getNextEntry())
				{
					getRecycle().add(oEntry);
					if (oEntry.isDocument())
						vEntries.add(new LotusPimAddressEntryItem(oEntry, getLotusPimSession(), getRecycle()));
				}
			}
			else
			{
				Vector vMembers = m_oGroup.getItemValue("Members");
				for (int i = 0; i < vMembers.size(); i++)
					vEntries.add(getMember((String) vMembers.elementAt(i)));
			}
			for (int i = vEntries.size() - 1; i >= 0; i--)
			{
				if (!m_oFilter.isItValid((PimAddressEntryItem) vEntries.elementAt(i)))
					vEntries.removeElementAt(i);
			}
			if (!PimSortType.ASCENDING.equals(m_oSortType))
				Collections.reverse(vEntries);
			if (m_oOrderBy != null)
			{
				// stable, so entries that tie on every field keep the order above
				Collections.sort(vEntries, new LotusPimAddressEntryItemsProxy.AddressEntryItemComparator(this));
			}
			return vEntries;
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	public int getCount() throws PimException
	{
		return getEntries().size();
	}

	/**
	 * Null for an index outside the entries.
	 */
	public PimAddressEntryItem getAddressEntryItem(int index) throws PimException
	{
		Vector vEntries = getEntries();
		if (index < 0 || index >= vEntries.size())
			return null;
		return (PimAddressEntryItem) vEntries.elementAt(index);
	}

	/**
	 * The entry whose document has this UNID, or null.
	 */
	public PimAddressEntryItem getAddressEntryItem(String unid) throws PimException
	{
		Vector vEntries = getEntries();
		for (int i = 0; i < vEntries.size(); i++)
		{
			PimAddressEntryItem oEntry = (PimAddressEntryItem) vEntries.elementAt(i);
			if (unid.equals(oEntry.getID()))
				return oEntry;
		}
		return null;
	}

	public PimAddressEntryItem getFirstAddressEntryItem() throws PimException
	{
		return getAddressEntryItem(getFirstIndex());
	}

	public PimAddressEntryItem getNextAddressEntryItem() throws PimException
	{
		return getAddressEntryItem(getNextIndex());
	}

	public PimAddressEntryItem getLastAddressEntryItem() throws PimException
	{
		return getAddressEntryItem(getLastIndex());
	}

	public PimAddressEntryItem getPreviousAddressEntryItem() throws PimException
	{
		return getAddressEntryItem(getPreviousIndex());
	}

	/**
	 * A new, unsaved Person in the view's database; its update() saves it.
	 */
	public PimAddressEntryItem addAddressEntryItem() throws PimException
	{
		try
		{
			Document oDocument = m_oView.getParent().createDocument();
			oDocument.replaceItemValue("Form", "Person");
			return new LotusPimAddressEntryItem(oDocument, getLotusPimSession(), getRecycle());
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	/**
	 * A group gets the entry's address as a member; a view gets a copy of the entry's document.
	 */
	public void addAddressEntryItem(PimAddressEntryItem oPimAddressEntryItem) throws PimException
	{
		try
		{
			if (m_oGroup != null)
			{
				Vector vMembers = m_oGroup.getItemValue("Members");
				vMembers.add(oPimAddressEntryItem.getEmailAddress());
				m_oGroup.replaceItemValue("Members", vMembers);
				m_oGroup.save(true, false);
			}
			else
			{
				Document oDocument = m_oView.getParent().createDocument();
				((LotusPimAddressEntryItem) oPimAddressEntryItem).getLotusDocument().copyAllItems(oDocument, true);
				oDocument.save(true, false);
			}
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	/**
	 * A view's entry is removed from the database; a group only loses the member.
	 */
	public void delete(PimAddressEntryItem oPimAddressEntryItem) throws LotusPimException
	{
		try
		{
			if (m_oGroup == null)
			{
				oPimAddressEntryItem.delete();
				return;
			}
			Vector vMembers = m_oGroup.getItemValue("Members");
			for (int i = vMembers.size() - 1; i >= 0; i--)
			{
				PimAddressEntryItem oMember = getMember((String) vMembers.elementAt(i));
				if (isSame(oMember.getID(), oPimAddressEntryItem.getID())
						&& isSame(oMember.getEmailAddress(), oPimAddressEntryItem.getEmailAddress()))
					vMembers.removeElementAt(i);
			}
			m_oGroup.replaceItemValue("Members", vMembers);
			m_oGroup.save(true, false);
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	/**
	 * Deletes every entry that passes the filter.
	 */
	public void delete() throws PimException
	{
		Vector vEntries = getEntries();
		for (int i = 0; i < vEntries.size(); i++)
			delete((PimAddressEntryItem) vEntries.elementAt(i));
	}

	/**
	 * Saves the group, or re-reads the view.
	 */
	public void update() throws LotusPimException
	{
		try
		{
			if (m_oGroup != null)
				m_oGroup.save(true, false);
			else
				m_oView.refresh();
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	public PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException
	{
		return m_oFilter;
	}

	public void setOrderBy(PimFieldType[] oPimFieldTypes) throws PimException
	{
		m_oOrderBy = oPimFieldTypes;
	}

	public PimFieldType[] getOrderBy() throws LotusPimException
	{
		return m_oOrderBy;
	}

	public void sort(PimSortType oPimSortType) throws PimException
	{
		m_oSortType = oPimSortType;
	}

	public PimSortType getSortType() throws LotusPimException
	{
		return m_oSortType;
	}

	public PimMessageItemFilter getMessageItemFilter() throws PimException
	{
		return getAddressEntryItemFilter();
	}

	public PimMessageItem addMessageItem() throws PimException
	{
		return addAddressEntryItem();
	}

	public PimMessageItem getMessageItem(int index) throws PimException
	{
		return getAddressEntryItem(index);
	}

	public PimMessageItem getMessageItem(String unid) throws PimException
	{
		return getAddressEntryItem(unid);
	}

	public PimMessageItem getFirstMessageItem() throws PimException
	{
		return getFirstAddressEntryItem();
	}

	public PimMessageItem getNextMessageItem() throws PimException
	{
		return getNextAddressEntryItem();
	}

	public PimMessageItem getLastMessageItem() throws PimException
	{
		return getLastAddressEntryItem();
	}

	public PimMessageItem getPreviousMessageItem() throws PimException
	{
		return getPreviousAddressEntryItem();
	}
}

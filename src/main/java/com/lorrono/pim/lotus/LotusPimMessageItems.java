package com.lorrono.pim.lotus;

import com.lorrono.pim.PimSortType;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import lotus.domino.Database;
import lotus.domino.ViewEntryCollection;

/**
 * Base of the mail collections: holds the view entry collection, applies the pending filter before
 * it is counted or walked, and walks it in the order of sort().
 */

public abstract class LotusPimMessageItems extends LotusPimItems
{
	public LotusPimMessageItems(ViewEntryCollection oViewEntryCollection, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oLotusPimSession, oRecycle);
		this.m_oViewEntryCollection = oViewEntryCollection;
	}

	private ViewEntryCollection m_oViewEntryCollection;

	// the view's order (oldest first) unless DESCENDING
	private PimSortType m_oSortType = PimSortType.ASCENDING;

	public void setLotusMessageItems(ViewEntryCollection oViewEntryCollection)
	{
		this.m_oViewEntryCollection = oViewEntryCollection;
	}

	/**
	 * The collection as it is, without running the pending filter.
	 */
	public ViewEntryCollection getLotusMessageItems()
	{
		return this.m_oViewEntryCollection;
	}

	public abstract void updateFilters() throws LotusPimException;

	/**
	 * The collection after the pending filter ran, in the sort order.
	 */
	public ViewEntryCollection getLotusViewEntryCollection() throws LotusPimException
	{
		this.updateFilters();
		if (PimSortType.DESCENDING.equals(this.m_oSortType))
			return descending(this.m_oViewEntryCollection);
		return this.m_oViewEntryCollection;
	}

	public Database getLotusDatabase() throws LotusPimException
	{
		try
		{
			return this.m_oViewEntryCollection.getParent().getParent();
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public int getCount() throws LotusPimException
	{
		try
		{
			return this.getLotusViewEntryCollection().getCount();
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public void sort(PimSortType oSortType) throws LotusPimException
	{
		this.m_oSortType = oSortType;
	}

	/**
	 * The same entries and cursor, walked from the other end: first and last, next and previous
	 * change places, getNthEntry(n) counts from the end, and every other call goes on to the
	 * collection.
	 */
	private static ViewEntryCollection descending(final ViewEntryCollection oEntries)
	{
		InvocationHandler oHandler = new InvocationHandler()
		{
			public Object invoke(Object oProxy, Method oMethod, Object[] aoArgs) throws Throwable
			{
				String szName = oMethod.getName();
				int iArgs = (aoArgs == null) ? 0 : aoArgs.length;
				try
				{
					if (iArgs == 0 && szName.equals("getFirstEntry"))
						return oEntries.getLastEntry();
					if (iArgs == 0 && szName.equals("getLastEntry"))
						return oEntries.getFirstEntry();
					if (iArgs == 0 && szName.equals("getNextEntry"))
						return oEntries.getPrevEntry();
					if (iArgs == 0 && szName.equals("getPrevEntry"))
						return oEntries.getNextEntry();
					if (iArgs == 1 && szName.equals("getNthEntry"))
						return oEntries.getNthEntry(oEntries.getCount() + 1 - ((Integer) aoArgs[0]).intValue());
					return oMethod.invoke(oEntries, aoArgs);
				}
				catch (InvocationTargetException oException)
				{
					throw oException.getTargetException();
				}
			}
		};
		return (ViewEntryCollection) Proxy.newProxyInstance(ViewEntryCollection.class.getClassLoader(), new Class[] {ViewEntryCollection.class}, oHandler);
	}
} // LotusPimMessageItems

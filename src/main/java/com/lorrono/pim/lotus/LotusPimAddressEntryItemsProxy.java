package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.PimSortType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Wraps a LotusPimAddressEntryItemsInterface. Add, delete, filter, count, sort, order-by and key
 * lookup go straight to it. Index lookups instead read a local array, sorted when it is first
 * needed and built again when the count changes. The generic PimItems and PimMessageItems calls
 * all end up in the address-entry methods.
 */
public class LotusPimAddressEntryItemsProxy extends LotusPimItems implements PimAddressEntryItems {

	private LotusPimAddressEntryItemsInterface m_oPimAddressEntryItems;
	private boolean m_bIsInitializeCalled = false;
	private PimAddressEntryItem[] m_oPimAddressEntryItemArray;

	public LotusPimAddressEntryItemsProxy(LotusPimAddressEntryItemsInterface oPimAddressEntryItems) {
		// The base class gets null for both arguments, and every Lotus call goes through the
		// wrapped object.
		super(null,null);
		m_oPimAddressEntryItems = oPimAddressEntryItems;
	}

	// PimAddressEntryItems
	public PimAddressEntryItem addAddressEntryItem() throws PimException {
		return m_oPimAddressEntryItems.addAddressEntryItem();
	}

	// Loads all entries into an array sorted by the current order-by fields and sort type
	public void initialize() throws PimException {
		// The flag is cleared first, so if loading throws partway, the next indexed lookup builds
		// the array again.
		m_bIsInitializeCalled = false;
		// The array length is fixed by the count taken before the walk begins.
		m_oPimAddressEntryItemArray = new PimAddressEntryItem[getCount()];
		// This walk uses the wrapped object's own first/next cursor.
		PimAddressEntryItem oPimAddressEntryItem = m_oPimAddressEntryItems.getFirstAddressEntryItem();
		int i = 0;
		while (oPimAddressEntryItem != null) {
			m_oPimAddressEntryItemArray[i] = oPimAddressEntryItem;
			i++;
			oPimAddressEntryItem = m_oPimAddressEntryItems.getNextAddressEntryItem();
		}

		// The comparator reads the order-by fields and sort type once, here. Calling setOrderBy or
		// sort later does not clear the flag, so the cached order stays until initialize() runs
		// again.
		AddressEntryItemComparator oAddressEntryItemComparator = new AddressEntryItemComparator(m_oPimAddressEntryItems);
		Arrays.sort(m_oPimAddressEntryItemArray,oAddressEntryItemComparator);
		m_bIsInitializeCalled = true;
	}

	/**
	 * Compares the order-by fields in sequence, ignoring case, and the first difference decides.
	 * With no order-by fields every pair ties, and Arrays.sort on objects is stable, so the walk
	 * order is kept.
	 */
	static class AddressEntryItemComparator implements Comparator {
		PimFieldType[] pimFieldType;
		int noOfSortFields;
		PimSortType pimSortType;

		public AddressEntryItemComparator(LotusPimAddressEntryItemsInterface oPimAddressEntryItems) throws LotusPimException {
			pimFieldType = oPimAddressEntryItems.getOrderBy();
			if (pimFieldType == null) {
				noOfSortFields = 0;
			} else {
				noOfSortFields = pimFieldType.length;
			}
			pimSortType = oPimAddressEntryItems.getSortType();
		}

		public int compare(Object obj1, Object obj2) {
			try {
				PimAddressEntryItem addressEntryItem1 = (PimAddressEntryItem) obj1;
				PimAddressEntryItem addressEntryItem2 = (PimAddressEntryItem) obj2;

				// Descending order comes from swapping the operands. Any sort type other than
				// ASCENDING sorts descending.
				if (pimSortType.equals(PimSortType.ASCENDING)) {
					addressEntryItem1 = (PimAddressEntryItem) obj1;
					addressEntryItem2 = (PimAddressEntryItem) obj2;
				} else {
					addressEntryItem1 = (PimAddressEntryItem) obj2;
					addressEntryItem2 = (PimAddressEntryItem) obj1;
				}

				for (int i=0; i<noOfSortFields; i++) {
					PimFieldType pimFieldType1 = pimFieldType[i];
					// A field type not listed below leaves both values empty, so that field ties
					// and the next field decides.
					String value1 = "";
					String value2 = "";

					if (pimFieldType1.equals(PimFieldType.FIRST_NAME)) {
						value1 = addressEntryItem1.getFirstName();
						value2 = addressEntryItem2.getFirstName();
					} else if (pimFieldType1.equals(PimFieldType.LAST_NAME)) {
						value1 = addressEntryItem1.getLastName();
						value2 = addressEntryItem2.getLastName();
					} else if (pimFieldType1.equals(PimFieldType.EMAIL_ADDRESS)) {
						value1 = addressEntryItem1.getEmailAddress();
						value2 = addressEntryItem2.getEmailAddress();
					} else if (pimFieldType1.equals(PimFieldType.NAME)) {
						value1 = addressEntryItem1.getName();
						value2 = addressEntryItem2.getName();
					} else if (pimFieldType1.equals(PimFieldType.TITLE)) {
						value1 = addressEntryItem1.getTitle();
						value2 = addressEntryItem2.getTitle();
					}

					// A null value sorts as an empty one. For example, "smith" and "Smith" tie
					// here, and the next field breaks the tie.
					int compareResult = (value1 == null ? "" : value1).compareToIgnoreCase(value2 == null ? "" : value2);
					if (compareResult != 0) {
						return compareResult;
					}
				}

				return 0;
			} catch (Exception exception) {
				// Any failure, such as a null sort type, makes the pair compare equal instead of
				// aborting the sort.
				return 0;
			}
		}
	}

	//PimAddressEntryItems
	public void addAddressEntryItem(PimAddressEntryItem oPimAddressEntryItem) throws PimException {
		m_oPimAddressEntryItems.addAddressEntryItem(oPimAddressEntryItem);
	}

	//PimItems
	public void delete() throws PimException {
		m_oPimAddressEntryItems.delete();
	}

	//PimAddressEntryItems
	public PimAddressEntryItemFilter getAddressEntryItemFilter() throws PimException {
		return m_oPimAddressEntryItems.getAddressEntryItemFilter();
	}

	//PimMessageItems
	public PimMessageItemFilter getMessageItemFilter() throws PimException {
		return getAddressEntryItemFilter();
	}

	//PimItems
	public int getCount() throws PimException {
		return m_oPimAddressEntryItems.getCount();
	}

	//PimAddressEntryItems
	public PimAddressEntryItem getAddressEntryItem(int i) throws PimException {
		try {
			// An entry added or deleted since the array was built changes the count, and the
			// array is built again.
			if (!m_bIsInitializeCalled || m_oPimAddressEntryItemArray.length != getCount()) {
				initialize();
			}

			// An index below 0 or past the end of the array returns null.
			if (m_oPimAddressEntryItemArray != null && i >= 0 && i < m_oPimAddressEntryItemArray.length) {
				return m_oPimAddressEntryItemArray[i];
			} else {
				return null;
			}
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	// PimItems
	public void update() throws LotusPimException {
		// Requires the wrapped object to be a LotusPimDistListMemberItems. Any other type fails
		// the cast, and that is rethrown as LotusPimException.
		try {
			((LotusPimDistListMemberItems)m_oPimAddressEntryItems).update();
		} catch (Exception exception) {
			throw new LotusPimException(exception);
		}
	}

	// PimItems
	public void sort(PimSortType oPimSortType) throws PimException {
		m_oPimAddressEntryItems.sort(oPimSortType);
	}

	//PimAddressEntryItems
	public PimAddressEntryItem getAddressEntryItem(String key) throws PimException {
		// Key lookup goes to the wrapped object, not to the sorted array.
		return m_oPimAddressEntryItems.getAddressEntryItem(key);
	}

	//PimItems
	public void setOrderBy(PimFieldType[] pimFieldType) throws PimException {
		m_oPimAddressEntryItems.setOrderBy(pimFieldType);
	}

	//PimAddressEntryItems
	public PimAddressEntryItem getFirstAddressEntryItem() throws PimException {
		// Positions come from the inherited index methods and are applied to the sorted array, not
		// to the wrapped object's cursor.
		return getAddressEntryItem(getFirstIndex());
	}

	//PimAddressEntryItems
	public PimAddressEntryItem getLastAddressEntryItem() throws PimException {
		return getAddressEntryItem(getLastIndex());
	}

	//PimAddressEntryItems
	public PimAddressEntryItem getNextAddressEntryItem() throws PimException {
		return getAddressEntryItem(getNextIndex());
	}

	//PimAddressEntryItems
	public PimAddressEntryItem getPreviousAddressEntryItem() throws PimException {
		return getAddressEntryItem(getPreviousIndex());
	}

	//PimItems
	public PimItem addItem() throws PimException {
		return addMessageItem();
	}

	//PimItems
	public PimItem getItem(int i) throws PimException {
		return getMessageItem(i);
	}

	//PimItems
	public PimItem getItem(String key) throws PimException {
		return getMessageItem(key);
	}

	//PimItems
	public PimItem getFirstItem() throws PimException {
		return getFirstMessageItem();
	}

	//PimItems
	public PimItem getLastItem() throws PimException {
		return getLastMessageItem();
	}

	//PimItems
	public PimItem getNextItem() throws PimException {
		return getNextMessageItem();
	}

	//PimItems
	public PimItem getPreviousItem() throws PimException {
		return getPreviousMessageItem();
	}

	//PimMessageItems
	public PimMessageItem addMessageItem() throws PimException {
		return addAddressEntryItem();
	}

	//PimMessageItems
	public PimMessageItem getMessageItem(int i) throws PimException {
		return getAddressEntryItem(i);
	}

	//PimMessageItems
	public PimMessageItem getMessageItem(String key) throws PimException {
		return getAddressEntryItem(key);
	}

	//PimMessageItems
	public PimMessageItem getFirstMessageItem() throws PimException {
		return getFirstAddressEntryItem();
	}

	//PimMessageItems
	public PimMessageItem getLastMessageItem() throws PimException {
		return getLastAddressEntryItem();
	}

	//PimMessageItems
	public PimMessageItem getNextMessageItem() throws PimException {
		return getNextAddressEntryItem();
	}

	//PimMessageItems
	public PimMessageItem getPreviousMessageItem() throws PimException {
		return getPreviousAddressEntryItem();
	}

}

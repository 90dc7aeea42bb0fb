/*
 * Backs an address entry with one Domino document, taken either from a view entry or passed in
 * directly. Getters read items through get, and setters write through set. Nothing reaches the
 * database until update() saves, which first fills an empty person's FullName. Whether the Form
 * item says Group decides which item supplies the name and the fallback address.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItems;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Document;
import lotus.domino.ViewEntry;

/**
 * A Person or Group document of an address book. The getters read and the setters write its
 * items; update() saves it.
 */
public class LotusPimAddressEntryItem extends LotusPimItem implements PimAddressEntryItem
{
	/**
	 * The one document that every getter, setter, update and delete works on; it is assigned only
	 * in the constructors.
	 */
	private Document m_oDocument;

	/**
	 * Fetches the document at once, so a failing view entry fails here as a LotusPimException
	 * rather than on the first read.
	 */
	public LotusPimAddressEntryItem(ViewEntry oViewEntry, LotusPimSession oPimSession, Recycle oRecycle) throws LotusPimException
	{
		super(oPimSession, oRecycle);
		try
		{
			m_oDocument = oViewEntry.getDocument();
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	/**
	 * Takes a document as is, such as the new unsaved Person that addAddressEntryItem creates.
	 */
	public LotusPimAddressEntryItem(Document oDocument, LotusPimSession oPimSession, Recycle oRecycle)
	{
		super(oPimSession, oRecycle);
		m_oDocument = oDocument;
	}

	public Document getLotusDocument()
	{
		return m_oDocument;
	}

	/**
	 * The first value of the item, "" when it is missing.
	 */
	private String get(String sItem) throws LotusPimException
	{
		try
		{
			return m_oDocument.getItemValueString(sItem);
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	/**
	 * Replaces the item's value with one string; the change stays in memory until update() saves.
	 */
	private void set(String sItem, String sValue) throws LotusPimException
	{
		try
		{
			m_oDocument.replaceItemValue(sItem, sValue);
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	/**
	 * A missing Form reads as "", so such a document counts as a person.
	 */
	private boolean isGroup() throws LotusPimException
	{
		return get("Form").equals("Group");
	}

	public String getID() throws LotusPimException
	{
		try
		{
			return m_oDocument.getUniversalID();
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	/**
	 * A group's ListName; a person's common name: "CN=Sample User/O=Example" gives "Sample User".
	 */
	public String getName() throws LotusPimException
	{
		if (isGroup())
			return get("ListName");
		String sName = get("FullName");
		if (sName.startsWith("CN="))
			sName = (sName + "/").substring(3, (sName + "/").indexOf('/'));
		return sName;
	}

	/**
	 * The InternetAddress, else the full name (a group's ListName) that mail can be sent to.
	 */
	public String getEmailAddress() throws LotusPimException
	{
		String sAddress = get("InternetAddress");
		// An empty InternetAddress falls back to the name, so a group with none returns its
		// ListName.
		if (sAddress.equals(""))
			return get(isGroup() ? "ListName" : "FullName");
		return sAddress;
	}

	public PimAddressEntryItems getMembers() throws LotusPimException
	{
		// Reads this document's Members item through the group form of LotusPimAddressEntryItems,
		// which looks each member up again on every read.
		return new LotusPimAddressEntryItems(m_oDocument, getLotusPimSession(), getRecycle());
	}

	public String getFirstName() throws LotusPimException
	{
		return get("FirstName");
	}

	public String getLastName() throws LotusPimException
	{
		return get("LastName");
	}

	public String getTitle() throws LotusPimException
	{
		return get("JobTitle");
	}

	public String getCompanyName() throws LotusPimException
	{
		return get("CompanyName");
	}

	public String getBusinessTelephoneNumber() throws LotusPimException
	{
		return get("OfficePhoneNumber");
	}

	public String getMobileTelephoneNumber() throws LotusPimException
	{
		return get("CellPhoneNumber");
	}

	public String getHomeTelephoneNumber() throws LotusPimException
	{
		return get("PhoneNumber");
	}

	/**
	 * Writing "" here makes getEmailAddress fall back to the full name again.
	 */
	public void setEmailAddress(String sValue) throws LotusPimException
	{
		set("InternetAddress", sValue);
	}

	public void setFirstName(String sValue) throws LotusPimException
	{
		set("FirstName", sValue);
	}

	public void setLastName(String sValue) throws LotusPimException
	{
		set("LastName", sValue);
	}

	public void setTitle(String sValue) throws LotusPimException
	{
		set("JobTitle", sValue);
	}

	public void setCompanyName(String sValue) throws LotusPimException
	{
		set("CompanyName", sValue);
	}

	public void setBusinessTelephoneNumber(String sValue) throws LotusPimException
	{
		set("OfficePhoneNumber", sValue);
	}

	public void setMobileTelephoneNumber(String sValue) throws LotusPimException
	{
		set("CellPhoneNumber", sValue);
	}

	public void setHomeTelephoneNumber(String sValue) throws LotusPimException
	{
		set("PhoneNumber", sValue);
	}

	public PimFieldItems getFieldItems() throws LotusPimException
	{
		try
		{
			return new LotusPimFieldItems(m_oDocument.getItems(), m_oDocument, getLotusPimSession(), getRecycle());
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	/**
	 * A person saved without a full name gets "FirstName LastName".
	 */
	public void update() throws LotusPimException
	{
		try
		{
			// Example: FirstName "Ann" with LastName "" gives "Ann" after trim; groups are left as
			// they are.
			if (!isGroup() && get("FullName").equals(""))
				set("FullName", (getFirstName() + " " + getLastName()).trim());
			// save(true, false) forces the save and does not make a response document.
			m_oDocument.save(true, false);
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	public void delete() throws LotusPimException
	{
		try
		{
			m_oDocument.remove(true);
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}

	/**
	 * The flag is ignored; this removes the document just as delete() does.
	 */
	public void delete(boolean bShowDialog) throws PimException
	{
		delete();
	}
}

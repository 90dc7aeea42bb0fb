/*
 * Reads an appointment's fields from its Lotus document: the Subject text, which also serves as
 * the name, the Chair resolved to an address entry, the Importance code mapped to a PIM
 * importance, and the first values of StartDateTime and EndDateTime as Java dates. Every getter
 * wraps any failure in LotusPimException.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.interfaces.PimAppointmentItem;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Date;
import java.util.Vector;

import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.ViewEntry;

/**
 * An appointment, or the meeting notice it wraps: subject, Chair, importance, start and end.
 */
public class LotusPimAppointmentItem extends LotusPimMessageItem implements PimAppointmentItem
{
	/**
	 * Wraps a view entry, whose document is fetched only when a getter first needs it.
	 */
	public LotusPimAppointmentItem(ViewEntry oViewEntry, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oViewEntry, oLotusPimSession, oRecycle);
	}

	/**
	 * Wraps a document directly, as when an appointment is fetched by its universal ID.
	 */
	public LotusPimAppointmentItem(Document oDocument, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oDocument, oLotusPimSession, oRecycle);
	}

	public String getSubject() throws LotusPimException
	{
		try
		{
			return this.getLotusDocument().getItemValueString("Subject");
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public String getName() throws LotusPimException
	{
		return this.getSubject();
	}

	public PimItem getOrganizer() throws LotusPimException
	{
		try
		{
			// The Chair text is passed to LotusPimUtility together with this item's Lotus session,
			// PIM session and recycle.
			return LotusPimUtility.getAddressEntryItem(this.getLotusSession(), this.getLotusDocument().getItemValueString("Chair"), this.getLotusPimSession(), this.getRecycle());
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public PimImportanceType getImportance() throws LotusPimException
	{
		try
		{
			// Lotus "1" high, "3" low, anything else normal
			String szImportance = this.getLotusDocument().getItemValueString("Importance");
			// For example, "2" and an empty value both give NORMAL.
			return "1".equals(szImportance) ? PimImportanceType.HIGH : "3".equals(szImportance) ? PimImportanceType.LOW : PimImportanceType.NORMAL;
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}

	public Date getStartTime() throws LotusPimException
	{
		return this.getFirstDate("StartDateTime");
	}

	public Date getEndTime() throws LotusPimException
	{
		return this.getFirstDate("EndDateTime");
	}

	// the first value of the item, null without one
	private Date getFirstDate(String szItemName) throws LotusPimException
	{
		try
		{
			Vector vValues = this.getLotusDocument().getItemValue(szItemName);
			// The first value is cast to DateTime, so a first value that is not a date ends in a
			// ClassCastException, which is wrapped like any other failure.
			return vValues.isEmpty() ? null : ((DateTime) vValues.firstElement()).toJavaDate();
		}
		catch (Exception oException)
		{
			throw new LotusPimException(oException);
		}
	}
} // LotusPimAppointmentItem

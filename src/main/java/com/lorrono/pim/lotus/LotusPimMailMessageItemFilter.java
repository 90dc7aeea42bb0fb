/*
 * Builds a Notes full-text query for mail by adding one FIELD clause per setter call to the
 * criteria list that the parent filter holds. Clauses build up in the order the setters are
 * called, so calling the same setter twice adds two clauses.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimImportanceType;
import com.lorrono.pim.interfaces.PimMailMessageItemFilter;
import com.lorrono.pim.lotus.recycle.Recycle;
import com.lorrono.pim.lotus.util.StringUtility;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Each setter but setUnread adds one Notes full-text clause to the filter criteria; text values
 * are quoted as one phrase, while importance and dates go in unquoted.
 */
public class LotusPimMailMessageItemFilter extends LotusPimMessageItemFilter
										    implements PimMailMessageItemFilter
{
	public LotusPimMailMessageItemFilter(LotusPimMailMessageItems a_lotusMailItems,
										 LotusPimSession a_lotusPimSession,
										 Recycle a_recycle)
	{
		super(a_lotusMailItems, a_lotusPimSession, a_recycle);
	}
	
	public void setBody(String a_body)
		throws LotusPimException
	{
		try
		{
			// quoteFilterString wraps the body text so that a value with spaces is matched as one
			// phrase.
			this.getFilterCriteria().add("FIELD Body CONTAINS "+StringUtility.quoteFilterString(a_body));
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public void setEndTime(Date a_endTime)
		throws LotusPimException
	{
		try
		{
			Calendar cal = new GregorianCalendar();
			
			cal.setTime(a_endTime); 
			// Calendar months start at zero, so 1 is added and no digits are padded; a month field
			// of 2, day 5 and year Y give "FIELD DeliveredDate <= 3/5/Y". The time of day is
			// dropped, and the date is read in the JVM's default time zone.
			this.getFilterCriteria().add("FIELD DeliveredDate <= "+(cal.get(Calendar.MONTH) + 1)+"/"+cal.get(Calendar.DATE) + "/" + cal.get(Calendar.YEAR));
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public void setImportance(PimImportanceType a_importance)
		throws LotusPimException
	{
		try
		{
			// The mapped Lotus importance value is added without quotes.
			this.getFilterCriteria().add("FIELD Importance CONTAINS "+LotusPimImportanceTypeMapper.getType(a_importance)); 
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public void setSender(String a_sender)
		throws LotusPimException
	{
		try
		{
			// The sender text is quoted so that a full name containing spaces is matched as one
			// phrase.
			this.getFilterCriteria().add("FIELD From CONTAINS "+StringUtility.quoteFilterString(a_sender));
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public void setSubject(String a_subject)
		throws LotusPimException
	{
		try
		{
			this.getFilterCriteria().add("FIELD Subject CONTAINS "+StringUtility.quoteFilterString(a_subject));
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public void setUnread(boolean a_unread)
		throws LotusPimException
	{
		try
		{
			if(this.getLotusViewEntryCollection().getCount() == 0)
				return ;
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
	
	public void setStartTime(Date a_startTime)
		throws LotusPimException
	{
		try
		{
			Calendar cal = new GregorianCalendar();
			cal.setTime(a_startTime); 
			// This uses the same M/D/YYYY form as setEndTime; because only whole dates are
			// compared, start and end times together select whole days at both ends.
			this.getFilterCriteria().add("FIELD DeliveredDate >= "+(cal.get(Calendar.MONTH) + 1)+"/"+cal.get(Calendar.DATE) + "/" + cal.get(Calendar.YEAR));
		}
		catch (Exception e)
		{
			throw new LotusPimException(e);
		}
	}
}

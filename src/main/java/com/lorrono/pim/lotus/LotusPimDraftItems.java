/*
 * Draft mail items over a view entry collection, set up without the full-text filter. Each
 * accessor fetches a view entry and adds it to the recycle list. It wraps the entry as a
 * LotusPimMailItem only when the entry is a document, so other entries give null. A lookup by UNID
 * goes straight to the database instead of the view.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

public class LotusPimDraftItems extends LotusPimMailMessageItems implements PimMailMessageItems
{
	
	public LotusPimDraftItems(	ViewEntryCollection oViewEntryCollection, LotusPimCalendar oPimCalendar, LotusPimSession oPimSession, Recycle oRecycle)
	{
		super(oViewEntryCollection, oPimCalendar, oPimSession, oRecycle, false);
	}

	public void setLotusDraftItems(ViewEntryCollection oViewEntryCollection, LotusPimCalendar oPimCalendar)
	{
		// without the full-text filter
		super.setLotusMailMessageItems(oViewEntryCollection, oPimCalendar, false);
	}
	
	/**
	 * iIndex is 0-based, while getNthEntry is 1-based, so index 0 reads entry 1.
	 */
	public PimMailMessageItem getMailMessageItem(int iIndex) throws LotusPimException
    {
		try
		{		
			ViewEntry oViewEntry = this.getLotusViewEntryCollection().getNthEntry(iIndex + 1);
			
			if(oViewEntry == null)
				return null;
				
			// The entry is added to the recycle list before the document check, so a non-document
			// entry is still tracked even though null is returned.
			this.getRecycle().add(oViewEntry);				

				if(oViewEntry.isDocument())
					return new LotusPimMailItem
											(oViewEntry, this.getLotusPimSession(), this.getRecycle());
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}				
			
		return null;
	}
	
	/**
	 * Returns null when there is no database or no document for the UNID; any Domino exception is
	 * wrapped in LotusPimException.
	 */
	public PimMailMessageItem getMailMessageItem(String sUNID) throws LotusPimException
    {
    	try
    	{    	
	    	Document oDocument = null;
    		
    		Database oPimDatabase = this.getLotusDatabase();

	    	if(oPimDatabase != null)
	    		oDocument = oPimDatabase.getDocumentByUNID(sUNID);			
			
			if(oDocument == null)
				return null;
			
			return new LotusPimMailItem(oDocument, this.getLotusPimSession(), this.getRecycle());
    	}
    	catch(Exception NSx)
    	{
			throw new LotusPimException(NSx);
    	}
	}

	/**
	 * getFirstEntry sets the collection's position that the next and previous calls move from.
	 */
	public PimMailMessageItem getFirstMailMessageItem() throws LotusPimException
	{
		try
		{
			ViewEntry oViewEntry = this.getLotusViewEntryCollection().getFirstEntry();

			if(oViewEntry == null)
				return null;
				
			this.getRecycle().add(oViewEntry);				
			
				if(oViewEntry.isDocument())
					return new LotusPimMailItem
											(oViewEntry, this.getLotusPimSession(), this.getRecycle());
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
		
		return null;
	}
	
	/**
	 * Moves forward from the current position of the shared collection; setLotusDraftItems swaps
	 * that collection, and with it the position.
	 */
	public PimMailMessageItem getNextMailMessageItem() throws LotusPimException
	{
		try
		{
			ViewEntry oViewEntry = this.getLotusViewEntryCollection().getNextEntry();

			if(oViewEntry == null)
				return null;
	
			this.getRecycle().add(oViewEntry);	
				
				if(oViewEntry.isDocument())
					return new LotusPimMailItem
											(oViewEntry, this.getLotusPimSession(), this.getRecycle());
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}

		return null;
	}
	
	/**
	 * getLastEntry sets the position used by later previous calls.
	 */
	public PimMailMessageItem getLastMailMessageItem() throws LotusPimException
	{
		try
		{
			ViewEntry oViewEntry = this.getLotusViewEntryCollection().getLastEntry();

			if(oViewEntry == null)
				return null;
			
			this.getRecycle().add(oViewEntry);		
				
				if(oViewEntry.isDocument())
					return new LotusPimMailItem
											(oViewEntry, this.getLotusPimSession(), this.getRecycle());
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
		
		return null;
	}
	
	/**
	 * Moves back from the current position; at the start it gives null.
	 */
	public PimMailMessageItem getPreviousMailMessageItem() throws LotusPimException
	{
		try
		{
			ViewEntry oViewEntry = this.getLotusViewEntryCollection().getPrevEntry();

			if(oViewEntry == null)
				return null;
				
			this.getRecycle().add(oViewEntry);	
			
				if(oViewEntry.isDocument())
					return new LotusPimMailItem
											(oViewEntry, this.getLotusPimSession(), this.getRecycle());
		}
		catch(Exception e)
		{
			throw new LotusPimException(e);
		}
		
		return null;
	}
}

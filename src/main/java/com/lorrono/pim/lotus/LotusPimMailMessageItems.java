package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimDeletedItems;
import com.lorrono.pim.interfaces.PimFilter;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimMailItem;
import com.lorrono.pim.interfaces.PimMailMessageItem;
import com.lorrono.pim.interfaces.PimMailMessageItemFilter;
import com.lorrono.pim.interfaces.PimMailMessageItems;
import com.lorrono.pim.interfaces.PimMessageItem;
import com.lorrono.pim.interfaces.PimMessageItemFilter;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

/**
 * Mail folder view over a Domino view entry collection. Each entry becomes a mail, meeting or
 * non-delivery item according to its Form value. The same collection also serves as the
 * deleted-items list, so the deleted-item accessors read whatever collection this object was built
 * with.
 */
public class LotusPimMailMessageItems extends LotusPimMessageItems
  implements PimMailMessageItems, PimDeletedItems
{

  /**
   * These exact strings are compared with equals against the Form item, so matching there is
   * case-sensitive and on the whole value, while the full-text query only tests CONTAINS.
   */
  public static final String NOTICE = "Notice";
  public static final String FORM = "Form";
  public static final String MEMO = "Memo";
  public static final String NON_DELIVERY = "NonDelivery Report";
  public static final String REPLY = "Reply";

  private LotusPimMailMessageItemFilter m_oPimMailMessageItemFilter;
  private LotusPimCalendar m_oPimCalendar;

  public LotusPimMailMessageItems (ViewEntryCollection in_oViewEntryCollection,
				   LotusPimCalendar in_oPimCalendar,
				   LotusPimSession in_oLotusPimSession,
				   Recycle in_oRecycle)
  {
    // Full-text filtering is on by default.
    this (in_oViewEntryCollection,
          in_oPimCalendar,
          in_oLotusPimSession,
          in_oRecycle,
          true);
  }

  public LotusPimMailMessageItems (ViewEntryCollection in_oViewEntryCollection,
				   LotusPimCalendar in_oPimCalendar,
				   LotusPimSession in_oLotusPimSession,
				   Recycle in_oRecycle,
                                   boolean in_bUseFullTextSearch)
  {
    super (in_oViewEntryCollection,
	   in_oLotusPimSession,
           in_oRecycle);

    m_oPimCalendar = in_oPimCalendar;

    if (in_bUseFullTextSearch == true)
    {
      // FTSearch narrows this collection in place, so every later navigation call sees only the
      // matching entries. Any failure is dropped and the collection stays unfiltered; entries of
      // other forms then reach the accessors and come back as null.
      try
      {
        // Restrict the collection to memos, replies, non-delivery reports
        // and notices that are neither accepted nor rejected.
        in_oViewEntryCollection.FTSearch(
                                         "(FIELD " + FORM + " CONTAINS " + MEMO + ")" +
                                         " OR " +
                                         "(FIELD " + FORM + " CONTAINS " + NOTICE +
                                         " AND " +
                                         "FIELD NoticeType" +
                                         " CONTAINS NOT A" +
                                         " AND " +
                                         "FIELD NoticeType" +
                                         " CONTAINS NOT R)" +
                                         " OR " +
                                         "(FIELD " + FORM + " CONTAINS " + NON_DELIVERY + ")" +
                                         " OR " +
                                         "(FIELD " + FORM + " CONTAINS " + REPLY + ")"
                                        );


      } catch (Exception oException)
      {
        //
        // Just swallow the exception.
        //
      }
    }

    return;
  }

  public void setLotusMailMessageItems (ViewEntryCollection in_oViewEntryCollection,
                                        LotusPimCalendar in_oPimCalendar)
  {
    // Same default as the constructor: full-text filtering is on.
    setLotusMailMessageItems (in_oViewEntryCollection,
                              in_oPimCalendar,
                              true);
  }

  public void setLotusMailMessageItems (ViewEntryCollection in_oViewEntryCollection,
                                        LotusPimCalendar in_oPimCalendar,
                                        boolean in_bUseFullTextSearch)
  {
    setLotusMessageItems (in_oViewEntryCollection);

    m_oPimCalendar = in_oPimCalendar;

    if (in_bUseFullTextSearch == true)
    {
      // As in the constructor, a failed search is swallowed and leaves the collection unfiltered.
      try
      {
        // Restrict the collection to memos, replies, non-delivery reports
        // and notices that are neither accepted nor rejected.
        in_oViewEntryCollection.FTSearch(
                                         "(FIELD " + FORM + " CONTAINS " + MEMO + ")" +
                                         " OR " +
                                         "(FIELD " + FORM + " CONTAINS " + NOTICE +
                                         " AND " +
                                         "FIELD NoticeType" +
                                         " CONTAINS NOT A" +
                                         " AND " +
                                         "FIELD NoticeType" +
                                         " CONTAINS NOT R)" +
                                         " OR " +
                                         "(FIELD " + FORM + " CONTAINS " + NON_DELIVERY + ")" +
                                         " OR " +
                                         "(FIELD " + FORM + " CONTAINS " + REPLY + ")"
                                        );


      } catch (Exception oException)
      {
        //
        // Just swallow the exception.
        //
      }
    }

    return;
  }

  public void updateFilters()
    throws LotusPimException
  {
    try
    {
      ((LotusPimMailMessageItemFilter) getMailMessageItemFilter ()).update();
    } catch (Exception oE)
    {
      throw new LotusPimException (oE);
    }
  }

  private ViewEntryCollection getLotusMailMessageItems ()
    throws LotusPimException
  {
    return getLotusMessageItems ();
  }


  //
  // PimMailMessageItems Interface
  //

  public PimMailMessageItemFilter getMailMessageItemFilter()
    throws LotusPimException
  {
    // Created lazily and kept for the life of this object, so getFilter, getMessageItemFilter and
    // this method all return the same instance.
    if (m_oPimMailMessageItemFilter == null)
    {
      m_oPimMailMessageItemFilter = new LotusPimMailMessageItemFilter (this,
								       getLotusPimSession (),
								       getRecycle ());
    }

    return m_oPimMailMessageItemFilter;
  }



  public PimFilter getFilter()
    throws LotusPimException
  {
    return getMailMessageItemFilter();
  }

  public PimMessageItemFilter getMessageItemFilter()
    throws LotusPimException
  {
    return getMailMessageItemFilter();
  }



  /**
   * add mail item in datastore
   *
   * @return PimMailItem the mail item that was added
   * @exception LotusPimException if cannot add the mail item
   */
  public PimMailItem addMailItem()
    throws LotusPimException
  {
    try
    {
      // Every added item is a mail item; meeting and non-delivery items are never created through
      // this collection.
      return new LotusPimMailItem (getLotusMailMessageItems (),
				   getLotusPimSession (),
				   getRecycle ());
    } catch (Exception oE)
    {
      throw new LotusPimException (oE);
    }
  }

  /**
   * add mail item in datastore
   *
   * @return PimMessageItem the mail item that was added
   * @exception LotusPimException if cannot add the mail item
   */
  public PimMessageItem addMessageItem ()
    throws LotusPimException
  {
    return addMailItem();
  }

  /**
   * add item in datastore
   *
   * @return PimItem the item that was added
   * @exception LotusPimException if cannot add the mail item
   */
  public PimItem addItem ()
    throws LotusPimException
  {
    return addMailItem();
  }



  /**
   * retrieve a mail message item from the datastore
   *
   * @return PimMailMessageItem the mail message item with the given index
   * @return null if a mail message item with the given index doesn't exist
   * @exception LotusPimException if cannot retrieve the mail items
   */
  public PimMailMessageItem getMailMessageItem (int in_iIndex)
    throws LotusPimException
  {
    try
    {
      // The index is zero-based while getNthEntry counts from 1, so index 0 fetches the first
      // entry and index 4 the fifth.
      ViewEntry	oViewEntry = getLotusViewEntryCollection().getNthEntry (in_iIndex + 1);

      if (oViewEntry == null)
      {
        return null;
      } else
      {
	// Registered for recycling before any type check, so the entry and its document are queued
	// even when this method returns null.
	getRecycle().add (oViewEntry);

	// Entries that are not documents, such as category rows, yield null.
	if (oViewEntry.isDocument() == true)
	{
	  Document oDocument = oViewEntry.getDocument();

	  String	oForm = oDocument.getItemValueString(FORM);

	  getRecycle().add (oDocument);

	  // Dispatch on the Form value: Memo and Reply become mail items, Notice becomes a meeting
	  // item tied to this calendar, and NonDelivery Report becomes a non-delivery item. Any other
	  // form falls through to null.
	  if (oForm.equals (MEMO) == true ||
              oForm.equals(REPLY) == true
             )
	  {
	    return new LotusPimMailItem (oViewEntry,
					 getLotusPimSession (),
					 getRecycle ());
	  } else
	  {
	    if (oForm.equals (NOTICE) == true)
	    {
	      return new LotusPimMeetingItem (oViewEntry,
					      m_oPimCalendar,
					      getLotusPimSession (),
					      getRecycle ());	    }
	    else {
        if(oForm.equals (NON_DELIVERY) == true){
          return new LotusPimNonDeliveryMailItem(oViewEntry, getLotusPimSession(), getRecycle());
        }
      }
	  }
	}
        // A null here means the entry exists but is not a handled document; it does not mean the
        // index is out of range.
        return null;
      }

    } catch (Exception oE)
    {
      throw new LotusPimException (oE);
    }
  }

  /**
   * retrieve a mail message item from the datastore
   *
   * @return PimMessageItem the mail message item with the given index
   * @return null if a mail item with the given index doesn't exist
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimMessageItem getMessageItem (int in_iIndex)
    throws LotusPimException
  {
    return getMailMessageItem (in_iIndex);
  }

  /**
   * retrieve item from the datastore
   *
   * @return PimItem the item at the given index
   * @return null if an item with the given index doesn't exist
   * @exception LotusPimException if cannot retrieve the mail items
   */
  public PimItem getItem (int in_iIndex)
    throws LotusPimException
  {
    return getMailMessageItem (in_iIndex);
  }



  /**
   * retrieve a mail message item from the datastore
   *
   * @return PimMailMessageItem the mail message item with the given UID
   * @return null if a mail message item with the given UID doesn't exist
   * @exception LotusPimException if cannot retrieve the mail items
   */
  public PimMailMessageItem getMailMessageItem (String in_oUID)
    throws LotusPimException
  {
    try
    {
      // The document is looked up in the whole database, not in this collection. A UID can
      // therefore return a document that the full-text filter left out, such as a notice whose
      // NoticeType contains A, as long as its form is one of the four handled ones.
      Database	oDatabase = getLotusDatabase();

      if (oDatabase != null)
      {
	Document oDocument = oDatabase.getDocumentByUNID (in_oUID);

	if (oDocument != null)
	{
	  String	oForm = oDocument.getItemValueString(FORM);

	  // Registered for recycling before the form check, so documents of unhandled forms are queued
	  // too.
	  getRecycle().add (oDocument);

	  if (oForm.equals (MEMO) == true ||
              oForm.equals(REPLY) == true )
	  {
	    return new LotusPimMailItem (oDocument,
					 getLotusPimSession (),
					 getRecycle ());
	  } else
	  {
	    if (oForm.equals (NOTICE) == true)
	    {
	      return new LotusPimMeetingItem (oDocument,
					      m_oPimCalendar,
					      getLotusPimSession (),
					      getRecycle ());	    }
	    else {
        if(oForm.equals (NON_DELIVERY) == true){
          return new LotusPimNonDeliveryMailItem(oDocument, getLotusPimSession(), getRecycle());
        }
      }
	  }
	}
      }

      return null;

    } catch (Exception oE)
    {
      throw new LotusPimException (oE);
    }
  }

  /**
   * retrieve a mail item from the datastore
   *
   * @return PimItem the mail message item with the given UID
   * @return null if a mail item with the given UID doesn't exist
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimItem getItem (String in_oUID)
    throws LotusPimException
  {
    return getMailMessageItem (in_oUID);
  }

  /**
   * retrieve a mail item from the datastore
   *
   * @return PimMessageItem the mail message item with the given UID
   * @return null if a mail item with the given UID doesn't exist
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimMessageItem getMessageItem (String in_oUID)
    throws LotusPimException
  {
    return getMailMessageItem (in_oUID);
  }

  /**
   * get first mail messageitem from the datastore
   *
   * @return PimMailMessageItem the first mail message item
   * @return null if no mail messages exists
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimMailMessageItem getFirstMailMessageItem ()
    throws LotusPimException
  {
    try
    {
      // First, next, last and previous all share the index lookup's form dispatch and null rules.
      ViewEntry	oViewEntry = getLotusViewEntryCollection().getFirstEntry();

      if (oViewEntry == null)
      {
        return null;
      } else
      {
	getRecycle().add (oViewEntry);

	if (oViewEntry.isDocument() == true)
	{
	  Document oDocument = oViewEntry.getDocument();

	  String	oForm = oDocument.getItemValueString(FORM);

	  getRecycle().add (oDocument);

	  if (oForm.equals (MEMO) == true  || oForm.equals(REPLY) == true)
	  {
	    return new LotusPimMailItem (oViewEntry,
					 getLotusPimSession (),
					 getRecycle ());
	  } else
	  {
	    if (oForm.equals (NOTICE) == true)
	    {
	      return new LotusPimMeetingItem (oViewEntry,
					      m_oPimCalendar,
					      getLotusPimSession (),
					      getRecycle ());	    }
	    else {
        if(oForm.equals (NON_DELIVERY) == true){
          return new LotusPimNonDeliveryMailItem(oViewEntry, getLotusPimSession(), getRecycle());
        }
      }
	  }
	}
        return null;
      }

    } catch (Exception oE)
    {
      throw new LotusPimException (oE);
    }
  }

  /**
   * get first mail message item from the datastore
   *
   * @return PimItem the first mail message item
   * @return null if no mail message items exists
   * @exception LotusPimException if cannot retrieve the mail message items
   */
  public PimItem getFirstItem ()
    throws LotusPimException
  {
    return getFirstMailMessageItem();
  }

  /**
   * get first mail message item from the datastore
   *
   * @return PimMessageItem the first mail message item
   * @return null if no mail messages exists
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimMessageItem getFirstMessageItem ()
    throws LotusPimException
  {
    return getFirstMailMessageItem();
  }

  /**
   * get next mail  message item from the datastore
   *
   * @return PimMailMessageItem the next mail message item
   * @return null if no next mail message items exists
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimMailMessageItem getNextMailMessageItem ()
    throws LotusPimException
  {
    try
    {
      // This moves the collection's cursor. To the caller, a null from an unhandled entry looks
      // the same as reaching the end, so a loop that stops on null stops at the first unhandled
      // entry.
      ViewEntry	oViewEntry = getLotusViewEntryCollection().getNextEntry();

      if (oViewEntry == null)
      {
        return null;
      } else
      {
	getRecycle().add (oViewEntry);

	if (oViewEntry.isDocument() == true)
	{
	  Document oDocument = oViewEntry.getDocument();

	  String	oForm = oDocument.getItemValueString(FORM);

	  getRecycle().add (oDocument);

	  if (oForm.equals (MEMO) == true  || oForm.equals(REPLY) == true)
	  {
	    return new LotusPimMailItem (oViewEntry,
					 getLotusPimSession (),
					 getRecycle ());
	  } else
	  {
	    if (oForm.equals (NOTICE) == true)
	    {
	      return new LotusPimMeetingItem (oViewEntry,
					      m_oPimCalendar,
					      getLotusPimSession (),
					      getRecycle ());	    }
	    else {
        if(oForm.equals (NON_DELIVERY) == true){
          return new LotusPimNonDeliveryMailItem(oViewEntry, getLotusPimSession(), getRecycle());
        }
      }
	  }
	}
        return null;
      }

    } catch (Exception oE)
    {
      throw new LotusPimException (oE);
    }
  }

  /**
   * get next mail message item from the datastore
   *
   * @return PimItem the next mail message item
   * @return null if no next mail messages exists
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimItem getNextItem ()
    throws LotusPimException
  {
    return getNextMailMessageItem();
  }

  public PimMessageItem getNextMessageItem ()
    throws LotusPimException
  {
    return getNextMailMessageItem();
  }




  /**
   * get last mail  message item from the datastore
   *
   * @return PimMailMessageItem the last mail message item
   * @return null if no mail message items exists
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimMailMessageItem getLastMailMessageItem ()
    throws LotusPimException
  {
    try
    {
      ViewEntry	oViewEntry = getLotusViewEntryCollection().getLastEntry();

      if (oViewEntry == null)
      {
        return null;
      } else
      {
	getRecycle().add (oViewEntry);

	if (oViewEntry.isDocument() == true)
	{
	  Document oDocument = oViewEntry.getDocument();

	  String	oForm = oDocument.getItemValueString(FORM);

	  getRecycle().add (oDocument);

	  if (oForm.equals (MEMO) == true || oForm.equals(REPLY) == true)
	  {
	    return new LotusPimMailItem (oViewEntry,
					 getLotusPimSession (),
					 getRecycle ());
	  } else
	  {
	    if (oForm.equals (NOTICE) == true)
	    {
	      return new LotusPimMeetingItem (oViewEntry,
					      m_oPimCalendar,
					      getLotusPimSession (),
					      getRecycle ());	    }
	    else {
        if(oForm.equals (NON_DELIVERY) == true){
        return new LotusPimNonDeliveryMailItem(oViewEntry, getLotusPimSession(), getRecycle());
      }
	    }
	  }
	}
        return null;
      }

    } catch (Exception oE)
    {
      throw new LotusPimException (oE);
    }
  }

  /**
   * get last mail message item from the datastore
   *
   * @return PimItem the last mail message item
   * @return null if no mail messages exists
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimItem getLastItem ()
    throws LotusPimException
  {
    return getLastMailMessageItem();
  }

  public PimMessageItem getLastMessageItem ()
    throws LotusPimException
  {
    return getLastMailMessageItem();
  }




  /**
   * get previous mail  message item from the datastore
   *
   * @return PimMailMessageItem the previous mail message item
   * @return null if no previous mail message items exists
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimMailMessageItem getPreviousMailMessageItem ()
    throws LotusPimException
  {
    try
    {
      // As with getNextMailMessageItem, a null can mean either the start of the collection or an
      // unhandled entry.
      ViewEntry	oViewEntry = getLotusViewEntryCollection().getPrevEntry();

      if (oViewEntry == null)
      {
        return null;
      } else
      {
	getRecycle().add (oViewEntry);

	if (oViewEntry.isDocument() == true)
	{
	  Document oDocument = oViewEntry.getDocument();

	  String	oForm = oDocument.getItemValueString(FORM);

	  getRecycle().add (oDocument);

	  if (oForm.equals (MEMO) == true || oForm.equals(REPLY) == true)
	  {
	    return new LotusPimMailItem (oViewEntry,
					 getLotusPimSession (),
					 getRecycle ());
	  } else
	  {
	    if (oForm.equals (NOTICE) == true)
	    {
	      return new LotusPimMeetingItem (oViewEntry,
					      m_oPimCalendar,
					      getLotusPimSession (),
					      getRecycle ());	    }
	    else {
        if(oForm.equals (NON_DELIVERY) == true){
          return new LotusPimNonDeliveryMailItem(oViewEntry, getLotusPimSession(), getRecycle());
        }
      }
	  }
	}
        return null;
      }

    } catch (Exception oE)
    {
      throw new LotusPimException (oE);
    }
  }

  /**
   * get previous mail message item from the datastore
   *
   * @return PimItem the previous mail message item
   * @return null if no previous mail messages exists
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimItem getPreviousItem ()
    throws LotusPimException
  {
    return getPreviousMailMessageItem();
  }

  public PimMessageItem getPreviousMessageItem ()
    throws LotusPimException
  {
    return getPreviousMailMessageItem();
  }




  /**
   * retrieve a mail message item from the deleted items
   *
   * @return PimMessageItem the mail message item with the given index
   * @return null if a mail item with the given index doesn't exist
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimMessageItem getDeletedItem (int in_iIndex)
    throws LotusPimException
  {
    // The index counts into this same collection; there is no separate deleted-items store here.
    return getMailMessageItem (in_iIndex);
  }

  /**
   * retrieve a mail message item from the deleted items
   *
   * @return PimMessageItem the mail message item with the given UID
   * @return null if a mail item with the given UID doesn't exist
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimMessageItem getDeletedItem (String in_oUID)
    throws LotusPimException
  {
    return (LotusPimMailMessageItem) getMailMessageItem (in_oUID);
  }

  /**
   * get first mail message item from the deleted items
   *
   * @return PimMessageItem the first mail message item
   * @return null if no mail messages exists
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimMessageItem getFirstDeletedItem ()
    throws LotusPimException
  {
    return (LotusPimMailMessageItem) getFirstMailMessageItem();
  }

  /**
   * get next mail message item from the deleted items
   *
   * @return PimMessageItem the next mail message item
   * @return null if no mail messages exists
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimMessageItem getNextDeletedItem ()
    throws LotusPimException
  {
    return (LotusPimMailMessageItem) getNextMailMessageItem();
  }

  /**
   * get previous mail message item from the deleted items
   *
   * @return PimMessageItem the previous mail message item
   * @return null if no mail messages exists
   * @exception LotusPimException if cannot retrieve the mail messge items
   */
  public PimMessageItem getPreviousDeletedItem ()
    throws LotusPimException
  {
    return (LotusPimMailMessageItem) getPreviousMailMessageItem();
  }


  public PimMessageItem getLastDeletedItem ()
    throws LotusPimException
  {
    return (LotusPimMailMessageItem) getLastMailMessageItem();
  }



  public void	delete (String [] in_oUIDs)
    throws LotusPimException
  {
    // Each UID must resolve to a document of a handled form. Items are deleted one at a time in
    // array order with no rollback, so an exception part way through leaves the earlier items
    // deleted. An empty array deletes nothing.
    for (int	iIndex = 0 ;
	 iIndex < in_oUIDs.length ;
	 ++iIndex)
    {
      LotusPimMailMessageItem	oItem = (LotusPimMailMessageItem) getMailMessageItem (in_oUIDs [iIndex]);

      oItem.delete();
    }
    return;
  }
}

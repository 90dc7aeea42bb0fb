/*
 * Resolves names and mail addresses against Domino address books reached through a
 * LotusPimSession. Each lookup runs a full-text search over all entries of the public or personal
 * view. It then either takes the first hit or walks the hits for an entry whose first FullName
 * value equals a canonical name exactly. Every collection, entry and document it touches is
 * registered with the caller's Recycle, so results stay usable only until that Recycle's
 * recycleAll runs. The getAddressEntryItem overloads always return an item, falling back to a
 * LotusPimDummyAddressEntryItem, while the two checkIfIn lookups return null when nothing is
 * found.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.Session;
import lotus.domino.View;
import lotus.domino.ViewEntry;
import lotus.domino.ViewEntryCollection;

public class LotusPimUtility
{


  /**
   * Input without "=" yields null, which callers treat as not canonical; otherwise the result
   * starts after the first "=", e.g. "CN=A B/O=Org" gives "A B" and "CN=A B" gives "A B".
   */
  private static String getFullName(String pstrInput)
  {
    if(pstrInput.indexOf("=") == -1) {
      return null;
    }

    // a name without hierarchy has no "/", take the rest of the string
    int iEnd = pstrInput.indexOf("/");
    if (iEnd == -1) {
      iEnd = pstrInput.length();
    }
    
    return pstrInput.substring(pstrInput.indexOf("=")+1, iEnd);
  }

  /**
   * Wraps any failure of the session's public People view lookup in a LotusPimException; poSession
   * and poRecycle are not used, and the view is not added to the Recycle.
   */
  private static View getLotusPublicAddressBookView(Session poSession, LotusPimSession poPimSession, Recycle poRecycle) throws LotusPimException
  {
    try
    {
      return poPimSession.getLotusPublicAddressBookPeopleView();

    } catch (Exception oError)
    {
      throw new LotusPimException(oError);
    }
  }

  /**
   * Same wrapping as the public variant, for the personal address book view; callers treat a null
   * view as having no personal book.
   */
  private static View getLotusPersonalAddressBookView(
    LotusPimSession poPimSession,
    Recycle poRecycle
  ) throws LotusPimException
  {
    try
    {
      return poPimSession.getLotusPersonalAddressBookView();

    } catch (Exception oError)
    {
      throw new LotusPimException(oError);
    }
  }

  /**
   * Looks up the current user by passing the Session's user name to the exact-match overload; a
   * failure to read that name surfaces as a LotusPimException.
   */
  public static PimAddressEntryItem getAddressEntryItem(Session poSession, LotusPimSession poPimSession, Recycle poRecycle) throws LotusPimException
  {
    try
    {
      return getAddressEntryItem(poSession, poSession.getUserName(), poPimSession, poRecycle);
    } catch (Exception oError)
    {
      throw new LotusPimException(oError);
    }
  }

  /**
   * Searches the public book by an arbitrary field. An address containing "CN=" is handed to the
   * exact FullName overload, so pstrField is ignored for it.
   */
  public static PimAddressEntryItem getAddressEntryItem(Session poSession, String pstrField, String pstrAddress, LotusPimSession poPimSession, Recycle poRecycle) throws LotusPimException
  {
    try
    {
      if (pstrAddress.indexOf("CN=") != -1)
      {
        return getAddressEntryItem(poSession, pstrAddress, poPimSession, poRecycle);
      }
      if (pstrAddress.indexOf("<") != -1)
      {
        pstrAddress = pstrAddress.substring(pstrAddress.indexOf("<") + 1, pstrAddress.indexOf(">"));
      }

      View loAddressBookView = getLotusPublicAddressBookView(poSession, poPimSession, poRecycle);
      if (loAddressBookView == null) {
        return new LotusPimDummyAddressEntryItem(pstrAddress, poPimSession, poRecycle);
      }

      ViewEntryCollection loViewEntryCollection = loAddressBookView.getAllEntries();
      poRecycle.add(loViewEntryCollection);
      try
      {
        loViewEntryCollection.FTSearch("FIELD " + pstrField + " CONTAINS " + pstrAddress);
      } catch (Exception oError)
      {
        // a failed search falls back to a dummy entry
        return new LotusPimDummyAddressEntryItem(pstrAddress, poPimSession, poRecycle);
      }

      // Only the first hit is used, with no exact-match check; Recycle.add ignores null, so
      // registering before the null test adds nothing when there is no hit.
      ViewEntry loViewEntry = loViewEntryCollection.getFirstEntry();
      poRecycle.add(loViewEntry);
      if (loViewEntry == null)
      {
        return new LotusPimDummyAddressEntryItem(pstrAddress, poPimSession, poRecycle);
      }

      // The item wraps an entry that poRecycle will recycle, so it must not be used after that
      // Recycle's recycleAll.
      return new LotusPimAddressEntryItem(loViewEntry, poPimSession, poRecycle);
    } catch (Exception oError)
    {
      // Any other failure, including a LotusPimException from the view lookup, also becomes a
      // dummy built from the possibly bracket-stripped address.
      return new LotusPimDummyAddressEntryItem(pstrAddress, poPimSession, poRecycle);
    }
  }

  /**
   * Returns the entry whose first FullName value equals pstrAddress exactly, or a dummy, also when
   * there is no public view.
   */
  public static PimAddressEntryItem getAddressEntryItem(
    Session poSession,
    String pstrAddress,
    LotusPimSession poPimSession,
    Recycle poRecycle
  ) throws LotusPimException
  {
    try
    {
      View loAddressBookView =
        getLotusPublicAddressBookView(poSession, poPimSession, poRecycle);

      if (loAddressBookView == null) {
        return new LotusPimDummyAddressEntryItem(pstrAddress, poPimSession, poRecycle);
      }

      // Input without "=" is not searched at all and becomes a dummy carrying the input unchanged.
      String strFullName = getFullName(pstrAddress);
      if (strFullName == null)
      {
        return new LotusPimDummyAddressEntryItem(pstrAddress, poPimSession, poRecycle);
      }

      ViewEntryCollection loViewEntryCollection = loAddressBookView.getAllEntries();
      poRecycle.add(loViewEntryCollection);
      // The search uses only the common name and can return several entries; the loop keeps the
      // one whose first FullName value is the whole canonical string, e.g. searching "A B" but
      // matching "CN=A B/O=Org".
      loViewEntryCollection.FTSearch("FIELD FullName CONTAINS " + strFullName);

      ViewEntry loViewEntry = loViewEntryCollection.getFirstEntry();

      while (loViewEntry != null)
      {
        poRecycle.add(loViewEntry);
        
        // Rows that are not documents are skipped.
        if(loViewEntry.isDocument())
        {
          
          Document loDocument = loViewEntry.getDocument();
          // Every visited entry and document goes into poRecycle, including ones that do not
          // match, so all stay allocated until that Recycle is released.
          poRecycle.add(loDocument);
  
          //Are we the right person ?
          if (loDocument.hasItem("FullName"))
          {
            Vector loFullNames = loDocument.getItemValue("FullName");
            if (loFullNames.size() > 0)
            {
              if (((String) loFullNames.elementAt(0)).equals(pstrAddress))
              {
                // FOUND IT
                break;
              }
            }
          }
        }  
        
        loViewEntry = loViewEntryCollection.getNextEntry();
      }

      // A null entry means the walk ran out without a match; this dummy carries the short common
      // name, unlike the other fallbacks, which carry pstrAddress.
      if (loViewEntry == null)
      {
        return new LotusPimDummyAddressEntryItem(strFullName, poPimSession, poRecycle);
      }

      return new LotusPimAddressEntryItem(loViewEntry, poPimSession, poRecycle);

    } catch (Exception oError)
    {
      // Failures, including a search rejected by the index, yield a dummy with the full input.
      return new LotusPimDummyAddressEntryItem(pstrAddress, poPimSession, poRecycle);
    }
  }

  public static boolean checkIfCanonicalName(String pstrAddress)
  {
    if (pstrAddress.indexOf("=") != -1)
    {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Returns the first personal-book entry matching a plain name or mail address, or null.
   * Canonical names are never searched here, and any failure, including a LotusPimException from
   * the view lookup, also gives null.
   */
  public static ViewEntry checkIfInPersonalAddressBook(String pstrName, LotusPimSession poPimSession, Recycle poRecycle) throws LotusPimException
  {
    try
    {
      View oPersonalAddressBookView = getLotusPersonalAddressBookView(poPimSession, poRecycle);

      if (oPersonalAddressBookView == null) { return null; }

      if (checkIfCanonicalName(pstrName)) { return null; }

      ViewEntryCollection loViewEntryCollection = oPersonalAddressBookView.getAllEntries();
      poRecycle.add(loViewEntryCollection);

      // An "@" selects the InternetAddress field, otherwise FullName; the value goes into the
      // query unquoted.
      if (checkIfEmailAddress(pstrName))
      {
        loViewEntryCollection.FTSearch("FIELD InternetAddress CONTAINS " + pstrName);
      } else
      {
        loViewEntryCollection.FTSearch("FIELD FullName CONTAINS " + pstrName);
      }

      // Only the first hit is returned, and it stays registered with poRecycle.
      ViewEntry oEntry = loViewEntryCollection.getFirstEntry();
      if (oEntry != null)
      {
        poRecycle.add(oEntry);
      }

      return oEntry;

    } catch (Exception oError)
    {
      return null;
    }
  }

  /***
   * Returns true if pstrInput has a @.
   */
  public static boolean checkIfEmailAddress(String pstrInput)
  {
    if (pstrInput.indexOf("@") != -1)
    {
      return true;
    } else
    {
      return false;
    }
  }

  /**
   * Public-book counterpart returning an entry or null. Canonical names are searched by their
   * common name and then checked for an exact FullName match; other input returns the first hit of
   * an InternetAddress or FullName search.
   */
  public static ViewEntry checkIfInPublicAddressBook(
    String pstrUser,
    LotusPimSession poPimSession,
    Recycle poRecycle
  ) throws LotusPimException
  {
    try
    {
      Session oSession = poPimSession.getLotusSession();
      
      View oPublicAddressBookView = getLotusPublicAddressBookView(oSession, poPimSession, poRecycle);

      if (oPublicAddressBookView == null) { return null; }

      String strUserToCheckForInPublicAddressBook = pstrUser;
      boolean bCanonicalName = false;

      if (checkIfCanonicalName(pstrUser))
      {
        // e.g. "CN=A B/O=Org" is searched as "A B", while bCanonicalName switches on the exact
        // check below.
        strUserToCheckForInPublicAddressBook = getFullName(pstrUser);
        bCanonicalName = true;
      }

      ViewEntryCollection loViewEntryCollection = oPublicAddressBookView.getAllEntries();
      poRecycle.add(loViewEntryCollection);

      if (checkIfEmailAddress(strUserToCheckForInPublicAddressBook))
      {
        // The address search uses pstrUser as given, which for non-canonical input is the same
        // string that was tested.
        loViewEntryCollection.FTSearch("FIELD InternetAddress CONTAINS " + pstrUser);
      } else
      {
        loViewEntryCollection.FTSearch("FIELD FullName CONTAINS " + strUserToCheckForInPublicAddressBook);
      }

      if (bCanonicalName)
      {
        // look for the entry whose FullName matches the canonical name exactly
        ViewEntry loViewEntry = loViewEntryCollection.getFirstEntry();

        while (loViewEntry != null)
        {
          poRecycle.add(loViewEntry);
          
          if(loViewEntry.isDocument() == true)
          {
            Document loDocument = loViewEntry.getDocument();
            poRecycle.add(loDocument);
            
            if (loDocument.hasItem("FullName"))
            {
              Vector loFullNames = loDocument.getItemValue("FullName");
              if (loFullNames.size() > 0)
              {
                if (((String) loFullNames.elementAt(0)).equals(pstrUser))
                {
                  // FOUND IT
                  return loViewEntry;
                }
              }
            }
          }
          loViewEntry = loViewEntryCollection.getNextEntry();  
        }  
        
        // Reached only when the walk found no match, so loViewEntry is null here.
        return loViewEntry;
      } else
      {
        ViewEntry  loViewEntry = loViewEntryCollection.getFirstEntry();
        if (loViewEntry != null)
        {
          poRecycle.add(loViewEntry);
        }
        return loViewEntry;
      }

    } catch (Exception oError)
    {
      // Errors are reported as not found.
      return null;
    }

  }
}

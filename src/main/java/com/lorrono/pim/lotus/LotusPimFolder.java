/*
 * Presents a Domino View as a PIM folder. Most reads go through getLotusFolder(), which refreshes
 * the view first and ignores a refresh failure, so the ID, name and entries come from the current
 * view. Entries are returned as a new ViewEntryCollection registered with the shared Recycle. The
 * display name is the view's real name with any path prefix and "$", "(", ")" stripped, and the
 * real name also decides the folder kind. recycle() and delete() end the folder's use of its view.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFolderItemsType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimFolder;
import com.lorrono.pim.interfaces.PimFolders;
import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.lotus.recycle.Recycle;
import com.lorrono.pim.lotus.util.StringUtility;

import lotus.domino.NotesException;
import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

/**
 * The LotusPimFolder.
 */

public class LotusPimFolder implements PimFolder {
    //////////////////////////
    //
    // constructors
    //
    //////////////////////////

    public LotusPimFolder(View oView, LotusPimSession oPimSession, Recycle oRecycle)
    {
        // Shared with the session; each entry collection this folder creates is added to it.
        this.m_oRecycle = oRecycle;

        this._oView = oView;

        this.m_oPimSession = oPimSession;
    }

    //////////////////////////
    //
    // variables
    //
    //////////////////////////

    private View _oView;
    
    private LotusPimSession m_oPimSession;

    private Recycle m_oRecycle;


    //////////////////////////
    //
    // accessors
    //
    //////////////////////////
    
    public Recycle getRecycle()
    {
        return this.m_oRecycle;
    }
    
    public LotusPimSession getLotusPimSession()
    {
        return this.m_oPimSession;
    }

    /**
     * Method public void setLotusFolder
     *
     *
     * @param oView
     *
     */
    public void setLotusFolder(View oView) {
        this._oView = oView;
    }

    /**
     * Method public View getLotusFolder
     *
     * @return View
     *
     */
    public View getLotusFolder() {
        try
        {
            // Runs on every access. After recycle() the view is null, and the NullPointerException
            // here is swallowed, so null is returned and callers fail when they use it.
            _oView.refresh();
        }
        catch (Exception e)
        {
            // Do nothing
        }
        return this._oView;
    }

    /**
     * Method public View getLotusView
     *
     * @return
     *
     */

    public View getLotusView()
    {
        return this.getLotusFolder();
    }

    /**
     * Method public void recycle()
     * Recycles the View.
     *
     *
     * @throws LotusPimException
     *
     */
    public void recycle() throws LotusPimException
    {
        try
        {
            this._oView.recycle();
            // With the field null, delete() becomes a no-op and getLotusFolder() returns null.
            this._oView = null;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }



    //////////////////////////
    //
    // methods
    //
    //////////////////////////

    /**
     * Method public ViewEntryCollection getLotusMessageItems
     *
     * @return ViewEntryCollection
     *
     *           Delegates to getLotusViewEntryCollection().
     */
    public ViewEntryCollection getLotusMessageItems() throws LotusPimException
    {
        return this.getLotusViewEntryCollection();
    } // getLotusMessageItems

    
    public ViewEntryCollection getLotusViewEntryCollection() throws LotusPimException {
        try {
            // Each call creates a new collection, so a filter narrowing one collection does not
            // affect the next call. The collection is registered with the shared Recycle rather
            // than freed here.
            ViewEntryCollection oViewEntryCollection = this.getLotusFolder().getAllEntries();
            this.getRecycle().add(oViewEntryCollection);
            return oViewEntryCollection;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);            
        }
    }

    /**
     * Method public String getID
     *
     * @return
     *
     * @throws LotusPimException
     *
     */
    public String getID() throws LotusPimException
    {
        try
        {
            return this.getLotusFolder().getUniversalID();
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getID

    /**
     * Method public String getName
     *
     * @return
     *
     * @throws LotusPimException
     *
     */
    public String getName() throws LotusPimException
    {
        try
        {
            String szName = this.getRealName();
            // Retrieve the name from the fully qualified name.
            if(szName.indexOf("\\") != -1)
            {
                szName = szName.substring(szName.lastIndexOf("\\") + 1, szName.length());
            }
            // With the strips below, "($Inbox)" becomes "Inbox".
            szName = StringUtility.replace(szName, "$", "");
            szName = StringUtility.replace(szName, "(", "");
            szName = StringUtility.replace(szName, ")", "");
            return szName;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getName

    /**
     * Method public String getRealName
     *
     * @return
     *
     * @throws LotusPimException
     *
     */
    public String getRealName() throws LotusPimException
    {
        try
        {
            return this.getLotusFolder().getName();
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getRealName

    public PimItems getItems() throws PimException
    {
        // not implemented
        return null;
    }

    /**
     * Method public PimFolders getFolders
     *
     * @return
     *
     * @throws LotusPimException
     *
     */
    public PimFolders getFolders() throws LotusPimException
    {
        // Passes the unstripped real name, for example "($Inbox)" rather than "Inbox".
        return this.getLotusPimSession().getFolders(this.getRealName());
    } // getFolders

    /**
     * Method public PimFolderItemsType getFolderItemsType
     *
     * @return
     *
     * @throws LotusPimException
     *
     */
    public PimFolderItemsType getFolderItemsType() throws
        LotusPimException
    {
        // Compares exact real names, including "$" and parentheses, and each test calls
        // getRealName again, so the view may be refreshed up to four times. Any other name,
        // including a user folder's, gives MAIL_ITEMS.
        if (this.getRealName().equals("($Inbox)"))
        {
            return PimFolderItemsType.INBOX_ITEMS;
        }
        else if (this.getRealName().equals("($Drafts)"))
        {
            return PimFolderItemsType.DRAFT_ITEMS;
        }
        else if (this.getRealName().equals("($Sent)"))
        {
            return PimFolderItemsType.SENT_ITEMS;
        }
        else if (this.getRealName().equals("($Trash)"))
        {
            return PimFolderItemsType.DELETED_ITEMS;
        }
        else
        {
            return PimFolderItemsType.MAIL_ITEMS;
        }
    } // getFolderItemsType

    /**
     * Method public void delete()
     *
     *
     * @throws LotusPimException
     *
     */
    public void delete() throws LotusPimException
    {
        try
        {
            if (this._oView != null)
            {
                this._oView.remove();
                // Runs only after a successful remove; a NotesException from either call is
                // wrapped below.
                this.getLotusPimSession().refreshDatabase();
            }
        }
        catch (NotesException oNotesException)
        {
            // Only NotesException is wrapped here; runtime exceptions pass through unchanged.
            throw new LotusPimException(oNotesException);
        }
    } // delete

    /**
     * Method public void delete
     *
     *
     * @param bV10BackupDelete
     *
     * @throws LotusPimException
     *
     */
    public void delete(boolean bV10BackupDelete) throws PimException
    {
        // The flag is ignored, so both overloads perform the same removal.
        this.delete();
    } // delete

    public void update() throws LotusPimException
    {
        // Not Implemented
    } // update

    public PimFieldItems getFieldItems() throws LotusPimException
    {
        // Not Implemented
        return null;
    }
    
} // LotusPimFolder

/*
 * Field collection used while building a filter. Adding a typed field runs a full-text search at
 * once, narrowing the view entry collection. addFieldItem() with no arguments returns a
 * LotusPimFilterFieldItem bound to the same collection. No fields are kept, so the count is 0,
 * every lookup returns null, and the navigation methods, which end in getFieldItem(int), return
 * null too.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.interfaces.PimFieldItem;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.lotus.recycle.Recycle;
import com.lorrono.pim.lotus.util.StringUtility;

import lotus.domino.ViewEntryCollection;

/**
 * The LotusPimFilterFieldItems.
 */

public class LotusPimFilterFieldItems extends LotusPimItems implements PimFieldItems
{
    //////////////////////////
    //
    // constructor
    //
    //////////////////////////
    
    
    public LotusPimFilterFieldItems(ViewEntryCollection oViewEntryCollection, LotusPimSession oLotusPimSession, Recycle oRecycle)
    {
        super(oLotusPimSession, oRecycle);
        
        // May be null; only addFieldItem(type, data) checks for this, and it then does nothing.
        this._oViewEntryCollection = oViewEntryCollection;
    } // LotusPimFilterFieldItems
    
    //////////////////////////
    //
    // variables
    //
    //////////////////////////
    
    
    private ViewEntryCollection _oViewEntryCollection;
    
    
    //////////////////////////
    //
    // accessors
    //
    //////////////////////////
    
    private ViewEntryCollection getLotusViewEntryCollection()
    {
        return this._oViewEntryCollection;
    }
    
    
    //////////////////////////
    //
    // methods
    //
    //////////////////////////
    
    public PimFieldItem addFieldItem() throws LotusPimException
    {
        try
        {
            // The new item is not recorded here; it narrows the shared collection only when its
            // own update() runs.
            return new LotusPimFilterFieldItem(this.getLotusViewEntryCollection(), this.getLotusPimSession(), this.getRecycle());
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // addFieldItem
    
    public boolean doesFieldExist(PimFieldType oPimFieldType) throws LotusPimException
    {
        try
        {
            // Always false, whatever the type, because no fields are tracked.
            return false;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // doesFieldExist
    
    public void addFieldItem(PimFieldType oPimFieldType, Object oData) throws LotusPimException
    {
        try
        {
            // A null collection makes the call do nothing without error.
            if (this.getLotusViewEntryCollection() == null)
            {
                return;
            }
            String szName = LotusPimFieldTypeMapper.getType(oPimFieldType);
            // For example, GIVEN_NAME with "Ann" searches FIELD FirstName CONTAINS followed by Ann
            // as a quoted phrase. Each call narrows the collection further.
            this.getLotusViewEntryCollection().FTSearch("FIELD " + szName + " CONTAINS " + StringUtility.quoteFilterString(String.valueOf(oData)));
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // addFieldItem
    
    public int getCount() throws LotusPimException
    {
        try
        {
            // Always 0, however many searches have narrowed the collection.
            return 0;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getCount
    
    /**
     * Leaves the collection unchanged; earlier searches are not undone.
     */
    public void delete() throws LotusPimException
    {
    } // delete
    
    public PimFieldItem getFieldItem(int iIndex) throws LotusPimException
    {
        try
        {
            return null;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getFieldItem
    
    public PimFieldItem getFieldItem(String szName) throws LotusPimException
    {
        return null;
    } // getFieldItem
    
    public PimFieldItem getFieldItem(PimFieldType oPimFieldType) throws LotusPimException
    {
        try
        {
            return null;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getFieldItem
    
    public PimFieldItem getFirstFieldItem() throws LotusPimException
    {
        try
        {
            // getFieldItem(int) returns null for every index, so this and the three methods below
            // always yield null.
            return this.getFieldItem(this.getFirstIndex());
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getFirstFieldItem
    
    public PimFieldItem getLastFieldItem() throws LotusPimException
    {
        try
        {
            return this.getFieldItem(this.getLastIndex());
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
        
    } // getLastFieldItem
    
    public PimFieldItem getNextFieldItem() throws LotusPimException
    {
        try
        {
            return this.getFieldItem(this.getNextIndex());
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getNextFieldItem
    
    public PimFieldItem getPreviousFieldItem() throws LotusPimException
    {
        try
        {
            return this.getFieldItem(this.getPreviousIndex());
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getPreviousFieldItem

    public PimItem addItem() throws LotusPimException
    {
        // The PimItem methods delegate to their field-item counterparts and share their results.
        return this.addFieldItem();
    }
    
    public PimItem getItem(int iIndex) throws LotusPimException
    {
        return this.getFieldItem(iIndex);
    }

    public PimItem getItem(String szName) throws LotusPimException
    {
        return this.getFieldItem(szName);
    }
    
    
    public PimItem getFirstItem() throws LotusPimException
    {
        return this.getFirstFieldItem();
    }

    public PimItem getLastItem() throws LotusPimException
    {
        return this.getLastFieldItem();
    }
    
    
    public PimItem getNextItem() throws LotusPimException
    {
        return this.getNextFieldItem();
    }  
    
    public PimItem getPreviousItem() throws LotusPimException
    {
        return this.getPreviousFieldItem();
        
    } // getPreviousItem
   
} // LotusPimFilterFieldItems

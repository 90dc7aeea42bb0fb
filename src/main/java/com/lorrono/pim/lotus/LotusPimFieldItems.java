/*
 * Exposes the items of one Domino document as a PIM field collection. Index-based access and
 * delete work on the Vector of Item objects passed to the constructor or setLotusFields. The
 * PimFieldType methods instead map the type to a Domino item name through LotusPimFieldTypeMapper
 * and read or write the document directly. The navigation methods combine the index cursor
 * inherited from LotusPimItems with getFieldItem(int), and the PimItem methods delegate to their
 * field-item counterparts. Field items created here share this collection's document, session and
 * Recycle.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFieldType;
import com.lorrono.pim.interfaces.PimFieldItem;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.Document;
import lotus.domino.Item;

/**
 * The LotusPimFieldItems.
 */

public class LotusPimFieldItems extends LotusPimItems implements PimFieldItems
{
    //////////////////////////
    //
    // constructor
    //
    //////////////////////////
    
    
    public LotusPimFieldItems(Vector vItems, Document oDocument, LotusPimSession oLotusPimSession, Recycle oRecycle)
    {
        super(oLotusPimSession, oRecycle);
        
        // The vector may be null; getCount reports 0 and delete does nothing in that case.
        this._vItems = vItems;
        this._oDocument = oDocument;
    } // LotusPimFieldItems
    
    
    
    //////////////////////////
    //
    // variables
    //
    //////////////////////////
    
    private Vector _vItems;
    
    private Document _oDocument;
    
    //////////////////////////
    //
    // accessor
    //
    //////////////////////////
    
    /**
     * Method public void setLotusFields
     *
     *
     * @param vFields
     * @param oDocument
     *
     */
    public void setLotusFields(Vector vFields, Document oDocument)
    {
        // Replaces the item list and the document together, so later index lookups and deletes
        // work on the new pair.
        this._vItems = vFields;
        this._oDocument = oDocument;
        
    } // setLotusFields
    
    private Document getLotusDocument()
    {
        return this._oDocument;
    }
    
    private Vector getLotusItems()
    {
        return this._vItems;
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
            // Returns a field with no name, no value and no backing Item, bound to this document.
            // It is not added to the item vector, so getCount is unchanged, and it reaches the
            // document only through its own update().
            return new LotusPimFieldItem(null, this.getLotusDocument(), this.getLotusPimSession(), this.getRecycle());
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // addFieldItem() 
    
    public boolean doesFieldExist(PimFieldType oType) throws LotusPimException
    {
        try
        {
            // A type with no mapping gives null, and the method answers false rather than
            // throwing.
            String szName = LotusPimFieldTypeMapper.getType(oType);
            if (szName != null)
            {
                // An item that exists but holds no values counts as absent; hasItem is checked
                // first, so getItemValue is only read for an existing item.
                return this.getLotusDocument().hasItem(szName) && 
                this.getLotusDocument().getItemValue(szName).size() > 0;
            }
            else
            {
                return false;
            }
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // doesFieldExist
    
    public void addFieldItem(PimFieldType oType, Object oData) throws LotusPimException
    {
        try
        {
            String szName = LotusPimFieldTypeMapper.getType(oType);
            if (szName != null)
            {
                // The document is saved immediately, so each call is its own save. Unmapped types
                // are ignored without error, and the item vector is not extended, so getCount does
                // not reflect the new item.
                this.getLotusDocument().replaceItemValue(szName, oData);
                this.getLotusDocument().save(true, true);
            }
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
            if(this.getLotusItems() == null)
            {
                return 0;
            }
            else
            {
                // Counts the vector given to this collection, not the document's current items.
                return (this.getLotusItems()).size();
            }
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getCount
    
    public void delete() throws LotusPimException
    {
        try
        {
            if (this.getLotusItems() == null)
            {
                return;
            }
            // Removes each listed item from the document by name. The vector itself is left as it
            // was, so getCount still reports the old size, and the document is not saved here.
            int iNumberOfItems = (this.getLotusItems()).size();
            for (int i=0; i<iNumberOfItems; i++)
            {
                Item oItem = (lotus.domino.Item)this.getLotusItems().elementAt(i);
                String szName = oItem.getName();
                this.getLotusDocument().removeItem(szName);
            }
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // delete
    
    public PimFieldItem getFieldItem(int iIndex) throws LotusPimException
    {
        try
        {
            // With a count of 3, indexes 0 to 2 yield a field, while 3 or -1 yield null instead of
            // an exception.
            if (this.getCount() <= 0)
            {
                return null;
            }
            if (iIndex >= this.getCount() || iIndex < 0)
            {
                return null;
            }
            else
            {
                // A null element in the vector yields null rather than a field.
                Item oItem = (lotus.domino.Item)this.getLotusItems().elementAt(iIndex);
                if (oItem == null)
                {
                    return null;
                }
                else
                {
                    return new LotusPimFieldItem(oItem, this.getLotusDocument(), this.getLotusPimSession(), this.getRecycle());
                }
            }
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getFieldItem
    
    public PimFieldItem getFieldItem(String szName) throws LotusPimException
    {
        // Not Implemented
        return null;
        
    } // getFieldItem
    
    public PimFieldItem getFieldItem(PimFieldType oType) throws LotusPimException
    {
        try
        {
            String szName = LotusPimFieldTypeMapper.getType(oType);
            if (szName == null)
            {
                return null;
            }
            else
            {
                // An item may hold several values; only the first one is used.
                if(this.getLotusDocument().hasItem(szName))
                {
                    Vector vValues = this.getLotusDocument().getItemValue(szName);
                    if(vValues.size() > 0)
                    {
                        // The field is built from the name and first value, not from an Item, so
                        // its getters use the stored pair. For example, "PhoneNumber" holding two
                        // numbers gives a field with only the first, and that field's update()
                        // would rewrite the item with just that one value.
                        return new LotusPimFieldItem(szName, vValues.elementAt(0), this.getLotusDocument(), this.getLotusPimSession(), this.getRecycle());
                    }
                    else
                    {
                        return null;
                    }
                }
                else
                {
                    return null;
                }
            }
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
            // The index comes from the cursor in LotusPimItems; an out-of-range index ends as null
            // in getFieldItem(int), as in the three methods below.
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
        // The PimItem methods delegate, so both interface views return the same kind of field
        // objects.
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
    
    
} // LotusPimFieldItems

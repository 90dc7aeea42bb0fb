/*
 * Wraps one Domino document item as a PIM field, or holds a name and value that no item backs yet.
 * The first constructor binds an existing Item. The second stores a name/value pair in memory. The
 * getters read the Item when there is one and the stored pair when there is not. The setters
 * change only the stored pair. update() writes the pair into the document with replaceItemValue,
 * first filling a missing name or value from the getters, and does not save the document itself.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItem;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Document;
import lotus.domino.Item;

/**
 * The LotusPimFieldItem.
 */

public class LotusPimFieldItem extends LotusPimItem implements PimFieldItem
{
    //////////////////////////
    //
    // constructor
    //
    //////////////////////////
    
    
    public LotusPimFieldItem(Item oItem, Document oDocument, LotusPimSession oLotusPimSession, Recycle oRecycle)
    {
        super(oLotusPimSession, oRecycle);
        
        this._oDocument = oDocument;
        this._oItem = oItem;
    } // LotusPimFieldItem
    
    public LotusPimFieldItem(String szName, Object oValue, Document oDocument, LotusPimSession oLotusPimSession, Recycle oRecycle)
    {
        super(oLotusPimSession, oRecycle);
        
        this._oDocument = oDocument;
        this.m_szName = szName;
        this.m_oValue = oValue;
    } // LotusPimFieldItem
    
    
    //////////////////////////
    //
    // variables
    //
    //////////////////////////
    
    Item _oItem;

    /**
     * Name that update() writes under. It is set by the second constructor or setName, and stays
     * null for an Item-backed field until update() fills it from the Item.
     */
    private String m_szName;
    
    /**
     * Value that update() writes. It is null for an Item-backed field until setValue or update()
     * fills it.
     */
    private Object m_oValue;
    
    private Document _oDocument;
    
    
    //////////////////////////
    //
    // accessor
    //
    //////////////////////////
    
    public Item getLotusItem()
    {
        return this._oItem;
    } // getLotusItem
    
    public Document getLotusDocument()
    {
        return this._oDocument;
    } // getLotusDocument
    
    //////////////////////////
    //
    // methods
    //
    //////////////////////////
    
    public Object getValue() throws LotusPimException
    {
        try
        {
            // Without a Lotus item, fall back to the stored value.
            if ( this.getLotusItem() == null )
            {
                return m_oValue;
            }
            
            // Only the first value of a multi-value item is returned. An item with an empty values
            // vector makes elementAt throw, which surfaces as LotusPimException.
            return this.getLotusItem().getValues().elementAt(0);
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getValue

    
    public String getName() throws LotusPimException
    {
        try
        {
            // Without a Lotus item, fall back to the stored name.
            if ( this.getLotusItem() == null )
            {
                return m_szName;
            }            
            
            return this.getLotusItem().getName();
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getName
    
    public void setName(String szName) throws LotusPimException
    {
        try
        {
            // Changes only the stored name, so an Item-backed field still reports the Item's name
            // from getName, while update() writes under this new name.
            this.m_szName = szName;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } 
    
    public void setValue(Object oValue) throws LotusPimException
    {
        try
        {
            // As with setName, the backing Item is untouched until update() copies this value into
            // the document.
            this.m_oValue = oValue;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } 
    
    public String getID() throws LotusPimException
    {
        try
        {
            // Not implemented
            return null;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getID
    
    public PimFieldItems getFieldItems() throws LotusPimException
    {
        try
        {
            // Not implemented.
            return null;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getFieldItems

    public void delete() throws LotusPimException
    {
        // Not implemented.
        
    } // delete
    
    public void delete(boolean bHardDelete) throws PimException
    {
        // Not implemented
    } //delete
    
    public void update() throws LotusPimException
    {
        try
        {
            // Once filled from the getters, the name and value stay cached in the fields. For
            // example, a field built on item "FirstName" holding "Ann", after setValue("Bo"),
            // writes FirstName="Bo" on update.
            if (m_szName == null)
            {
                m_szName = this.getName();
            }
            
            if (m_oValue == null)
            {
                m_oValue = this.getValue();
            }
            // replaceItemValue creates or overwrites the item only in the in-memory document; the
            // caller must save the document for the change to persist.
            this.getLotusDocument().replaceItemValue(m_szName, m_oValue);
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // update

    
} // LotusPimFieldItem

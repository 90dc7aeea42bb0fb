/*
 * A single field condition for a full-text filter on a view entry collection. setName and setValue
 * hold the field name and value. update() turns them into a "FIELD name CONTAINS value" query and
 * runs it on the collection given at construction, narrowing that collection in place. Every call
 * to update searches again on the collection as it now stands.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItem;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.lotus.recycle.Recycle;
import com.lorrono.pim.lotus.util.StringUtility;

import lotus.domino.ViewEntryCollection;

/**
 * The LotusPimFilterFieldItem.
 */

public class LotusPimFilterFieldItem extends LotusPimItem implements PimFieldItem
{
   
    //////////////////////////
    //
    // constructor
    //
    //////////////////////////
    
    public LotusPimFilterFieldItem(ViewEntryCollection oViewEntryCollection, LotusPimSession oLotusPimSession, Recycle oRecycle)
    {
        super(oLotusPimSession, oRecycle);
        
        // When created by LotusPimFilterFieldItems.addFieldItem, this is that collection's own
        // object, so update() narrows the caller's collection.
        this._oViewEntryCollection = oViewEntryCollection;
        
    } // LotusPimFilterFieldItem        
    
    //////////////////////////
    //
    // variables
    //
    //////////////////////////
    
    private ViewEntryCollection _oViewEntryCollection;
    
    // Holds the field value.
    private Object m_oValue;
    
    /**
     * Starts empty rather than null; setName must be called before update() for the query to name
     * a field.
     */
    private String m_szNameOfField = "";
    
    //////////////////////////
    //
    // accessor
    //
    //////////////////////////
    
    private ViewEntryCollection getLotusViewEntryCollection()
    {
        return this._oViewEntryCollection;
    } // getLotusViewEntryCollection
    
        
    //////////////////////////
    //
    // methods
    //
    //////////////////////////
    
    
    public Object getValue() throws LotusPimException
    {
        try
        {
            return this.m_oValue;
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
            return m_szNameOfField;
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getName
    
    public void setName(String szName) throws LotusPimException
    {
        try
        {
            // The name goes into the query unquoted, so it should be a plain Domino item name such
            // as "LastName" from LotusPimFieldTypeMapper.
            this.m_szNameOfField = szName;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // setName
    
    public void setValue(Object oValue) throws LotusPimException
    {
        try
        {
            // Converted with String.valueOf only at update time, so a null value is searched as
            // the text "null".
            this.m_oValue = oValue;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // setValue
    
    
    public String getID() throws LotusPimException
    {
        try
        {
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
            return null;
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    } // getFieldItems

    public void delete() throws LotusPimException
    {
    } // delete
    
    public void delete(boolean bHardDelete) throws PimException
    {
        // not implemented
    } // delete

    public void update() throws LotusPimException
    {
        try
        {
            // Builds "FIELD <name> CONTAINS "<value>"", turning the value into one quoted phrase,
            // and narrows the collection in place. A null collection surfaces as
            // LotusPimException.
            this.getLotusViewEntryCollection().FTSearch("FIELD " + m_szNameOfField
            + " CONTAINS " + StringUtility.quoteFilterString(String.valueOf(m_oValue)));
        }
        catch (Exception oException)
        {
            // FTSearch on a collection that has already been narrowed searches only the remaining
            // entries, so successive field items combine as restrictions on one another.
            throw new LotusPimException(oException);
        }
    }

    
} // LotusPimFilterFieldItem

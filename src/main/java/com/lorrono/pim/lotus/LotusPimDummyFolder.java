/*
 * Stands in for a root folder that has no real Notes view. Its name is the constant "Root Folder",
 * its view and entry collections are null, and deleting it always throws.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.View;
import lotus.domino.ViewEntryCollection;

public class LotusPimDummyFolder extends LotusPimFolder
{
    /**
     * The view is handed only to the LotusPimFolder constructor; the overrides below return null
     * instead of using it.
     */
    public LotusPimDummyFolder(View oPimFolder, LotusPimSession oPimSession, Recycle oRecycle)
    {
        super(oPimFolder, oPimSession, oRecycle);
    }

    public void setLotusFolder(View oLotusFolder)
    {
    }

    public View getLotusFolder()
    {
        return null;
    }

    /**
     * getLotusView and getLotusMessageItems both delegate to methods that return null, so all
     * three view accessors yield null.
     */
    public View getLotusView()
    {
        return getLotusFolder();
    }

    public void recycle()
        throws LotusPimException
    {
    }

    public ViewEntryCollection getLotusMessageItems()
        throws LotusPimException
    {
        return getLotusViewEntryCollection();
    }

    public ViewEntryCollection getLotusViewEntryCollection()
        throws LotusPimException
    {
        return null;
    }

    public String getID()
        throws LotusPimException
    {
        return "";
    }

    public String getName()
        throws LotusPimException
    {
        // For dummy the folder is the root folder,
        // so its 'name' is its real name
        return getRealName();
    }

    public String getRealName()
        throws LotusPimException
    {
        try
        {
            return "Root Folder";
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }

    public PimItems getItems()
        throws PimException
    {
        return null;
    }

    /**
     * Always refuses with Pim code 16, whose message resolve fetches from PimExceptionMapper.
     */
    public void delete()
        throws LotusPimException
    {
        throw new LotusPimException(16L);
    }

    public void update()
        throws LotusPimException
    {
    }


}

package com.lorrono.pim.lotus;

import com.lorrono.pim.PimRecipientType;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.interfaces.PimRecipientItem;
import com.lorrono.pim.interfaces.PimRecipientItems;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Enumeration;
import java.util.Vector;

import lotus.domino.Session;

/**
 * A wrapper around Lotus/Domino.
 *
 * A PIM-Item: collection of recipients of a mail.
 *
 * This class implements the PimRecipientItems interface.
 *
 */
public class LotusPimRecipientItems
    extends LotusPimItems
    implements PimRecipientItems

{


    /**
     * Each list holds LotusPimRecipientItem objects of one type. Indexed access runs across them
     * in TO, CC, BCC order. All three become null after delete().
     */
    private Vector m_oSendTo;


    private Vector m_oCopyTo;


    private Vector m_oBlindCopyTo;


    /**
     * This session is used for the recipients' address lookups. If it is null, every
     * getAddressEntryItem() call returns null.
     */
    private Session m_oLotusSession;


    /**
    * <p>Constructor
     */
    public LotusPimRecipientItems(final Session oLotusSession, final LotusPimSession oLotusPimSessionParent, final Recycle oRecycleParent)
    {
        super(oLotusPimSessionParent, oRecycleParent);

        this.m_oSendTo = new Vector();
        this.m_oCopyTo = new Vector();
        this.m_oBlindCopyTo = new Vector();
        this.m_oLotusSession = oLotusSession;
    }


    /**
    * <p>TO recipients.
     */
    public Vector getSendTo()
    {
        // This returns the live list, not a copy, so callers that add to it change this
        // collection. Anything added here must be a LotusPimRecipientItem, or the vector getters
        // fail on the cast.
        return this.m_oSendTo;
    }


    /**
    * <p>CC recipients.
     */
    public Vector getCopyTo()
    {
        return this.m_oCopyTo;
    }


    /**
    * <p>BCC recipients.
     */
    public Vector getBlindCopyTo()
    {
        return this.m_oBlindCopyTo;
    }


    /**
    * <p>The lotus.domino.Session for this recipient items.
    * @return The lotus.domino.Session for this recipient items.
     */
    public Session getLotusSession()
    {
        return this.m_oLotusSession;
    }


    /**
    * <p>TO recipients as a Vector.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public Vector getSendToVector()
        throws LotusPimException
    {
        // The list is null only after delete(). An empty list gives an empty Vector.
        if(this.m_oSendTo == null)
        {
            return null;
        }

        Vector oVector = new Vector();

        Enumeration e = this.m_oSendTo.elements();
        while(e.hasMoreElements())
        {
            LotusPimRecipientItem oLotusPimRecipientItem = (LotusPimRecipientItem) e.nextElement();

            // A recipient with no address set shows up as a null entry, in the same order as the
            // list.
            oVector.add( oLotusPimRecipientItem.getEmailAddress() );
        }

        return oVector;
    }


    /**
    * <p>CC recipients as a Vector.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public Vector getCopyToVector()
        throws LotusPimException
    {
        // The list is null only after delete(). An empty list gives an empty Vector.
        if(this.m_oCopyTo == null)
        {
            return null;
        }

        Vector oVector = new Vector();

        Enumeration e = this.m_oCopyTo.elements();
        while(e.hasMoreElements())
        {
            LotusPimRecipientItem oLotusPimRecipientItem = (LotusPimRecipientItem) e.nextElement();

            oVector.add( oLotusPimRecipientItem.getEmailAddress() );
        }

        return oVector;
    }


    /**
    * <p>BCC recipients as a Vector.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public Vector getBlindCopyToVector()
        throws LotusPimException
    {
        // The list is null only after delete(). An empty list gives an empty Vector.
        if(this.m_oBlindCopyTo == null)
        {
            return null;
        }

        Vector oVector = new Vector();

        Enumeration e = this.m_oBlindCopyTo.elements();
        while(e.hasMoreElements())
        {
            LotusPimRecipientItem oLotusPimRecipientItem = (LotusPimRecipientItem) e.nextElement();

            oVector.add( oLotusPimRecipientItem.getEmailAddress() );
        }

        return oVector;
    }


    /**
    * <p>Set TO recipients.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setSendTo(final Vector oSendTo)
        throws LotusPimException
    {
        // A null argument is ignored. Otherwise the entries are appended to the existing TO list
        // rather than replacing it, so calling this twice with the same vector lists each address
        // twice.
        if(oSendTo == null)
        {
            return;
        }

        Enumeration e = oSendTo.elements();
        while(e.hasMoreElements())
        {
            // Every element must be a String. Any other element raises a ClassCastException. This
            // also fails after delete(), because the target list is then null.
            String sValue = (String) e.nextElement();

            // Each new item shares this collection's session and recycle parent, and points back
            // here for update() and delete().
            LotusPimRecipientItem oLotusPimRecipientItem = new LotusPimRecipientItem(this, this.getLotusPimSession(), this.getRecycle());

            oLotusPimRecipientItem.setEmailAddress(sValue);
            oLotusPimRecipientItem.setRecipientType(PimRecipientType.TO);

            this.m_oSendTo.add(oLotusPimRecipientItem);
        }
    }


    /**
    * <p>Set CC recipients.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setCopyTo(final Vector oCopyTo)
        throws LotusPimException
    {
        // A null argument is ignored. Otherwise the entries are appended to the CC list, not
        // replacing it.
        if(oCopyTo == null)
        {
            return;
        }

        Enumeration e = oCopyTo.elements();
        while(e.hasMoreElements())
        {
            String sValue = (String) e.nextElement();

            LotusPimRecipientItem oLotusPimRecipientItem = new LotusPimRecipientItem(this, this.getLotusPimSession(), this.getRecycle());

            oLotusPimRecipientItem.setEmailAddress(sValue);
            oLotusPimRecipientItem.setRecipientType(PimRecipientType.CC);

            this.m_oCopyTo.add(oLotusPimRecipientItem);
        }
    }


    /**
    * <p>Set BCC recipients.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setBlindCopyTo(final Vector oBlindCopyTo)
        throws LotusPimException
    {
        // A null argument is ignored. Otherwise the entries are appended to the BCC list, not
        // replacing it.
        if(oBlindCopyTo == null)
        {
            return;
        }

        Enumeration e = oBlindCopyTo.elements();
        while(e.hasMoreElements())
        {
            String sValue = (String) e.nextElement();

            LotusPimRecipientItem oLotusPimRecipientItem = new LotusPimRecipientItem(this, this.getLotusPimSession(), this.getRecycle());

            oLotusPimRecipientItem.setEmailAddress(sValue);
            oLotusPimRecipientItem.setRecipientType(PimRecipientType.BCC);

            this.m_oBlindCopyTo.add(oLotusPimRecipientItem);
        }
    }


    /**
    * <p>Create a new recipient.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimRecipientItem addRecipientItem()
        throws LotusPimException
    {
        try
        {
            // The new item is not in any list yet. It joins one only once its type is set and
            // update() is called on it.
            return new LotusPimRecipientItem(this, this.getLotusPimSession(), this.getRecycle());
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Create a new recipient.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimItem addItem()
        throws LotusPimException
    {
        return this.addRecipientItem();
    }


    /**
    * <p>Add the recipient to the list matching its type.
     */
    public void addRecipient(final LotusPimRecipientItem oLotusPimRecipientItem)
        throws LotusPimException
    {
        try
        {
            // A null recipient is ignored rather than reported.
            if(oLotusPimRecipientItem == null)
            {
                return;
            }

            // A null type fails in equals and is wrapped. A type other than TO, CC or BCC is
            // dropped without an error.
            PimRecipientType oPimRecipientType = oLotusPimRecipientItem.getRecipientType();

            if(oPimRecipientType.equals(PimRecipientType.TO))
            {
                this.m_oSendTo.add(oLotusPimRecipientItem);
            }
            else if(oPimRecipientType.equals(PimRecipientType.CC))
            {
                this.m_oCopyTo.add(oLotusPimRecipientItem);
            }
            else if(oPimRecipientType.equals(PimRecipientType.BCC))
            {
                this.m_oBlindCopyTo.add(oLotusPimRecipientItem);
            }
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Delete this collection of recipients.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void delete()
        throws LotusPimException
    {
        try
        {
            // After this, the vector getters return null. getCount, getRecipientItem, the setters
            // and addRecipient then fail, because their lists are gone.
            this.m_oSendTo = null;
            this.m_oCopyTo = null;
            this.m_oBlindCopyTo = null;
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Remove the recipient from the list matching its type.
     */
    public void deleteRecipient(final LotusPimRecipientItem oLotusPimRecipientItem)
        throws LotusPimException
    {
        try
        {
            // The item is looked up in the list matching its current type. If the type changed
            // after the item was added, it is searched for in the wrong list and stays where it
            // is. Vector.remove drops only the first matching occurrence.
            PimRecipientType oPimRecipientType = oLotusPimRecipientItem.getRecipientType();

            if(oPimRecipientType.equals(PimRecipientType.TO))
            {
                this.m_oSendTo.remove(oLotusPimRecipientItem);
            }
            else if(oPimRecipientType.equals(PimRecipientType.CC))
            {
                this.m_oCopyTo.remove(oLotusPimRecipientItem);
            }
            else if(oPimRecipientType.equals(PimRecipientType.BCC))
            {
                this.m_oBlindCopyTo.remove(oLotusPimRecipientItem);
            }
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>The number of items in this collection.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public int getCount()
        throws LotusPimException
    {
        try
        {
            // The count is the sum of the three lists, for example 2 TO + 1 CC + 0 BCC = 3.
            return (this.getSendTo().size() + this.getCopyTo().size() + this.getBlindCopyTo().size());
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Return an item via index; TO recipients come first, then CC, then BCC.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimRecipientItem getRecipientItem(final int iIndex)
        throws LotusPimException
    {
        try
        {
            // An index out of range, including any index on an empty collection, returns null
            // instead of throwing.
            if( (this.getCount() <= 0) || (iIndex >= this.getCount()) || (iIndex < 0) )
            {
                return null;
            }

            PimRecipientItem oPimRecipientItem;

            if( (iIndex >= 0) && (iIndex < this.m_oSendTo.size()) )
            {
                oPimRecipientItem = (PimRecipientItem) this.m_oSendTo.elementAt(iIndex);
            }
            else
            {
                // The index is shifted past each earlier list in turn. With 2 TO and 3 CC, index 4
                // becomes 4-2=2, the third CC. Index 5 becomes 5-2-3=0, the first BCC.
                int iNextIndex = iIndex - this.m_oSendTo.size();

                if( (iNextIndex >= 0) && (iNextIndex < this.m_oCopyTo.size()) )
                {
                    oPimRecipientItem = (PimRecipientItem) this.m_oCopyTo.elementAt(iNextIndex);
                }
                else
                {
                    iNextIndex = iNextIndex - this.m_oCopyTo.size();

                    if( (iNextIndex >= 0) && (iNextIndex < this.m_oBlindCopyTo.size()) )
                    {
                        oPimRecipientItem = (PimRecipientItem) this.m_oBlindCopyTo.elementAt(iNextIndex);
                    }
                    else
                    {
                        oPimRecipientItem = null;
                    }
                }
            }

            return oPimRecipientItem;
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Return an item via ID; not supported, always returns null.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimRecipientItem getRecipientItem(final String sID)
        throws LotusPimException
    {
        // Recipients carry no ID, so lookup by ID always gives null.
        return null;
    }


    /**
    * <p>Return an item via index.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimItem getItem(final int iIndex)
        throws LotusPimException
    {
        return this.getRecipientItem(iIndex);
    }


    /**
    * <p>Return an item via ID.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimItem getItem(final String sID)
        throws LotusPimException
    {
        return this.getRecipientItem(sID);
    }


    /**
    * <p>Get the first item (enumeration).
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimItem getFirstItem()
        throws LotusPimException
    {
        try
        {
            // An index outside the current lists gives null rather than an exception.
            return this.getItem(this.getFirstIndex());
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Get the next item (enumeration).
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimItem getNextItem()
        throws LotusPimException
    {
        try
        {
            return this.getItem(this.getNextIndex());
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Get the Last item (enumeration).
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimItem getLastItem()
        throws LotusPimException
    {
        try
        {
            return this.getItem(this.getLastIndex());
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Get the Previous item (enumeration).
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimItem getPreviousItem()
        throws LotusPimException
    {
        try
        {
            return this.getItem(this.getPreviousIndex());
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Get the first item (enumeration).
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimRecipientItem getFirstRecipientItem()
        throws LotusPimException
    {
        try
        {
            return this.getRecipientItem(this.getFirstIndex());
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Get the next item (enumeration).
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimRecipientItem getNextRecipientItem()
        throws LotusPimException
    {
        try
        {
            return this.getRecipientItem(this.getNextIndex());
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Get the Last item (enumeration).
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimRecipientItem getLastRecipientItem()
        throws LotusPimException
    {
        try
        {
            return this.getRecipientItem(this.getLastIndex());
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Get the Previous item (enumeration).
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimRecipientItem getPreviousRecipientItem()
        throws LotusPimException
    {
        try
        {
            return this.getRecipientItem(this.getPreviousIndex());
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


}

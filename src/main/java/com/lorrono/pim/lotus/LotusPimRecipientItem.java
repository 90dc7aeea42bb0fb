package com.lorrono.pim.lotus;

import com.lorrono.pim.PimRecipientType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimRecipientItem;
import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Session;

/**
 * A wrapper around Lotus/Domino.
 *
 * A PIM-Item: recipient of a mail.
 *
 * Note that this is a recipient, not the address entry.
 *
 * This class implements the PimRecipientItem interface.
 *
 */
public class LotusPimRecipientItem
    extends LotusPimItem
    implements PimRecipientItem

{


    /**
     * The address is held only in memory. Nothing reaches the parent collection until update()
     * hands this item over.
     */
    private String m_oEmailAddress;


    /**
     * The type decides which of the parent's three lists update() and delete() use. A null type
     * makes both calls fail with a LotusPimException, because the parent calls equals on it.
     */
    private PimRecipientType m_oPimRecipientType;


    /**
     * This is the owning collection. update(), delete() and getAddressEntryItem() all go through
     * it, so it must not be null.
     */
    private LotusPimRecipientItems m_oPimRecipientItems;


    /**
    * <p>Constructor
     */
    public LotusPimRecipientItem(final LotusPimRecipientItems oLotusPimRecipientItems, final LotusPimSession oLotusPimSessionParent, final Recycle oRecycleParent)
    {
        super(oLotusPimSessionParent, oRecycleParent);
        m_oPimRecipientItems = oLotusPimRecipientItems;
    }


    /**
    * <p>Update this recipient.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void update()
        throws LotusPimException
    {
        //tell parent to do the work
        m_oPimRecipientItems.addRecipient(this);
    }


    /**
    * <p>Get this recipient's email address.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public String getEmailAddress()
        throws LotusPimException
    {
        return this.m_oEmailAddress;
    }


    /**
    * <p>Get this recipient's type.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimRecipientType getRecipientType()
        throws LotusPimException
    {
        return this.m_oPimRecipientType;
    }


    /**
    * <p>Set this recipient's email address.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setEmailAddress(final String sEmailAddress)
        throws LotusPimException
    {
        this.m_oEmailAddress = sEmailAddress;
    }


    /**
    * <p>Set this recipient's type.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setRecipientType(final PimRecipientType oPimRecipientType)
        throws LotusPimException
    {
        this.m_oPimRecipientType = oPimRecipientType;
    }


    /**
    * <p>Resolve this recipient.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void resolve()
        throws LotusPimException
    {
        // Resolving only runs checkEmailAddress(). Its body is empty here, so resolve() never
        // fails and changes nothing.
        checkEmailAddress();
    }


    /**
    * <p>Check this recipient's email address.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void checkEmailAddress()
        throws LotusPimException
    {
    }


    /**
    * <p>Get this recipient's address entry item.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimAddressEntryItem getAddressEntryItem()
        throws LotusPimException
    {
        PimAddressEntryItem oPimAddressEntryItem;

        try
        {
            Session oLotusSession = this.m_oPimRecipientItems.getLotusSession();
            // The lookup needs both a Domino session and an address. If either is missing, the
            // method returns null instead of throwing.
            if((oLotusSession != null) && (this.getEmailAddress() != null))
            {
                // look up the address entry by its internet address
                oPimAddressEntryItem = LotusPimUtility.getAddressEntryItem(oLotusSession, "InternetAddress", this.getEmailAddress(), this.getLotusPimSession(), this.getRecycle());
            }
            else
            {
                oPimAddressEntryItem = null;
            }
        }
        catch(Exception oException)
        {
            // Any Domino or lookup failure is wrapped, so callers only ever see LotusPimException.
            throw new LotusPimException(oException);
        }

        return oPimAddressEntryItem;
    }


        /**
    * <p>Set this recipient's address entry item.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void setAddressEntryItem(final PimAddressEntryItem oPimAddressEntryItem)
        throws LotusPimException
    {
        try
        {
            // A null entry leaves the current address as it is; it does not clear it.
            if(oPimAddressEntryItem != null)
            {
                // Only the address is copied; the entry object itself is not kept.
                // getAddressEntryItem() therefore looks the entry up again by this address each
                // time.
                this.m_oEmailAddress = oPimAddressEntryItem.getEmailAddress();
            }
        }
        catch(Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }


    /**
    * <p>Delete this recipient.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public void delete()
        throws LotusPimException
    {
        //tell parent to do the work
        m_oPimRecipientItems.deleteRecipient(this);
    }


    // from PimItem interface
    @Override
    public void delete(boolean force)
        throws PimException
    {
        // delegate the functionality of delete(boolean)
        // to the previously introduced delete() method
        this.delete();
    }


    /**
    * <p>PIM-Item specific method; not supported for recipients, returns null.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public PimFieldItems getFieldItems()
        throws LotusPimException
    {
        return null;
    }


    /**
    * <p>PIM-Item and PIM-Folder specific method; not supported for recipients, returns null.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public String getID()
        throws LotusPimException
    {
        return null;
    }


    /**
    * <p>Returns the name of this recipient.
    * <p>Please see implemented interface for detailed explanation.
     */
    @Override
    public String getName()
        throws LotusPimException
    {
        // A recipient has no separate name, so the address stands in for it. It stays null until
        // an address is set.
        return this.getEmailAddress();
    }
}

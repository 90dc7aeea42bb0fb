/*
 * Base for filters that narrow a Domino view entry collection with a full-text query. Criteria
 * strings and AND/OR/OPEN/CLOSE operands go into the inner FilterCriteria, which records them in
 * order and inserts " AND " where two terms meet without an operand. update() joins the recorded
 * parts, runs FTSearch on the collection that a subclass supplies by overriding
 * getLotusViewEntryCollection, and clears the parts. Subclasses also supply getFieldItems.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimFilter;
import com.lorrono.pim.lotus.recycle.Recycle;

import java.util.Vector;

import lotus.domino.ViewEntryCollection;

/**
 * The LotusPimFilter.
 */

abstract public class LotusPimFilter implements PimFilter
{
    //////////////////////////
    //
    // constructers
    //
    //////////////////////////
    
    public LotusPimFilter(LotusPimSession oLotusPimSession, Recycle oRecycle)
    {
        this.m_oPimSession = oLotusPimSession;
        this.m_oRecycle = oRecycle;
    }
    
    //////////////////////////
    //
    // variables
    //
    //////////////////////////
    
    
    private LotusPimSession m_oPimSession;
    private Recycle m_oRecycle;
    
    //////////////////////////
    //
    // accessors
    //
    //////////////////////////
    
    public LotusPimSession getLotusPimSession()
    {
        return this.m_oPimSession;
    }
    
    /**
     * The base returns null, which makes FilterCriteria.update return without searching, so a
     * subclass must override this for any filter to take effect.
     */
    protected ViewEntryCollection getLotusViewEntryCollection()
    {
        // implemented by subclasses
        return null;
    }
    
    public Recycle getRecycle()
    {
        return m_oRecycle;
    }
    
    /**
     * Created with the filter and kept for its lifetime. It is an inner class so that its update()
     * can call the overriding getLotusViewEntryCollection.
     */
    private FilterCriteria m_oFilterCriteria = new FilterCriteria();
    
    protected FilterCriteria getFilterCriteria()
    {
        return this.m_oFilterCriteria;
    }
    
   
    protected void update() throws LotusPimException
    {
        try
        {
            // A LotusPimException thrown by the search is caught here and wrapped in a new
            // LotusPimException.
            this.getFilterCriteria().update();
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
     * Method public void setOperand
     *
     *
     * @param oOperandType
     *
     * @throws LotusPimException
     *
     */
    
    public void setOperand(PimFilterOperandType oOperandType) throws LotusPimException
    {
        try
        {
            // OPEN is recorded like AND and OR and also counts as an operand, so a criterion
            // that follows "(" gets no AND prefix. One that follows ")" gets it.
            this.getFilterCriteria().add(oOperandType);
        }
        catch (Exception oException)
        {
            throw new LotusPimException(oException);
        }
    }

    abstract public PimFieldItems getFieldItems() throws PimException;

    
    public class FilterCriteria
    {
        //////////////////////////
        //
        // variables
        //
        //////////////////////////
        
        
        private Vector m_vFilterVector = new Vector();
        
        /**
         * True when nothing has been added yet, or the last part was AND, OR or "(". The next
         * criterion then goes in without a default AND, so the first criterion of a query never
         * gets a leading AND.
         */
        private boolean operandAdded = true;
        
        /**
         * Set only after a successful search and cleared by every add, so repeated update calls
         * with no new parts do not search again.
         */
        private boolean isUpdated = false;
        
        //////////////////////////
        //
        // methods
        //
        //////////////////////////
        
        public void add(String szFilterCriterion)
        {
            this.isUpdated = false;
            // If operand has been added, then just add the criterion.
            if (this.operandAdded)
            {
                // For example, add("A") then add("B") records "A", " AND ", "B", while add("A"),
                // setOperand(OR), add("B") records "A", " OR ", "B".
                this.m_vFilterVector.add(szFilterCriterion);
                this.operandAdded = false;
            }
            else
            {
                // There was no operand added, so add the default operand, which is "and"
                this.add(PimFilterOperandType.AND);
                // After the AND, operandAdded is true, so this call takes the first branch and
                // cannot recurse further.
                this.add(szFilterCriterion);
            }
        }
        
        
        public void add(PimFilterOperandType oOperandType)
        {
            this.isUpdated = false;
            // An operand type other than the four handled here records nothing but still sets
            // operandAdded to true.
            if (oOperandType.equals(PimFilterOperandType.OR))
            {
                this.m_vFilterVector.add(" OR ");
            }
            else if (oOperandType.equals(PimFilterOperandType.AND))
            {
                this.m_vFilterVector.add(" AND ");
            }
            else if (oOperandType.equals(PimFilterOperandType.OPEN))
            {
                // a group after a criterion gets the default AND, like a criterion does
                if (!this.operandAdded)
                {
                    this.m_vFilterVector.add(" AND ");
                }
                // Tracing add("A"), OPEN, add("B"), CLOSE, add("C") gives the query "A AND (B) AND
                // C".
                this.m_vFilterVector.add("(");
            }
            else if (oOperandType.equals(PimFilterOperandType.CLOSE))
            {
                this.m_vFilterVector.add(")");
                // a criterion after ")" gets the default AND, like one after another criterion
                this.operandAdded = false;
                return;
            }
            this.operandAdded = true;
        }
        
        public void update() throws Exception
        {
            if(this.isUpdated)
            {
                return;
            }
            
            // With no recorded parts, nothing is searched and isUpdated stays false.
            if (this.m_vFilterVector == null || this.m_vFilterVector.size() <= 0)
            {
                return;
            }
            ViewEntryCollection oViewEntryCollection = getLotusViewEntryCollection();
            // When there is no collection or it is empty, the method returns before clearing, so
            // the recorded parts are kept for a later update.
            if (oViewEntryCollection == null)
            {
                return;
            }
            if (oViewEntryCollection.getCount() == 0)
            {
                return;
            }
            
            // Parts are joined without separators, because the spacing comes from the " AND " and
            // " OR " strings themselves.
            String szFullTextQuery = new String();
            int iNumberOfElements = this.m_vFilterVector.size();
            for (int i=0; i<iNumberOfElements; i++)
            {
                String szCriterion = (String)this.m_vFilterVector.elementAt(i);
                szFullTextQuery = szFullTextQuery + szCriterion;
            }
            
            // The criteria are cleared before the search, so a failed search leaves none behind.
            m_vFilterVector = new Vector();
            // Reset so that the next criterion starts a fresh query without a leading AND.
            this.operandAdded = true;
            try
            {
                oViewEntryCollection.FTSearch(szFullTextQuery);
            }
            catch (Exception oException)
            {
                // Any search failure becomes a LotusPimException with a fixed numeric code,
                // without the original exception; isUpdated stays false.
                throw new LotusPimException(73L);
            }
            this.isUpdated = true;
        } // update  
    
    } // FilterCriteria
    
} // LotusPimFilter

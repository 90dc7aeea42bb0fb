package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;
import com.lorrono.pim.interfaces.PimAddressEntryItem;
import com.lorrono.pim.interfaces.PimAddressEntryItemFilter;
import com.lorrono.pim.interfaces.PimFieldItems;
import com.lorrono.pim.interfaces.PimItem;
import com.lorrono.pim.lotus.util.StringUtility;

/**
 * Filter for the members of a group.
 *
 *The filter can be matched on a member's name and email address.
 */
public class LotusPimMemberItemsFilter implements PimAddressEntryItemFilter {

	/**
	 * OR is the default. setOperand keeps it unless AND or OR is passed.
	 */
	private PimFilterOperandType m_oPimFilterOperandType=PimFilterOperandType.OR;
	private String m_szName;
	private String m_szEmailAddress;

	/**
	 * Constructor
	 */
	public LotusPimMemberItemsFilter( ) { }

	/**
	 * Sets the filter criteria based on the member's email address.
	 *
	 * @param szEmailAddress the start of the email address to match
	 * @exception PimException
	 */
	public void setEmailAddress( String szEmailAddress) throws PimException {

		m_szEmailAddress=szEmailAddress;

	}

	/**
	 * Not used by this filter.
	 *
	 * @param szFirstName ignored
	 * @exception PimException
	 */
	public void setFirstName( String szFirstName) throws PimException { }

	/**
	 * Not used by this filter.
	 *
	 * @param szAlternateFullName ignored
	 * @exception PimException
	 */
	public void setAlternateFullName( String szAlternateFullName) throws PimException { }

	/**
	 * Not used by this filter.
	 *
	 * @param szLastName ignored
	 * @exception PimException
	 */
	public void setLastName( String szLastName) throws PimException { }

	/**
	 * Sets the filter criteria based on the member's Name.
	 *
	 * @param szName the start of the name to match
	 * @exception PimException
	 */
	public void setName( String szName) throws PimException {

		m_szName=szName;

	}

	/**
	 * Sets the way a filter behaves.
	 *
	 *The valid values are PimFilterOperandType.AND and PimFilterOperandType.OR;
	 *any other value is ignored.
	 *<br>
	 *AND: The search string must be matched by all the criteria set.
	 *OR: The search string must be matched by any criterion.
	 * @param oPimFilterOperandType an operand from PimFilterOperandType that is set for the particular
	 * filter.
	 */
	public void setOperand( PimFilterOperandType oPimFilterOperandType ) throws PimException {

		// A null operand throws a NullPointerException here. Any other value leaves the operand
		// unchanged.
		if( oPimFilterOperandType.equals( PimFilterOperandType.AND ) ||
					oPimFilterOperandType.equals( PimFilterOperandType.OR ) ) {

			m_oPimFilterOperandType=oPimFilterOperandType;

		}

	}

	/**
	 * Checks whether an address entry conforms to the filter.
	 * A name or email address matches when it starts with the filter value,
	 * ignoring case.
	 *
	 * @param oPimAddressEntryItem the entry to be matched
	 * @return true if the entry conforms to the filter (or on any error)
	 */
	public boolean isItValid( PimAddressEntryItem oPimAddressEntryItem) {

		try {

			// With no criterion set, every entry is accepted whatever the operand.
			if( m_szName==null && m_szEmailAddress==null ) {

				return( true );

			}

			// 0 = matched, 1 = not matched, 2 = criterion not set
			int iNameMatch=2;
			int iEmailAddressMatch=2;

			// The entry must also be a PimItem. A failed cast, like any other error, ends in the
			// catch below and accepts the entry.
			String szName=((PimItem)oPimAddressEntryItem).getName( );
			String szEmailAddress=oPimAddressEntryItem.getEmailAddress( );

			if( m_szName!=null ) {

				// Index 0 means the name begins with the filter text: "jo" matches "John Smith"
				// but not "Ann Jones".
				if( StringUtility.indexOfIgnoreCase( szName, m_szName )==0 ) {

					iNameMatch=0;

				} else {

					iNameMatch=1;

				}

			}

			if( m_szEmailAddress!=null ) {

				if( StringUtility.indexOfIgnoreCase( szEmailAddress, m_szEmailAddress )==0 ) {

					iEmailAddressMatch=0;

				} else {

					iEmailAddressMatch=1;

				}

			}

			// AND: every set criterion must match and unset ones pass. OR: at least one set
			// criterion must match, and one is always set because the both-null case returned
			// above. With name "jo" and email "x" set and only the name matching, OR accepts and
			// AND rejects.
			if( m_oPimFilterOperandType.equals( PimFilterOperandType.AND ) &&
						( ( iNameMatch!=2 && iNameMatch==0 ) || iNameMatch==2 ) &&
						( ( iEmailAddressMatch!=2 && iEmailAddressMatch==0 ) || iEmailAddressMatch==2 ) ) {

				return( true );

			} else if( m_oPimFilterOperandType.equals( PimFilterOperandType.OR ) &&
						( ( iNameMatch!=2 && iNameMatch==0 ) || ( iEmailAddressMatch!=2 && iEmailAddressMatch==0 ) ) ) {

				return( true );

			} else {

				return( false );

			}

		} catch( Exception oException ) {

			// Errors accept the entry rather than drop it.
			return( true );

		}

	}

	/**
	 * Returns a Collection with the Name fields on which the property is set.
	 *
	 * @return always null for this filter
	 */
	public PimFieldItems getFieldItems( ) throws PimException {

		// Callers must cope with null, since no field list is offered.
		return( null );

	}

    /**
     * These setters store nothing, so only name and email ever filter.
     */
    public void setCompanyName(String oCompanyName) throws PimException{


    }


    public void setTitle(String oTitle) throws PimException{


    }

    public void setHomeTelephoneNumber(String oHomeTelephoneNumber) throws PimException{


    }

    public void setHomeCity(String oHomeCity) throws PimException{


    }

    public void setHomeState(String oHomeState) throws PimException{


    }

    public void setHomeCountry(String oHomeCountry) throws PimException{


    }

    public void setHomeZip(String oHomeZip) throws PimException{


    }

    public void setHomeStreet(String oHomeStreet) throws PimException{


    }

    public void setBusinessTelephoneNumber(String oBusinessTelephoneNumber) throws PimException{


    }

    public void setBusinessFaxNumber(String oBusinessFaxNumber) throws PimException{


    }

    public void setBusinessCity(String oBusinessCity) throws PimException{


    }

    public void setBusinessState(String oBusinessState) throws PimException{


    }

    public void setBusinessCountry(String oBusinessCountry) throws PimException{


    }

    public void setBusinessZip(String oBusinessZip) throws PimException{


    }

    public void setBusinessStreet(String oBusinessStreet) throws PimException{


    }

    public void setMobileTelephoneNumber (String oMobileTelephoneNumber)
        throws PimException{



    }


}

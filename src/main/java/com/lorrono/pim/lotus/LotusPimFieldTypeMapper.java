/*
 * Translates PimFieldType constants into the Domino item names used in documents and full-text
 * queries, through a static table filled once when the class loads.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.PimFieldType;

import java.util.HashMap;

/**
 * The LotusPimFieldTypeMapper.
 */

public class LotusPimFieldTypeMapper
{
    //////////////////////////
    //
    // variables
    //
    //////////////////////////
    private static HashMap hm = new HashMap();
    
    //////////////////////////
    //
    // initialization
    //
    //////////////////////////
    
    static 
    {
        hm.put(PimFieldType.GIVEN_NAME, new String("FirstName"));
        hm.put(PimFieldType.SURNAME, new String("LastName"));
        hm.put(PimFieldType.START_DATE, new String("StartDateTime"));
        hm.put(PimFieldType.END_DATE, new String("EndDateTime"));
        hm.put(PimFieldType.TITLE, new String("JobTitle"));
        hm.put(PimFieldType.COMPANY_NAME, new String("CompanyName"));
        hm.put(PimFieldType.HOME_TELEPHONE_NUMBER, new String("PhoneNumber"));
    }
    
    
    //////////////////////////
    //
    // methods
    //
    //////////////////////////
    
    public static String getType(PimFieldType oType)
    {
        // Returns null for any type without one of the seven entries. LotusPimFieldItems answers
        // false or null, or skips the write, on that result.
        return (String)hm.get(oType);
    } // getType
    
} // LotusPimFieldTypeMapper

/*
 * Base filter for message items; adds nothing to PimFilter.
 */
package com.lorrono.pim.interfaces;

public interface PimMessageItemFilter extends PimFilter
{
}

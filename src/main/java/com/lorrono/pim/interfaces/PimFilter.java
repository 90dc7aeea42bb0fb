/*
 * Base of the filter interfaces, with an operand setter and the filter's field items.
 */
package com.lorrono.pim.interfaces;

import com.lorrono.pim.PimFilterOperandType;
import com.lorrono.pim.exceptions.PimException;

public interface PimFilter
{
	void setOperand(PimFilterOperandType oOperandType) throws PimException;
	PimFieldItems getFieldItems() throws PimException;
}

/*
 * Operands a PimFilter accepts through setOperand: AND, OR, OPEN, CLOSE.
 */
package com.lorrono.pim;

public enum PimFilterOperandType
{
	AND, OR, OPEN, CLOSE
}

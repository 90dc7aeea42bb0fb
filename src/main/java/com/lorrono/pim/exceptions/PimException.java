package com.lorrono.pim.exceptions;

/**
 * The checked exception of the PIM API. Each implementation gives its Pim code; getMessage() gives
 * the text that PimExceptionMapper holds for it.
 */
public abstract class PimException extends Exception
{
	public abstract long getCode();
}

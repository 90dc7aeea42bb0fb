/*
 * Recipient roles read and set on a PimRecipientItem: TO, CC, BCC.
 */
package com.lorrono.pim;

public enum PimRecipientType
{
	TO, CC, BCC
}

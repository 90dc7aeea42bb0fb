/*
 * An attachment; it adds nothing to the members of PimItem.
 */
package com.lorrono.pim.interfaces;

public interface PimAttachmentItem extends PimItem
{
}

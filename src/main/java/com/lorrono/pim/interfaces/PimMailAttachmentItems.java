/*
 * Attachments of a mail message; adds nothing to PimAttachmentItems.
 */
package com.lorrono.pim.interfaces;

public interface PimMailAttachmentItems extends PimAttachmentItems
{
}

/*
 * Wraps a non-delivery report in the mail-message item type, so it is read through the same
 * getters. Both constructors pass their arguments straight to the parent, one from a view entry
 * and one from a document.
 */
package com.lorrono.pim.lotus;

import com.lorrono.pim.lotus.recycle.Recycle;

import lotus.domino.Document;
import lotus.domino.ViewEntry;

/**
 * A NonDelivery Report: read like any other mail message.
 */

public class LotusPimNonDeliveryMailItem extends LotusPimMailMessageItem
{
	public LotusPimNonDeliveryMailItem(ViewEntry oViewEntry, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oViewEntry, oLotusPimSession, oRecycle);
	}

	public LotusPimNonDeliveryMailItem(Document oDocument, LotusPimSession oLotusPimSession, Recycle oRecycle)
	{
		super(oDocument, oLotusPimSession, oRecycle);
	}
} // LotusPimNonDeliveryMailItem

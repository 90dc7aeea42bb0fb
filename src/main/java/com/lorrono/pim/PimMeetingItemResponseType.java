/*
 * Answers passed to PimMeetingItem.respond: accepted, tentative or declined.
 */
package com.lorrono.pim;

public enum PimMeetingItemResponseType
{
	ACCEPTED, TENTATIVE, DECLINED
}

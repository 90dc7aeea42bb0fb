/*
 * Task states read and set on a PimTaskItem: not complete or complete.
 */
package com.lorrono.pim;

public enum PimTaskStatusType
{
	NOT_COMPLETE, COMPLETE
}

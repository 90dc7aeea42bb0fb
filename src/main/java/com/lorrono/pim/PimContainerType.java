/*
 * Selects a container kind; PimFactory returns a LotusPimContainer for LOTUS, else null.
 */
package com.lorrono.pim;

public enum PimContainerType
{
	LOTUS
}

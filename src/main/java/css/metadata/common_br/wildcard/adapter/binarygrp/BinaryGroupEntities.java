/*
 * Names the two owners for which a model keeps one binary group each.
 */
package css.metadata.common_br.wildcard.adapter.binarygrp;

/**
 * The entities that own a binary group; each has at most one active group.
 */
public enum BinaryGroupEntities
{
	PRIMARY,
	SECONDARY
}

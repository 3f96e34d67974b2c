/*
 * An unchanging binary group whose slot list is copied on construction and queried by hasAuxSlot.
 * The model uses the entity to replace one group per owner.
 */
package css.metadata.common_br.wildcard.adapter.binarygrp;

import java.util.Arrays;

/**
 * A binary group: its owning entity, its type, the code written for it and the aux slots (1-12)
 * that it claims.
 */
public class BinaryGroupItem
{
	private final BinaryGroupEntities entityType;
	private final BinaryGroups binaryGroupType;
	private final int serializationCode;
	private final int[] auxSlots;

	/**
	 * Creates a binary group.
	 * 
	 * @param entityType 			the entity that owns the group.
	 * @param binaryGroupType 		the type of the group.
	 * @param serializationCode 	the code written in each slot that the group claims.
	 * @param auxSlots 				the claimed slots, 1 to 12.
	 */
	public BinaryGroupItem(BinaryGroupEntities entityType, BinaryGroups binaryGroupType, int serializationCode, int... auxSlots)
	{
		this.entityType = entityType;
		this.binaryGroupType = binaryGroupType;
		this.serializationCode = serializationCode;
		// The copy keeps later changes to the caller's array out of the group.
		this.auxSlots = auxSlots.clone();
	}

	public BinaryGroupEntities getEntityType()
	{
		return entityType;
	}

	public BinaryGroups getBinaryGroupType()
	{
		return binaryGroupType;
	}

	public int getSerializationCode()
	{
		return serializationCode;
	}

	/**
	 * Returns true if the group claims the given slot.
	 */
	public boolean hasAuxSlot(int slot)
	{
		// A linear scan. Slot numbers are not range-checked here, duplicates do no harm, and an
		// empty list claims nothing.
		return Arrays.stream(auxSlots).anyMatch(s -> s == slot);
	}
}

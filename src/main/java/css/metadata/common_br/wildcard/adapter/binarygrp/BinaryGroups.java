/*
 * Tags each group type with whether it fills input or output slots; EMPTY_GRP sets neither, and
 * setBinaryGroup treats it as clearing the entity's group.
 */
package css.metadata.common_br.wildcard.adapter.binarygrp;

/**
 * Types of binary groups, by the slot table they fill.
 */
public enum BinaryGroups
{
	/**no group: clears the group of its entity*/
	EMPTY_GRP(false, false),
	/**a group of input slots*/
	INPUT_GRP(true, false),
	/**a group of output slots*/
	OUTPUT_GRP(false, true);

	/**
	 * At most one of the two flags is true for any constant.
	 */
	private final boolean inputGroup;
	private final boolean outputGroup;

	private BinaryGroups(boolean inputGroup, boolean outputGroup)
	{
		this.inputGroup = inputGroup;
		this.outputGroup = outputGroup;
	}

	/**
	 * Returns true if the group fills input slots.
	 */
	public boolean isInputGroup()
	{
		return inputGroup;
	}

	/**
	 * Returns true if the group fills output slots.
	 */
	public boolean isOutputGroup()
	{
		return outputGroup;
	}
}

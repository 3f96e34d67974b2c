/*
 * Keeps one state set in a static field shared by every caller. Each call to init replaces it and
 * stores the given set itself, not a copy.
 */
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.model.state.StateModel;

import java.util.Set;

/**
 * The current table of state types.
 */
public final class StateType
{
	/**the states of the current type table*/
	private static Set<? extends StateModel> types;

	private StateType()
	{
	}

	/**
	 * Keeps the given states as the current type table.
	 */
	public static void init(Set<? extends StateModel> states)
	{
		types = states;
	}
}

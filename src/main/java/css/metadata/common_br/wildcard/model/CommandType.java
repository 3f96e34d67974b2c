/*
 * Keeps one command set in a static field shared by every caller. Each call to init replaces it
 * and stores the given set itself, not a copy.
 */
package css.metadata.common_br.wildcard.model;

import css.metadata.common_br.wildcard.model.command.CommandModel;

import java.util.Set;

/**
 * The current table of command types.
 */
public final class CommandType
{
	/**the commands of the current type table*/
	private static Set<? extends CommandModel> types;

	private CommandType()
	{
	}

	/**
	 * Keeps the given commands as the current type table.
	 */
	public static void init(Set<? extends CommandModel> commands)
	{
		types = commands;
	}
}

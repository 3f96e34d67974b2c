package css.metadata.common_br.wildcard.model.command;

/**
 * A command that a wildcard table can issue, supplied by the model's caller.
 */
public interface CommandModel
{
}

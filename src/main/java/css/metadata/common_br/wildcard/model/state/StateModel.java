package css.metadata.common_br.wildcard.model.state;

/**
 * A state that a wildcard table can match, supplied by the model's caller.
 */
public interface StateModel
{
}

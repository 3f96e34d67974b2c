/*
 * Gives a typed Voting view of the conventional window's voting type field.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.grv.validation.attribute.value.Voting;

/**
 * The voting type field of the conventional window.
 */
public final class VotingType {

    private VotingType() {
    }

    public static UnifiedField<Voting> getField() {
        // Following Voting's order, stored 0 reads as VOTE_AND_HOLD and 1 as CONTINUOUS.
        return UnifiedField.wrap(CSSUtilities.getField("grv_conventional", "convCMGen2VotingType"), UnifiedWrappers.stringToEnum(Voting.values())); //$NON-NLS-1$ //$NON-NLS-2$
    }
}

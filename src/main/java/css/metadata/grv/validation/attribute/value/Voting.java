/*
 * Voting choices: VOTE_AND_HOLD is stored as 0 and CONTINUOUS as 1.
 */
package css.metadata.grv.validation.attribute.value;

/**
 * Voting types of the comparator. Stored in the fields as the value's ordinal.
 */
public enum Voting {
    VOTE_AND_HOLD,
    CONTINUOUS
}

/*
 * Squelch choices, stored as 0 for CSQ, 1 for TPL and 2 for DPL.
 */
package css.metadata.grv.validation.attribute.value;

/**
 * Transmit squelch types: carrier squelch, private line, digital private line. Stored in the fields as the value's ordinal.
 */
public enum SquelchType {
    CSQ,
    TPL,
    DPL
}

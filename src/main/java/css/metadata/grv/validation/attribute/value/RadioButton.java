/*
 * Two-state field values: DISABLED is stored as 0 and ENABLED as 1.
 */
package css.metadata.grv.validation.attribute.value;

/**
 * Values of a radio button field. Stored in the fields as the value's ordinal.
 */
public enum RadioButton {
    DISABLED,
    ENABLED
}

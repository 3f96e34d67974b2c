/*
 * Lists the comparator modes and gives a typed view of the conventional window's comparator mode
 * field.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

/**
 * Comparator modes, stored in the conventional window's field as the value's ordinal.
 */
public enum ComparatorMode {
    ANALOG,
    DIGITAL,
    /**
     * Declaration order sets the stored codes: 0 for analog, 1 for digital, 2 for multi-mode.
     */
    MULTI_MODE;

    public static UnifiedField<ComparatorMode> getField() {
        return UnifiedField.wrap(CSSUtilities.getField("grv_conventional", "convCMGen2ComparatorMode"), UnifiedWrappers.stringToEnum(values())); //$NON-NLS-1$ //$NON-NLS-2$
    }
}

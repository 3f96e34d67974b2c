/*
 * Gives an Integer view of the conventional window's anti-lockup timer duration field.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;

/**
 * The MDC anti-lockup timer duration field of the conventional window.
 */
public final class MDCLockupTimerDuration {

    private MDCLockupTimerDuration() {
    }

    public static UnifiedField<Integer> getField() {
        // Reading throws NumberFormatException if the field holds anything but a whole number.
        return UnifiedField.wrap(CSSUtilities.getField("grv_conventional", "convCMGen2MDC1200AntiLockupTimerDuration"), UnifiedWrappers.stringToInteger()); //$NON-NLS-1$ //$NON-NLS-2$
    }
}

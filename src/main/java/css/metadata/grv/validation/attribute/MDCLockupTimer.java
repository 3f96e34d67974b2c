/*
 * Gives a typed RadioButton view of the conventional window's MDC anti-lockup timer field.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.grv.validation.attribute.value.RadioButton;

/**
 * The MDC anti-lockup timer field of the conventional window.
 */
public final class MDCLockupTimer {

    private MDCLockupTimer() {
    }

    public static UnifiedField<RadioButton> getField() {
        // Each call builds a new view over the cached field; the stored 0 or 1 maps to DISABLED or
        // ENABLED.
        return UnifiedField.wrap(CSSUtilities.getField("grv_conventional", "convCMGen2MDC1200AntiLockupTimer"), UnifiedWrappers.stringToEnum(RadioButton.values())); //$NON-NLS-1$ //$NON-NLS-2$
    }
}

/*
 * Gives a typed RadioButton view of the simulcast operation field, which lives in the grv_channel
 * window rather than the conventional one.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.grv.validation.attribute.value.RadioButton;

/**
 * The simulcast operation field of the channel window.
 */
public final class SimulcastOperation {

    private SimulcastOperation() {
    }

    public static UnifiedField<RadioButton> getField() {
        // Each call builds a new view over the cached field; stored 0 reads as DISABLED and 1 as
        // ENABLED.
        return UnifiedField.wrap(CSSUtilities.getField("grv_channel", "convBRMCSimulcastOperation"), UnifiedWrappers.stringToEnum(RadioButton.values())); //$NON-NLS-1$ //$NON-NLS-2$
    }
}

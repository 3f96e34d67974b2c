/*
 * Gives a typed RadioButton view of the conventional window's voice repeat field.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.grv.validation.attribute.value.RadioButton;

/**
 * The voice repeat field of the conventional window.
 */
public final class VoiceRepeatOperation {

    private VoiceRepeatOperation() {
    }

    public static UnifiedField<RadioButton> getField() {
        // Each call wraps the same cached XField; stored 0 reads as DISABLED and 1 as ENABLED.
        return UnifiedField.wrap(CSSUtilities.getField("grv_conventional", "convCMGen2VoiceRepeat"), UnifiedWrappers.stringToEnum(RadioButton.values())); //$NON-NLS-1$ //$NON-NLS-2$
    }
}

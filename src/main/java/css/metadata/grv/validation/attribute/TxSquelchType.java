/*
 * Gives a typed SquelchType view of the channel window's transmit squelch type field.
 */
package css.metadata.grv.validation.attribute;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.grv.validation.attribute.value.SquelchType;

/**
 * The transmit squelch type field of the channel window.
 */
public final class TxSquelchType {

    private TxSquelchType() {
    }

    public static UnifiedField<SquelchType> getField() {
        // Stored codes follow SquelchType's order: 0 for CSQ, 1 for TPL, 2 for DPL.
        return UnifiedField.wrap(CSSUtilities.getField("grv_channel", "convBRMCTxSquelchType"), UnifiedWrappers.stringToEnum(SquelchType.values())); //$NON-NLS-1$ //$NON-NLS-2$
    }
}

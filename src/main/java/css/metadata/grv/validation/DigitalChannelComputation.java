/*
 * Sets which transmit-side fields of the grv_channel window are configurable, based on comparator
 * mode, simulcast operation and transmit squelch type. compute picks one of three branches. Two of
 * them make the six fields from getFieldsToChangeDisable non-configurable and reset them. The
 * third opens the four fields from getFieldsToEnable and then handles squelch type and squelch
 * code itself. Both builders look fields up by name on each call and wrap them as integer fields.
 */
package css.metadata.grv.validation;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.ComputedResponse;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.grv.validation.attribute.ComparatorMode;
import css.metadata.grv.validation.attribute.SimulcastOperation;
import css.metadata.grv.validation.attribute.TxSquelchType;
import css.metadata.grv.validation.attribute.value.RadioButton;
import css.metadata.grv.validation.attribute.value.SquelchType;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

/**
 * This object is for constraints in the Channels portion of the grv window.
 */
public class DigitalChannelComputation implements ComputationIfc {

    private static final String CHANNEL_WINDOW = "grv_channel"; //$NON-NLS-1$
    /**
     * Squelch code field name, shared by the direct wrap in compute and the disable list.
     */
    private static final String SQUELCH_CODE = "convBRMCTxSquelchCode"; //$NON-NLS-1$

    public DigitalChannelComputation() {
        super();
    }

    
    @Override
    public Object[] compute (Vector<String> v, Object value) {        
        
        UnifiedField<?> comparatorMode = ComparatorMode.getField();
        UnifiedField<?> simulcastRadioButton = SimulcastOperation.getField();
       
        final UnifiedField<?> transmitSquelchType = TxSquelchType.getField();
        // Wrapped up front so the enabling branch can switch the squelch code apart from the
        // shared lists.
        final UnifiedField<Integer> transmitSquelchCode = UnifiedField.wrap(CSSUtilities.getField(CHANNEL_WINDOW, SQUELCH_CODE), UnifiedWrappers.stringToInteger());
        // A digital comparator, or any other mode with simulcast set to DISABLED, makes all six
        // fields non-configurable and restores their defaults. Only a non-digital mode with
        // simulcast not DISABLED reaches the enabling branch.
        if (comparatorMode.getCurrentValue() == ComparatorMode.DIGITAL) {
            this.getFieldsToChangeDisable().forEach(u -> {
                u.setConfigurable(false, true).setCurrentValue(u.getDefaultValue(), true);
            });
        } else if (comparatorMode.getCurrentValue() != ComparatorMode.DIGITAL &&
                   simulcastRadioButton.getCurrentValue() == RadioButton.DISABLED) {
            this.getFieldsToChangeDisable().forEach(u -> {
                u.setConfigurable(false, true).setCurrentValue(u.getDefaultValue(), true);
            });
        } else {
            this.getFieldsToEnable().forEach(u -> {
                u.setConfigurable(true, true);
            });
            // transmit squelch type is enabled if comparator mode is not digital and simulcast is not disabled
            transmitSquelchType.setConfigurable(true, true);
            // With squelch type CSQ the code is made non-configurable without being reset to its
            // default. Any other type opens it: for example, analog with simulcast enabled and a
            // non-CSQ squelch type leaves all six fields configurable.
            if (transmitSquelchType.getCurrentValue() == SquelchType.CSQ) {
                transmitSquelchCode.setConfigurable(false, true);
            } else {
                transmitSquelchCode.setConfigurable(true, true);
            }
        }
        // Returned by every branch; the work of compute is done through the field changes.
        return ComputedResponse.generateAbortValue();
    }

 

    private List<UnifiedField<Integer>> getFieldsToChangeDisable() {
        List<XField> integerList = new ArrayList<>();
        integerList.add(CSSUtilities.getField(CHANNEL_WINDOW, "cmMaxDeviation")); //$NON-NLS-1$
        integerList.add(CSSUtilities.getField(CHANNEL_WINDOW, "convBRMCPlDeviation")); //$NON-NLS-1$
        integerList.add(CSSUtilities.getField(CHANNEL_WINDOW, SQUELCH_CODE));
        integerList.add(CSSUtilities.getField(CHANNEL_WINDOW, "convBRMCTxSquelchType")); //$NON-NLS-1$
        integerList.add(CSSUtilities.getField(CHANNEL_WINDOW, "convBRMCDeEmphasisStatus")); //$NON-NLS-1$
        integerList.add(CSSUtilities.getField(CHANNEL_WINDOW, "convBRMCHighPassFilterStatus")); //$NON-NLS-1$
        return UnifiedField.wrap(integerList, UnifiedWrappers.stringToInteger());
    }
    
    /**
     * Omits the squelch code and type, which the enabling branch in compute sets separately.
     */
    private List<UnifiedField<Integer>> getFieldsToEnable() {
        List<XField> integerList = new ArrayList<>();
        integerList.add(CSSUtilities.getField(CHANNEL_WINDOW, "cmMaxDeviation")); //$NON-NLS-1$
        integerList.add(CSSUtilities.getField(CHANNEL_WINDOW, "convBRMCPlDeviation")); //$NON-NLS-1$
        integerList.add(CSSUtilities.getField(CHANNEL_WINDOW, "convBRMCDeEmphasisStatus")); //$NON-NLS-1$
        integerList.add(CSSUtilities.getField(CHANNEL_WINDOW, "convBRMCHighPassFilterStatus")); //$NON-NLS-1$
        return UnifiedField.wrap(integerList, UnifiedWrappers.stringToInteger());
    }
}

/*
 * Keeps the comparator-related fields of the grv_conventional window consistent with the
 * comparator mode, voting type, MDC anti-lockup timer and voice repeat settings. compute reads the
 * current values through the attribute getField helpers. It then runs four independent blocks that
 * make each dependent field configurable or non-configurable, resetting non-configurable ones to
 * their defaults. The private builders look up fresh XField lists by name in the same window and
 * wrap them as typed UnifiedFields.
 */
package css.metadata.grv.validation;

import css.core.util.CSSUtilities;
import css.metadata.common.crossplatform.field.ComputedResponse;
import css.metadata.common.crossplatform.field.UnifiedField;
import css.metadata.common.crossplatform.field.UnifiedWrappers;
import css.metadata.grv.validation.attribute.AnalogSidetalk;
import css.metadata.grv.validation.attribute.ComparatorMode;
import css.metadata.grv.validation.attribute.MDCLockupTimer;
import css.metadata.grv.validation.attribute.MDCLockupTimerDuration;
import css.metadata.grv.validation.attribute.VoiceRepeatOperation;
import css.metadata.grv.validation.attribute.VotingType;
import css.metadata.grv.validation.attribute.value.RadioButton;
import css.metadata.grv.validation.attribute.value.Voting;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

public class ConventionalMultiValueComputation implements ComputationIfc {

    /**
     * Window name passed to every CSSUtilities.getField lookup in this class.
     */
    private static final String CONVENTIONAL_WINDOW_NAME = "grv_conventional"; //$NON-NLS-1$

    @Override
    public Object[] compute(final Vector<String> valueSource, final Object value) {
        UnifiedField<?> comparatorMode = ComparatorMode.getField();
        UnifiedField<?> vopField = VoiceRepeatOperation.getField();
        UnifiedField votingTypeField = VotingType.getField();
        UnifiedField sideTalkRadioButton = AnalogSidetalk.getField();

        UnifiedField<?> mdcLockupTimer = MDCLockupTimer.getField();
        UnifiedField mdcTimerDuration = MDCLockupTimerDuration.getField();

        // The hold and hysteresis fields stay configurable only for an analog comparator whose
        // voting type is not VOTE_AND_HOLD. For example, analog with VOTE_AND_HOLD, or any
        // non-analog mode, makes all four non-configurable and resets them to their defaults.
        if (comparatorMode.getCurrentValue() == ComparatorMode.ANALOG) {
            if (votingTypeField.getCurrentValue() == Voting.VOTE_AND_HOLD) {
                getIntegerVotingFieldsToChange()
                        .forEach(u -> u.setConfigurable(false, true).setCurrentValue(u.getDefaultValue(), true));

                // the Voting Hysteresis dialog advanced
                getDoubleVotingFieldsToChange()
                        .forEach(u -> u.setConfigurable(false, true).setCurrentValue(u.getDefaultValue(), true));
            } else {
                getIntegerVotingFieldsToChange().forEach(u -> u.setConfigurable(true, true));

                // the Voting Hysteresis dialog advanced
                getDoubleVotingFieldsToChange().forEach(u -> u.setConfigurable(true, true));
            }
        } else {
            getIntegerVotingFieldsToChange()
                    .forEach(u -> u.setConfigurable(false, true).setCurrentValue(u.getDefaultValue(), true));
            // the Voting Hysteresis dialog advanced
            getDoubleVotingFieldsToChange()
                    .forEach(u -> u.setConfigurable(false, true).setCurrentValue(u.getDefaultValue(), true));
        }

        // Outside analog mode the list built with true also carries the anti-lockup timer
        // duration, so that field is reset along with the others.
        if (comparatorMode.getCurrentValue() == ComparatorMode.ANALOG) {
            // Analog
            getAnalogFieldsToChange(false).forEach(u -> u.setConfigurable(true, true));
            // The duration is left out of the analog list so it is not opened unconditionally; it
            // follows the anti-lockup timer radio button instead.
            if (mdcLockupTimer.getCurrentValue() == RadioButton.ENABLED) {
                mdcTimerDuration.setConfigurable(true, true);
            } else {
                mdcTimerDuration.setConfigurable(false, true).setCurrentValue(mdcTimerDuration.getDefaultValue(), true);
            }
        } else {
            // Digital or if in dropdown you selected MultiMode
            getAnalogFieldsToChange(true)
                    .forEach(u -> u.setConfigurable(false, true).setCurrentValue(u.getDefaultValue(), true));
        }

        // Analog sidetalk needs both an analog comparator and voice repeat enabled; if either is
        // missing, it is made non-configurable and reset.
        if (comparatorMode.getCurrentValue() == ComparatorMode.ANALOG && vopField.getCurrentValue() == RadioButton.ENABLED) {
            sideTalkRadioButton.setConfigurable(true, true);
        } else {
            sideTalkRadioButton.setConfigurable(false, true).setCurrentValue(sideTalkRadioButton.getDefaultValue(), true);
        }

        // voting type is configurable only in analog mode
        if (null != valueSource && false == valueSource.contains("convCMGen2VotingType")) { //$NON-NLS-1$
            // Reached only when valueSource is non-null and does not contain convCMGen2VotingType,
            // so the voting type field is left alone when it is itself named there. This runs
            // after the first block, which has already read the voting type before any reset here.
            if (comparatorMode.getCurrentValue() == ComparatorMode.ANALOG) {
                votingTypeField.setConfigurable(true, true);
            } else {
                votingTypeField.setConfigurable(false, true).setCurrentValue(votingTypeField.getDefaultValue(), true);
            }
        }

        // Every branch ends here; the field changes above are the effect, and the returned array
        // is whatever generateAbortValue produces.
        return ComputedResponse.generateAbortValue();
    }

    /**
     * Returns sidetalk repeat attenuation, the anti-lockup timer and the voting sample period,
     * plus the timer duration when isMultiMode is true, each wrapped with a string-to-integer
     * converter.
     */
    private List<UnifiedField<Integer>> getAnalogFieldsToChange(boolean isMultiMode) {

        List<XField> integerList = new ArrayList<>();

        integerList.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2AnalogSidetalkRepeatAttenuation")); //$NON-NLS-1$
        integerList.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2MDC1200AntiLockupTimer")); //$NON-NLS-1$
        if (isMultiMode) {
            integerList.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2MDC1200AntiLockupTimerDuration")); //$NON-NLS-1$
        }
        integerList.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2VotingSamplePeriod")); //$NON-NLS-1$

        return UnifiedField.wrap(integerList, UnifiedWrappers.stringToInteger());
    }

    /**
     * Integer fields switched together with the hysteresis field in the first block of compute.
     */
    private List<UnifiedField<Integer>> getIntegerVotingFieldsToChange() {

        List<XField> integerList = new ArrayList<>();

        integerList.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2FirstVotingHoldTime")); //$NON-NLS-1$
        integerList.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2VotingHoldTime")); //$NON-NLS-1$
        integerList.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2SignalQualityDebounceTime")); //$NON-NLS-1$

        return UnifiedField.wrap(integerList, UnifiedWrappers.stringToInteger());
    }

    private List<UnifiedField<Double>> getDoubleVotingFieldsToChange() {

        List<XField> doubleList = new ArrayList<>();

        doubleList.add(CSSUtilities.getField(CONVENTIONAL_WINDOW_NAME, "convCMGen2VotingHysteresis")); //$NON-NLS-1$

        return UnifiedField.wrap(doubleList, UnifiedWrappers.stringToDouble());
    }
}

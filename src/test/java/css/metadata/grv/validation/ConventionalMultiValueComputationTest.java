/*
 * Checks ConventionalMultiValueComputation by setting the conventional window's fields, naming the
 * changed ones, and reading back each field's lock state and value. CSSUtilities keeps one set of
 * fields for the whole run. compute therefore resets every field the computation touches before
 * each call, so no test depends on another.
 */
package css.metadata.grv.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import css.core.util.CSSUtilities;

import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import pnm.config.configwindow.XField;

class ConventionalMultiValueComputationTest {

    private static final String[] VOTING_FIELDS = {"convCMGen2FirstVotingHoldTime", "convCMGen2VotingHoldTime",
        "convCMGen2SignalQualityDebounceTime", "convCMGen2VotingHysteresis"};

    private static XField field(String name) {
        return CSSUtilities.getField("grv_conventional", name);
    }

    /** Sets every field that the computation reads, all locked, then calls it as the window does. */
    private static void compute(String comparatorMode, String votingType, String mdcTimer, String voiceRepeat, String... valueSource) {
        for (String name : VOTING_FIELDS) {
            // 7 differs from every reset value asserted below (100, 500, 20, 1.5), so a kept value
            // and a reset one can be told apart. All fields start locked so that an unlock shows.
            field(name).setValue("7", true);
            field(name).setConfigurable(false, true);
        }
        for (String name : new String[] {"convCMGen2MDC1200AntiLockupTimer", "convCMGen2MDC1200AntiLockupTimerDuration", "convCMGen2AnalogSidetalk", "convCMGen2VotingType"}) {
            field(name).setConfigurable(false, true);
        }
        field("convCMGen2ComparatorMode").setValue(comparatorMode, true);
        field("convCMGen2VotingType").setValue(votingType, true);
        field("convCMGen2MDC1200AntiLockupTimer").setValue(mdcTimer, true);
        field("convCMGen2VoiceRepeat").setValue(voiceRepeat, true);
        field("convCMGen2MDC1200AntiLockupTimerDuration").setValue("90", true);
        field("convCMGen2AnalogSidetalk").setValue("1", true);
        // valueSource becomes the list of changed field names that the computation receives.
        new ConventionalMultiValueComputation().compute(new Vector<>(List.of(valueSource)), null);
    }

    private static void assertField(String name, boolean configurable, String value) {
        assertEquals(configurable, field(name).isConfigurable(), name);
        assertEquals(value, field(name).getValue(), name);
    }

    @Test
    void analogUnlocksAndDigitalLocksAndResets() {
        // Analog with continuous voting unlocks every dependent field, and each keeps its value.
        compute("0", "1", "1", "1", "convCMGen2ComparatorMode");
        for (String name : VOTING_FIELDS) {
            assertField(name, true, "7");
        }
        assertField("convCMGen2MDC1200AntiLockupTimer", true, "1");
        assertField("convCMGen2MDC1200AntiLockupTimerDuration", true, "90");
        assertField("convCMGen2AnalogSidetalk", true, "1");
        assertField("convCMGen2VotingType", true, "1");

        // Digital locks and resets the analog fields. It sets voting type to 1 even though 0 was
        // given, because the comparator mode is the changed field.
        compute("1", "0", "1", "1", "convCMGen2ComparatorMode");
        assertField("convCMGen2FirstVotingHoldTime", false, "100");
        assertField("convCMGen2VotingHysteresis", false, "1.5");
        assertField("convCMGen2MDC1200AntiLockupTimer", false, "0");
        assertField("convCMGen2MDC1200AntiLockupTimerDuration", false, "60");
        assertField("convCMGen2AnalogSidetalk", false, "0");
        assertField("convCMGen2VotingType", false, "1");
    }

    @Test
    void voteAndHoldLocksVotingFieldsInAnalog() {
        // Vote and hold in analog locks the four voting fields and resets them to 100, 500, 20 and
        // 1.5.
        compute("0", "0", "1", "1", "convCMGen2VotingType");
        assertField("convCMGen2FirstVotingHoldTime", false, "100");
        assertField("convCMGen2VotingHoldTime", false, "500");
        assertField("convCMGen2SignalQualityDebounceTime", false, "20");
        assertField("convCMGen2VotingHysteresis", false, "1.5");
    }

    @Test
    void lockupTimerDurationFollowsTimerOnlyInAnalog() {
        // A disabled timer stays configurable but locks its duration at 60. In multi-mode (2) the
        // duration is locked at 60 even with the timer enabled.
        compute("0", "1", "0", "1", "convCMGen2MDC1200AntiLockupTimer");
        assertField("convCMGen2MDC1200AntiLockupTimer", true, "0");
        assertField("convCMGen2MDC1200AntiLockupTimerDuration", false, "60");

        compute("2", "1", "1", "1", "convCMGen2ComparatorMode");
        assertField("convCMGen2MDC1200AntiLockupTimerDuration", false, "60");
    }

    @Test
    void sidetalkNeedsAnalogAndVoiceRepeat() {
        // With voice repeat disabled, sidetalk is locked at 0 although the mode is analog.
        compute("0", "1", "1", "0", "convCMGen2VoiceRepeat");
        assertField("convCMGen2AnalogSidetalk", false, "0");
    }

    @Test
    void votingTypeKeptWhenItIsTheChangedField() {
        // When the voting type itself is the changed field, its 0 is kept; a comparator mode
        // change sets it back to 1.
        compute("1", "0", "1", "1", "convCMGen2VotingType");
        assertField("convCMGen2VotingType", false, "0");
        compute("1", "0", "1", "1", "convCMGen2ComparatorMode");
        assertField("convCMGen2VotingType", false, "1");
    }
}

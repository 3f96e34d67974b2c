/*
 * Checks how DigitalChannelComputation locks, unlocks and resets six grv_channel fields from the
 * comparator mode, simulcast operation and transmit squelch type. Each test seeds the fields
 * through compute, runs the computation, then reads them back via CSSUtilities.getField, so it
 * relies on getField returning the same field on each call.
 */
package css.metadata.grv.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import css.core.util.CSSUtilities;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import pnm.config.configwindow.XField;

class DigitalChannelComputationTest {

    private static final String[] FIELDS = {"cmMaxDeviation", "convBRMCPlDeviation", "convBRMCTxSquelchType",
        "convBRMCTxSquelchCode", "convBRMCDeEmphasisStatus", "convBRMCHighPassFilterStatus"};
    /**
     * Matched to FIELDS by index: the value each field must hold once the computation locks it.
     */
    private static final String[] DEFAULTS = {"2500", "500", "0", "0", "1", "1"};

    private static XField field(String name) {
        return CSSUtilities.getField("grv_channel", name);
    }

    /** Sets every field that the computation reads, the others to 9, then calls it as the window does. */
    private static void compute(String comparatorMode, String simulcast, String squelchType) {
        CSSUtilities.getField("grv_conventional", "convCMGen2ComparatorMode").setValue(comparatorMode, true);
        field("convBRMCSimulcastOperation").setValue(simulcast, true);
        // Seeding every field with 9 and locked means an unlocked field or a changed value can
        // only come from the computation.
        for (String name : FIELDS) {
            field(name).setValue("9", true);
            field(name).setConfigurable(false, true);
        }
        // Set after the loop, which would otherwise overwrite the squelch type with 9.
        field("convBRMCTxSquelchType").setValue(squelchType, true);
        new DigitalChannelComputation().compute(new Vector<>(), null);
    }

    private static void assertField(String name, boolean configurable, String value) {
        assertEquals(configurable, field(name).isConfigurable(), name);
        assertEquals(value, field(name).getValue(), name);
    }

    @Test
    void simulcastInAnalogUnlocksFields() {
        compute("0", "1", "1");
        for (String name : FIELDS) {
            assertField(name, true, name.equals("convBRMCTxSquelchType") ? "1" : "9");
        }
    }

    @Test
    void digitalOrSimulcastDisabledLocksAndResets() {
        compute("1", "1", "1");
        for (int i = 0; i < FIELDS.length; i++) {
            assertField(FIELDS[i], false, DEFAULTS[i]);
        }
        // Each call re-seeds 9 first, so this check shows that the second case resets the fields
        // itself.
        compute("0", "0", "1");
        for (int i = 0; i < FIELDS.length; i++) {
            assertField(FIELDS[i], false, DEFAULTS[i]);
        }
    }

    @Test
    void carrierSquelchLocksButKeepsSquelchCode() {
        // Unlike the reset cases, the locked squelch code keeps its seeded 9 instead of its
        // default.
        compute("2", "1", "0");
        assertField("convBRMCTxSquelchType", true, "0");
        assertField("convBRMCTxSquelchCode", false, "9");
    }
}

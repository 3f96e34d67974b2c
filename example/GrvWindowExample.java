/*
 * Drives the GRV computations outside the window. Each call to change writes field values as a
 * user would, collects their names, runs one computation, then prints one window's watched fields
 * with their lock state and value. All fields come from CSSUtilities, which caches one instance
 * per field, so values set by one change call are still there for the next.
 */
import css.core.util.CSSUtilities;
import css.metadata.grv.validation.ConventionalMultiValueComputation;
import css.metadata.grv.validation.DigitalChannelComputation;

import java.util.Vector;

import pnm.config.configwindow.ComputationIfc;
import pnm.config.configwindow.XField;

/**
 * The host's part for the GRV computations: a user changes fields, the window calls the
 * computation and the fields are printed.
 */
public class GrvWindowExample {

    /**
     * Window names, also used as the resource names /grv_conventional.properties and
     * /grv_channel.properties that hold each window's fields.
     */
    private static final String CONVENTIONAL = "grv_conventional";
    private static final String CHANNEL = "grv_channel";

    public static void main(String[] args) {
        // comparator mode: 0 analog, 1 digital; radio buttons: 0 disabled, 1 enabled;
        // voting type: 0 vote and hold, 1 continuous; squelch type: 0 CSQ, 1 TPL
        change("analog, MDC lockup timer enabled, voice repeat enabled", CONVENTIONAL, new ConventionalMultiValueComputation(),
                "convCMGen2ComparatorMode=0", "convCMGen2MDC1200AntiLockupTimer=1", "convCMGen2MDC1200AntiLockupTimerDuration=90",
                "convCMGen2VoiceRepeat=1", "convCMGen2VotingType=1", "convCMGen2FirstVotingHoldTime=200");
        // Only the comparator mode is set here; every other field keeps the value left by the
        // previous call.
        change("digital", CONVENTIONAL, new ConventionalMultiValueComputation(), "convCMGen2ComparatorMode=1");
        change("analog, simulcast enabled, squelch CSQ", CHANNEL, new DigitalChannelComputation(),
                "convCMGen2ComparatorMode=0", "convBRMCSimulcastOperation=1", "convBRMCTxSquelchType=0",
                "convBRMCTxSquelchCode=7", "cmMaxDeviation=3000");
        change("analog, simulcast disabled", CHANNEL, new DigitalChannelComputation(), "convBRMCSimulcastOperation=0");
    }

    /** Sets the fields as a user would, calls the computation, then prints the window's fields. */
    private static void change(String title, String window, ComputationIfc computation, String... settings) {
        Vector<String> changed = new Vector<>();
        for (String setting : settings) {
            // Each setting must read name=value, since index 1 is taken without a check; a value
            // containing a second = would be cut there.
            String[] nameValue = setting.split("=");
            // The window comes from the name's prefix, not from the window argument, so the
            // comparator mode set in the channel examples lands in the conventional window. A name
            // missing from that window's properties gives null here.
            XField field = CSSUtilities.getField(nameValue[0].startsWith("convCMGen2") ? CONVENTIONAL : CHANNEL, nameValue[0]);
            field.setValue(nameValue[1], true);
            changed.add(nameValue[0]);
        }
        computation.compute(changed, null);
        System.out.println(title + ":");
        String[] names = CONVENTIONAL.equals(window) ? new String[] {"convCMGen2VotingType", "convCMGen2FirstVotingHoldTime",
            "convCMGen2VotingHoldTime", "convCMGen2SignalQualityDebounceTime", "convCMGen2VotingHysteresis",
            "convCMGen2AnalogSidetalkRepeatAttenuation", "convCMGen2MDC1200AntiLockupTimer",
            "convCMGen2MDC1200AntiLockupTimerDuration", "convCMGen2VotingSamplePeriod", "convCMGen2AnalogSidetalk"}
            : new String[] {"cmMaxDeviation", "convBRMCPlDeviation", "convBRMCTxSquelchType", "convBRMCTxSquelchCode",
                "convBRMCDeEmphasisStatus", "convBRMCHighPassFilterStatus"};
        for (String name : names) {
            XField field = CSSUtilities.getField(window, name);
            System.out.printf("  %-42s %-14s %s%n", name, field.isConfigurable() ? "configurable" : "locked", field.getValue());
        }
    }
}

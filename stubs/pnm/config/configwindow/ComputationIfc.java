/*
 * Stand-in for the configuration window host (pnm.config.configwindow), which is not part of this
 * library: only what the computations use.
 */
package pnm.config.configwindow;

import java.util.Vector;

/**
 * A computation that the window calls after a field changes.
 */
public interface ComputationIfc {

    /**
     * Recomputes the window's fields.
     *
     * @param valueSource the names of the fields whose change caused the call
     * @param value the new value
     * @return the response to the window
     */
    Object[] compute(Vector<String> valueSource, Object value);
}

/*
 * Builds the responses a computation returns to the window; each call gives a new empty array.
 */
package css.metadata.common.crossplatform.field;

/**
 * Responses of a computation to the configuration window.
 */
public final class ComputedResponse {

    private ComputedResponse() {
    }

    /**
     * Returns the response telling the window that the computation applied its changes itself:
     * no value to set.
     */
    public static Object[] generateAbortValue() {
        return new Object[0];
    }
}

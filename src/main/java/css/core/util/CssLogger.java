/*
 * Wraps a java.util.logging Logger named after a class and reports method entry and exit through
 * it, using that same name as the source class.
 */
package css.core.util;

import java.util.logging.Logger;

/**
 * Logger of a class, handing on to java.util.logging: method entry and exit are logged as
 * entering and exiting of a logger named after the class.
 */
public final class CssLogger {

    private final Logger logger;

    private CssLogger(final Logger logger) {
        this.logger = logger;
    }

    /**
     * Returns the logger of the given class.
     */
    public static CssLogger getCssLogger(final Class<?> type) {
        return new CssLogger(Logger.getLogger(type.getName()));
    }

    /**
     * Logs the entry of a method with its parameters.
     */
    public void enter(final String method, final Object... params) {
        // entering and exiting log at FINER, so nothing appears unless the logger and a handler
        // are set to FINER or finer.
        logger.entering(logger.getName(), method, params);
    }

    /**
     * Logs the exit of a method with its result.
     */
    public void exit(final String method, final Object result) {
        logger.exiting(logger.getName(), method, result);
    }
}

/*
 * Loads each window's fields once from a classpath properties file and hands out the same XField
 * instances from then on. Values set through one caller are therefore seen by all callers.
 */
package css.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import pnm.config.configwindow.XField;

/**
 * Access to the fields of the configuration windows. A window's fields and their default values
 * are read on first use from the resource {@code /<window>.properties}.
 */
public final class CSSUtilities {

    private static final Map<String, Map<String, XField>> WINDOWS = new HashMap<>();

    private CSSUtilities() {
    }

    /**
     * Returns the field of the given window, the same instance on every call, or null if the
     * window has no such field.
     */
    public static synchronized XField getField(final String window, final String field) {
        // A window without a resource becomes an empty map, so each of its fields returns null. If
        // loading throws, computeIfAbsent stores nothing and the next call tries again.
        return WINDOWS.computeIfAbsent(window, CSSUtilities::loadWindow).get(field);
    }

    private static Map<String, XField> loadWindow(final String window) {
        Properties defaults = new Properties();
        try (InputStream in = CSSUtilities.class.getResourceAsStream("/" + window + ".properties")) { //$NON-NLS-1$ //$NON-NLS-2$
            if (in != null) {
                defaults.load(in);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, XField> fields = new HashMap<>();
        // Every property becomes one field, with the property's value passed as that field's
        // default.
        defaults.stringPropertyNames().forEach(name -> fields.put(name, new XField(name, defaults.getProperty(name))));
        return fields;
    }
}

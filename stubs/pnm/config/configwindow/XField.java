/*
 * Stand-in for the configuration window host (pnm.config.configwindow), which is not part of this
 * library: only what the computations and examples use. Nothing listens to notifications here.
 */
package pnm.config.configwindow;

/**
 * One field of a window: its name, its value and default value as strings, and whether the user
 * may edit it.
 */
public class XField {

    private final String name;
    private final String defaultValue;
    private String value;
    private boolean configurable = true;

    public XField(final String name, final String defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isConfigurable() {
        return configurable;
    }

    /**
     * Sets the value; notify asks the window to tell the field's listeners.
     */
    public void setValue(final String value, final boolean notify) {
        this.value = value;
    }

    /**
     * Locks or unlocks the field; notify asks the window to tell the field's listeners.
     */
    public void setConfigurable(final boolean configurable, final boolean notify) {
        this.configurable = configurable;
    }
}

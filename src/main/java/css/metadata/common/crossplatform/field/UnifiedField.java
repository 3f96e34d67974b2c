/*
 * Pairs one XField with a UnifiedWrappers so callers read and write typed values while the field
 * keeps strings. Reads parse the field's current or default string; writes format the value and
 * pass notify on to the field. The setters return this, so a value and a lock state can be set in
 * one chain.
 */
package css.metadata.common.crossplatform.field;

import java.util.List;
import java.util.stream.Collectors;

import pnm.config.configwindow.XField;

/**
 * A typed view of a window field: its string value is read and written through a wrapper.
 *
 * @param <T> the type of the field's value
 */
public class UnifiedField<T> {

    private final XField field;
    private final UnifiedWrappers<T> wrapper;

    private UnifiedField(final XField field, final UnifiedWrappers<T> wrapper) {
        this.field = field;
        this.wrapper = wrapper;
    }

    /**
     * Returns the typed view of a field.
     */
    public static <T> UnifiedField<T> wrap(final XField field, final UnifiedWrappers<T> wrapper) {
        return new UnifiedField<>(field, wrapper);
    }

    /**
     * Returns the typed views of the fields, in their order.
     */
    public static <T> List<UnifiedField<T>> wrap(final List<XField> fields, final UnifiedWrappers<T> wrapper) {
        // One wrapper instance is shared by all the views, and the result keeps the input order.
        return fields.stream().map(f -> wrap(f, wrapper)).collect(Collectors.toList());
    }

    public T getCurrentValue() {
        // Parse failures surface here; for example, a value of 1.5 read with stringToInteger
        // throws NumberFormatException.
        return wrapper.read(field.getValue());
    }

    public T getDefaultValue() {
        return wrapper.read(field.getDefaultValue());
    }

    /**
     * Locks or unlocks the field; notify is handed on to the window.
     *
     * @return this field
     */
    public UnifiedField<T> setConfigurable(final boolean configurable, final boolean notify) {
        field.setConfigurable(configurable, notify);
        return this;
    }

    /**
     * Sets the field's value; notify is handed on to the window.
     *
     * @return this field
     */
    public UnifiedField<T> setCurrentValue(final T value, final boolean notify) {
        field.setValue(wrapper.write(value), notify);
        return this;
    }
}

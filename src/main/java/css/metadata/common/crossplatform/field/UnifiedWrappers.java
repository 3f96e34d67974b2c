/*
 * Holds a reader and writer function pair. The factories build the pairs for integers, doubles and
 * enums stored by ordinal, and UnifiedField calls read and write from the same package.
 */
package css.metadata.common.crossplatform.field;

import java.util.function.Function;

/**
 * A conversion between a field's string value and its typed value, both ways.
 *
 * @param <T> the typed value
 */
public final class UnifiedWrappers<T> {

    private final Function<String, T> reader;
    private final Function<T, String> writer;

    private UnifiedWrappers(final Function<String, T> reader, final Function<T, String> writer) {
        this.reader = reader;
        this.writer = writer;
    }

    public static UnifiedWrappers<Integer> stringToInteger() {
        return new UnifiedWrappers<>(Integer::valueOf, String::valueOf);
    }

    public static UnifiedWrappers<Double> stringToDouble() {
        return new UnifiedWrappers<>(Double::valueOf, String::valueOf);
    }

    /**
     * Returns the wrapper of an enum whose values are stored as their integer codes (ordinals).
     */
    public static <E extends Enum<E>> UnifiedWrappers<E> stringToEnum(final E[] values) {
        // The stored string is an index into values: for RadioButton, 1 reads as ENABLED and
        // ENABLED writes as 1. A number outside the array throws, and reordering the constants
        // changes what stored values mean.
        return new UnifiedWrappers<>(s -> values[Integer.parseInt(s)], e -> String.valueOf(e.ordinal()));
    }

    T read(final String value) {
        return reader.apply(value);
    }

    String write(final T value) {
        return writer.apply(value);
    }
}

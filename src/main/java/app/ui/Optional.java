/*
 * Minimal optional: the no-argument constructor makes an empty one, the one-argument constructor
 * demands a non-null value, and getValue throws when empty.
 */
package app.ui;

import java.util.NoSuchElementException;

/**
 * A container that may or may not hold a non-null value.
 */
public final class Optional<T> {
    public final T value;

    public Optional() {
        this.value = null;
    }

    public Optional(T value) {
        // Null is refused here, so only the no-argument constructor can make an empty instance.
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }

    public final T getValue() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public final boolean isPresent() {
        return value != null;
    }
}

package app.consent;

import androidx.annotation.NonNull;

/** Error passed to the consent failure listeners. */
public final class ConsentError {

    /** Error message describing the consent error. */
    public final String message;

    /** Constructs a {@link ConsentError} with the given error message. */
    public ConsentError(@NonNull String message) {
        // Stored as given; the constructor adds no text and makes no check.
        this.message = message;
    }
}

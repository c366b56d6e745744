package app.consent;

import androidx.annotation.NonNull;

/**
 * Enumerates the three consent states, with UNKNOWN first as ordinal 0.
 */
public enum ConsentStatus {

    @NonNull UNKNOWN,

    @NonNull NOT_REQUIRED,

    @NonNull REQUIRED;
}

package app.consent;

import androidx.annotation.RecentlyNonNull;

/**
 * UNKNOWN is declared first, so it has ordinal 0 and sorts before the others.
 */
public enum ConsentStatus {

    @RecentlyNonNull UNKNOWN,

    @RecentlyNonNull NOT_REQUIRED,

    @RecentlyNonNull REQUIRED;
}

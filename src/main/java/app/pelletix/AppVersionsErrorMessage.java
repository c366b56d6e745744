package app.pelletix;

import n8.Function0;

import o8.Lambda;

/**
 * Lazy log message supplier for a failed app-versions query.
 */
public final class AppVersionsErrorMessage extends Lambda implements Function0 {
    public static final AppVersionsErrorMessage INSTANCE = new AppVersionsErrorMessage(0);

    public AppVersionsErrorMessage(int arity) {
        super(arity);
    }

    @Override
    public final Object a() {
        // Same text as the other query error messages, so logs can't tell which query failed.
        return "Error in Firestore query";
    }
}

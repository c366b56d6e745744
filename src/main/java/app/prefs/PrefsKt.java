/*
 * Kotlin extension helpers over AppSession storage. They read the synced deck database version for
 * the current locale, resolve the stored locale to an AppLocale, build a consent state from two
 * stored flags, and store the minimum app version for pending decks.
 */
package app.prefs;

import kotlin.jvm.internal.Intrinsics;

import settings.AppLocale;
import settings.ConsentState;

import app.session.AppSession;

public final class PrefsKt {
    public static final int getSyncedDatabaseVersion(AppSession appSession) {
        Intrinsics.checkNotNullParameter(appSession, "<this>");
        // The key is per locale; a locale whose code is "es" reads
        // "last_deck_database_version_synchronized_for_es", and a missing value reads as 0.
        String key = "last_deck_database_version_synchronized_for_".concat(getLocale(appSession).code);
        return appSession.get(0, key).intValue();
    }

    public static final AppLocale getLocale(AppSession appSession) {
        AppLocale appLocale;
        Intrinsics.checkNotNullParameter(appSession, "<this>");
        // When no locale is stored the code defaults to "es"; it is then matched
        // case-insensitively against each AppLocale code in declaration order.
        String storedCode = appSession.get("es", "locale");
        AppLocale.Companion.getClass();
        AppLocale[] values = AppLocale.values();
        int length = values.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                appLocale = null;
                break;
            }
            AppLocale candidate = values[index];
            if (candidate.code.equalsIgnoreCase(storedCode)) {
                appLocale = candidate;
                break;
            }
            index++;
        }
        // An unmatched code falls back to ENGLISH, so the result is never null.
        return appLocale == null ? AppLocale.ENGLISH : appLocale;
    }

    public static final ConsentState getConsentState(AppSession appSession) {
        Intrinsics.checkNotNullParameter(appSession, "<this>");
        Boolean notSet = Boolean.FALSE;
        // Missing flags read as false; the third argument is true unless both keys are stored, so
        // storing only one choice still counts as unset.
        return new ConsentState(appSession.get(notSet, "analytics_allowed").booleanValue(), appSession.get(notSet, "notifications_allowed").booleanValue(), (appSession.contains("analytics_allowed") && appSession.contains("notifications_allowed")) ? false : true);
    }

    public static final void setPendingDecksMinVersion(AppSession appSession, int version) {
        Intrinsics.checkNotNullParameter(appSession, "<this>");
        AppSession.put(appSession, "have_pending_decks_by_app_min_version", version);
    }
}

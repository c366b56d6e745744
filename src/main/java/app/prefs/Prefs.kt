@file:JvmName("PrefsExt")

package app.prefs

import app.session.AppSession
import settings.AppLocale
import settings.ConsentState

/* The PrefsKt readers and writers as extensions, the way Kotlin callers call them. */

fun AppSession.getLocale(): AppLocale = PrefsKt.getLocale(this)

fun AppSession.getSyncedDatabaseVersion(): Int = PrefsKt.getSyncedDatabaseVersion(this)

fun AppSession.getConsentState(): ConsentState = PrefsKt.getConsentState(this)

fun AppSession.setPendingDecksMinVersion(version: Int) = PrefsKt.setPendingDecksMinVersion(this, version)

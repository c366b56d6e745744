/*
 * Brings the locally stored decks for the current locale in line with a remote catalog.
 * synchronizeDecks compares the remote last database version with the locally synced one and
 * chooses a full resync, a fetch of only the changed deck ids, or just recording the version. A
 * pending marker can force the full resync. Decks above the storable version are skipped and their
 * minimum version is recorded as pending. Successful paths store the latest version under a
 * per-locale key, and failed fetches return without writing.
 */
package melvovio

import app.prefs.getLocale
import app.prefs.getSyncedDatabaseVersion
import app.prefs.setPendingDecksMinVersion
import app.pelletix.DeckRepository
import app.bridge.DispatchAdapter
import app.session.AppSession
import model.deck.Deck
import kotlinx.coroutines.flow.first

class DeckSynchronizationUseCase(
    private val appSession: AppSession,
    private val deckRemote: DeckRepository,
    private val deckStore: DispatchAdapter
) {

    /**
     * Returns false only for an empty remote list. Otherwise it upserts or marks every deck and
     * prunes local ones.
     */
    private suspend fun resyncAllDecks(): Boolean {
        appSession.setPendingDecksMinVersion(0)
        val locale = appSession.getLocale().code
        val decks = deckRemote.queryDecks(locale)
        // An empty remote list returns before the deletion pass, so a failed or empty query never
        // wipes local decks, and its version is not recorded, so the next launch tries again.
        if (decks.isEmpty()) return false
        decks.forEach { deck ->
            // 31 is the highest deck version this build can store
            if (deck.minAppVersion <= 31) {
                deckStore.deckDao.upsertDeck(deck)
                return@forEach
            }
            // Each unstorable deck overwrites the marker, so decks at 35 then 33 leave 33.
            appSession.setPendingDecksMinVersion(deck.minAppVersion)
        }
        val localDecks = deckStore.getByLocale(locale).first()
        // Pruning compares names, so skipped unstorable decks still protect a local deck with the
        // same name.
        val remoteDecksNames = decks.map(Deck::name).toSet()
        localDecks.filterNot { deck -> deck.name in remoteDecksNames }
            .forEach { deck ->
                deckStore.removeById(deck.id)
            }
        return true
    }

    suspend fun synchronizeDecks() {
        // A null result returns before any write, leaving the recorded version unchanged.
        val appVersion = deckRemote.fetchAppVersion() ?: return
        val latestVersion = appVersion.lastDatabaseVersion
        // True only for a marker from 1 to 30. A value of 20 forces a resync, while 0 or 35 fall
        // through.
        val hasPendingDecks =
            appSession.getInt(0, "have_pending_decks_by_app_min_version") != 0 && 31 > appSession.getInt(
                0,
                "have_pending_decks_by_app_min_version"
            )
        if (hasPendingDecks) {
            if (!resyncAllDecks()) return
            appSession.putInt(
                "last_deck_database_version_synchronized_for_${appSession.getLocale().code}",
                latestVersion
            )
            return
        }
        val syncedDatabaseVersion = appSession.getSyncedDatabaseVersion()
        if (syncedDatabaseVersion < latestVersion) {
            // Incremental sync needs a nonzero synced version present as an update key. Example:
            // synced 5 with keys "5","6","7" fetches the ids under "6" and "7", deduplicated.
            if (syncedDatabaseVersion != 0 && appVersion.databaseUpdates.containsKey(
                    syncedDatabaseVersion.toString()
                )
            ) {
                val updatedDeckIds = appVersion.databaseUpdates
                    .filterKeys { it.toIntOrNull()?.let { version -> version > syncedDatabaseVersion } ?: false }
                    .values.distinct()
                syncDecksById(updatedDeckIds)
                appSession.putInt(
                    "last_deck_database_version_synchronized_for_${appSession.getLocale().code}",
                    latestVersion
                )
                return
            }
            if (!resyncAllDecks()) return
            appSession.putInt(
                "last_deck_database_version_synchronized_for_${appSession.getLocale().code}",
                latestVersion
            )
            return
        }
        // Also reached when the local version is equal or higher, and the remote value overwrites
        // it.
        appSession.putInt(
            "last_deck_database_version_synchronized_for_${appSession.getLocale().code}",
            latestVersion
        )
    }

    /**
     * Only ids starting with the locale code and a dot, matched case-insensitively, are fetched.
     * Example: "en.x" for locale "en".
     */
    private suspend fun syncDecksById(updatedDeckIds: List<String>) {
        val locale = appSession.getLocale().code
        val prefix = "$locale."
        val localeDeckIds = updatedDeckIds
            .filter { it.startsWith(prefix, ignoreCase = true) }

        localeDeckIds.forEach { id ->
            val deck = deckRemote.fetchDeck(id)
            // A missing remote deck is treated as deleted and removed locally.
            if (deck == null) {
                deckStore.removeById(id)
                return@forEach
            }
            if (deck.minAppVersion <= 31) {
                deckStore.deckDao.upsertDeck(deck)
                return@forEach
            }
            appSession.setPendingDecksMinVersion(deck.minAppVersion)
        }
    }

}

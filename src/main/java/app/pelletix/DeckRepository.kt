/*
 * Reads app version info and decks from Firestore with suspending calls, turning each snapshot
 * into a DTO and then into a model object. Each fetch catches any exception, logs it at debug
 * level and returns null or an empty list instead of throwing. Callers therefore cannot tell a
 * failure from an absent result. No state is kept between calls, and each call gets the Firestore
 * instance anew.
 */
package app.pelletix

import app.dto.AppVersionsDto
import app.dto.DeckDto
import app.logging.Logger
import model.deck.AppVersions
import model.deck.Deck
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.toObject
import kotlinx.coroutines.tasks.await

class DeckRepository {

    suspend fun fetchAppVersion(): AppVersions? {
        return try {
            val snapshot = FirebaseFirestore.getInstance()
                .collection("app-config")
                .document("app-versions")
                .get()
                .await()

            // When the document does not exist, toObject yields null, so this returns null without
            // logging anything.
            snapshot.toObject<AppVersionsDto>()?.let { appVersionsDto ->
                AppVersions(
                    appVersionsDto.lastDatabaseVersion,
                    appVersionsDto.databaseUpdates,
                )
            }
        } catch (e: Exception) {
            Logger.d(e) { AppVersionsErrorMessage }

            null
        }
    }

    suspend fun fetchDeck(
        id: String
    ): Deck? {
        return try {
            val snapshot = FirebaseFirestore.getInstance()
                .collection("production_decks")
                .document(id)
                .get()
                .await()

            // The DTO may be null when no deck has this id, and it is passed to the mapper as is.
            DeckMapper.toDeck(snapshot.toObject<DeckDto>())

        } catch (e: Exception) {
            Logger.d(e) { DeckByIdErrorMessage }

            null
        }
    }

    suspend fun queryDecks(locale: String): List<Deck> {
        return try {
            val result = FirebaseFirestore.getInstance().collection("production_decks")
                .whereEqualTo("locale", locale.uppercase())
                .get()
                .await()

            // mapNotNull drops any deck the mapper turns into null, so the result can be shorter
            // than the query result.
            result.map { document ->
                document.toObject<DeckDto>()
            }.mapNotNull { deckDto ->
                DeckMapper.toDeck(deckDto)
            }
        } catch (e: Exception) {
            Logger.d(e) { DecksErrorMessage }

            emptyList()
        }
    }

    private companion object {
        const val DecksErrorMessage = "Error retrieving Real Time Database card(s)."
        const val DeckByIdErrorMessage = "Error retrieving Real Time Database deck by id."
        const val AppVersionsErrorMessage =
            "Error retrieving Real Time Database last database version."
    }

}

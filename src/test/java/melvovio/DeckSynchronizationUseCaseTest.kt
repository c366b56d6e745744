/*
 * Runs DeckSynchronizationUseCase against the Firestore catalogue and an in-memory Room database,
 * reading the stored decks of a locale back through the DAO flow. JUnit builds a new instance for
 * each test, so each starts with an empty database. The session's per-locale synced version
 * decides what a run fetches; tests lower it with putInt to force a partial or a full run.
 */
package melvovio

import android.app.Application
import androidx.room.Room
import app.bridge.DispatchAdapter
import app.pelletix.DeckRepository
import app.prefs.getSyncedDatabaseVersion
import app.session.AppSession
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonObject
import com.talnolin.meltefen.repository.local.MelteFenDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.deck.Deck
import model.deck.LockState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Firestore catalogue of the locale into Room, in full and then only what is newer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeckSynchronizationUseCaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private val session = AppSession(app)
    private val store = DispatchAdapter(Room.inMemoryDatabaseBuilder(app, MelteFenDatabase::class.java).build().deckDao())
    private val sync = DeckSynchronizationUseCase(session, DeckRepository(), store)

    private fun decks(locale: String): List<Deck> = runBlocking { store.getByLocale(locale).first() }

    @Test
    fun firstLaunchStoresTheLocaleDecks() = runBlocking {
        sync.synchronizeDecks()
        assertEquals(4, session.getSyncedDatabaseVersion())
        val decks = decks("es")
        assertEquals(listOf("Animales", "Comida", "Películas", "Famosos"), decks.map { it.name })
        assertEquals(listOf(LockState.FREE, LockState.FREE, LockState.LOCKED, LockState.LOCKED), decks.map { it.availability })
        assertEquals(48, decks.filter { it.availability == LockState.FREE }.sumOf { it.cardCount })
        assertEquals(emptyList<String>(), decks("en").map { it.name })
    }

    @Test
    fun aSecondLaunchFetchesOnlyTheNewerDecks() = runBlocking {
        sync.synchronizeDecks()
        // After pretending only version 2 was synced and removing two decks, the next run brings
        // Famosos back but not Animales, so only Famosos is newer than 2.
        session.putInt("last_deck_database_version_synchronized_for_es", 2)
        store.removeById("es.animales.normal")
        store.removeById("es.famosos.expert")
        sync.synchronizeDecks()
        assertEquals(listOf("Comida", "Películas", "Famosos"), decks("es").map { it.name })
        assertEquals(4, session.getSyncedDatabaseVersion())
    }

    @Test
    fun aFullResyncRemovesTheDecksTheCatalogueNoLongerLists() = runBlocking {
        sync.synchronizeDecks()
        val movies = FirebaseFirestore.getInstance().collection("production_decks").document("es.peliculas.advanced")
        // The entry is kept so the finally block can put it back even if an assertion fails,
        // leaving the catalogue whole for other tests.
        val listed = movies.get().result.toObject(JsonObject::class.java)!!
        movies.delete()
        try {
            // Lowering the version to 1 makes the run refetch, and the deck the catalogue no
            // longer lists is removed from Room.
            session.putInt("last_deck_database_version_synchronized_for_es", 1)
            sync.synchronizeDecks()
            assertEquals(listOf("Animales", "Comida", "Famosos"), decks("es").map { it.name })
        } finally {
            movies.set(listed)
        }
    }
}

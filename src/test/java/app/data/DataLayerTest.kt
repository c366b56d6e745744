/*
 * Checks the data layer against a Room database under Robolectric. The tests cover deck upsert,
 * read-back and lock-state changes through DispatchAdapter, a draft game's creation and play
 * through GameRepository, rejection of a duplicate player, the coin counter in AppDataStore, and
 * the per-locale synced version in AppSession. The database is opened in a field initializer and
 * closed by close after each test.
 */
package app.data

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.bridge.DispatchAdapter
import app.datastore.AppDataStore
import app.datastore.updateCoins
import app.db.entity.GameCardEntity
import app.db.entity.PlayerEntity
import app.error.DuplicateEntryException
import app.injection.GameRepository
import app.prefs.getConsentState
import app.prefs.getLocale
import app.prefs.getSyncedDatabaseVersion
import app.session.AppSession
import com.talnolin.meltefen.repository.local.MelteFenDatabase
import game.Game
import game.GameConfig
import game.GamePlayer
import game.GameStatus
import game.GameTurn
import game.Player
import game.TeamColor
import game.TurnStatus
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import meltefen.repository.local.newDraftGame
import model.deck.BadgeType
import model.deck.Deck
import model.deck.Item
import model.deck.LockState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.AppLocale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataLayerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    // Built as AppComponent builds it.
    private val db = Room.databaseBuilder(app, MelteFenDatabase::class.java, "party-fun.localdb").build()

    @After
    fun close() = db.close()

    /**
     * Builds a Spanish two-card deck whose id comes from Deck.DeckKeys.buildKey. Only the lock
     * state varies. Its bundle id bundle.animals is what updateCards matches later.
     */
    private fun deck(availability: LockState): Deck {
        val id = Deck.DeckKeys.buildKey("ES", "Animales", BadgeType.NORMAL)
        return Deck("ES", 1, "Animales", listOf(Item(id, "Gato"), Item(id, "Perro")), "#FF0000", "#FFFFFF",
            "bundle.animals", null, 31, null, Date(), null, availability, BadgeType.NORMAL)
    }

    @Test
    fun deckIsUpsertedReadBackAndUnlocked() = runBlocking {
        val store = DispatchAdapter(db.deckDao())
        val deck = deck(LockState.LOCKED)
        store.deckDao.upsertDeck(deck)
        val played = Date(1_000)
        store.deckDao.updateLastPlayed(listOf(deck.id), played)
        // The second upsert comes after updateLastPlayed, to show that an upsert leaves the
        // last-played date as it was.
        store.deckDao.upsertDeck(deck)

        // single() also checks that upserting twice left only one deck for the locale.
        val byLocale = store.getByLocale("es").first().single()
        assertEquals(deck.id, byLocale.id)
        assertEquals(listOf("Gato", "Perro"), byLocale.cards.map { it.name })
        // An upsert keeps the date the deck was last played.
        assertEquals(played, byLocale.lastPlayedDate)
        // queryByName looks a deck up by its id. A cardCount of 2 matches the two items, and an
        // unknown id gives null.
        assertEquals(2, store.queryByName(deck.id)!!.cardCount)
        assertNull(store.queryByName("es.none.normal"))

        // Takes deck ids and a lock state; the next assert shows it sets that deck's availability.
        store.deckDao.insertCardsBatch(listOf(deck.id), LockState.UNLOCKED)
        assertEquals(LockState.UNLOCKED, db.deckDao().observeDeckCards(deck.id).first()!!.deck.availability)
        // An unlocked deck is not yet a purchase. It becomes one only after updateCards marks its
        // bundle id PURCHASED.
        assertTrue(store.loadPurchases().isEmpty())
        store.updateCards(listOf("bundle.animals"), LockState.PURCHASED)
        assertEquals(listOf(deck.id), store.loadPurchases().map { it.id })
    }

    @Test
    fun draftGameIsCreatedReadBackAndPlayed() = runBlocking {
        val repository = GameRepository(db.gameDao(), null)
        // Players are created with id 0. Red's orders 0 and 1 give the order checked further down.
        val teams = mapOf(
            TeamColor.RED to listOf(GamePlayer(0, "Ana", 0), GamePlayer(0, "Bea", 1)),
            TeamColor.BLUE to listOf(GamePlayer(0, "Carla", 0)),
        )
        repository.newDraftGame(Game.Factory.create("es", setOf("es.animales.normal"), teams, GameConfig()))
        val draft = repository.observeGame("es").first()!!
        assertEquals(GameStatus.DRAFT, draft.status)
        // The cards are stored under the draft's id, so they appear in the next observeGame.
        repository.gameDao.insertGameCards(listOf("Gato", "Perro").map { GameCardEntity(0, draft.id, it, "#FF0000", null, null, null) })

        val game = repository.observeGame("es").first()!!
        assertEquals(setOf("Gato", "Perro"), game.cards.map { it.name }.toSet())
        val red = game.teams.single { it.color == TeamColor.RED }
        // Sorting by order keeps the check independent of the order in which the stored players
        // come back.
        assertEquals(listOf("Ana", "Bea"), red.players.sortedBy { it.order }.map { it.name })
        assertEquals(1, game.teams.single { it.color == TeamColor.BLUE }.players.size)

        val cards = game.cards.toList()
        // Stores a lobby turn holding every card, with red as the current team and red's first
        // player.
        repository.saveTurn(game.id, GameTurn(cards, red.players.first(), red, 40, 2, 1, TurnStatus.LOBBY))
        repository.updateGameStatus(game.id, GameStatus.ONGOING)
        // withHit and getHit are keyed by the same number, 1 here, so the hit can be read back as
        // RED.
        repository.updateCardHits(cards[0].withHit(1, TeamColor.RED))
        val played = repository.observeGame("es").first()!!
        assertEquals(GameStatus.ONGOING, played.status)
        assertEquals(cards.map { it.id }, played.gameTurn.cards.map { it.id })
        assertEquals(red.id, played.gameTurn.currentTeam.id)
        assertEquals(TeamColor.RED, played.cards.single { it.id == cards[0].id }.getHit(1))
    }

    /**
     * Passes only if the second insert of the same name throws DuplicateEntryException, even
     * though its other fields differ.
     */
    @Test(expected = DuplicateEntryException::class)
    fun duplicatePlayerIsRejected() = runBlocking {
        val repository = GameRepository(db.gameDao(), null)
        repository.insertPlayer(Player("Ana", 0, Date()))
        assertEquals(listOf("Ana"), repository.observePlayers().first().map { it.name })
        // a player record that never played (no last game date) hashes like any other
        assertEquals(1, hashSetOf(PlayerEntity("Ana", "Ana", 0, null), PlayerEntity("Ana", "Ana", 0, null)).size)
        repository.insertPlayer(Player("Ana", 3, Date()))
    }

    @Test
    fun coinsAreWrittenAndReadBack() = runBlocking {
        // The counter starts at 0 and reads back as a Long after updateCoins.
        val store = AppDataStore(app)
        assertEquals(0L, store.coins.first())
        store.updateCoins(7)
        assertEquals(7L, store.coins.first())
    }

    @Test
    fun syncedVersionIsKeptPerLocale() {
        // A fresh session reports SPANISH as the locale and still needs to ask for consent.
        val session = AppSession(app)
        assertEquals(AppLocale.SPANISH, session.getLocale())
        assertTrue(session.getConsentState().needsAsking)
        // The key ends with the locale's code, es here, which is what makes the value per-locale.
        session.putInt("last_deck_database_version_synchronized_for_" + session.getLocale().code, 12)
        assertEquals(12, session.getSyncedDatabaseVersion())
        // Once the locale changes, the lookup uses the new locale's key, where nothing was stored,
        // so it gives 0.
        AppSession.put(session, "locale", "EN")
        assertEquals(0, session.getSyncedDatabaseVersion())
    }
}

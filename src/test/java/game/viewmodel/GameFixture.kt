/*
 * Shared setup for the view-model tests. await polls the main looper until a value appears.
 * GameFixture builds the game screens' collaborators over a Room in-memory database. draft seeds
 * two decks and creates the draft with its teams and players through GameSetupViewModel and
 * PlayerSelectionViewModel. started builds on draft and starts the game with StartGameCoroutine.
 * Each step waits on the repository's "es" game before the next one reads it.
 */
package game.viewmodel

import analytics.AnalyticsTracker
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavDirections
import androidx.room.Room
import app.adapter.ValueHolder
import app.injection.MelteFenApplication
import app.bridge.DispatchAdapter
import app.game.sync.GameSync
import app.injection.GameRepository
import app.navigation.NavCommand
import app.session.AppSession
import app.ui.base.BaseViewModel
import com.talnolin.meltefen.repository.local.MelteFenDatabase
import game.Game
import game.GameStatus
import game.Team
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.deck.BadgeType
import model.deck.Deck
import model.deck.Item
import model.deck.LockState
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sound.SoundManager
import java.util.Date

/** Runs the main looper until [get] gives a value. */
fun <T : Any> await(get: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Idles the main looper before each check, so results posted from background threads are
        // delivered first.
        shadowOf(Looper.getMainLooper()).idle()
        get()?.let { return it }
        // Fails after 10 s; the 10 ms sleep gives background work time to finish between checks.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** The game screens' collaborators over an in-memory database, as the app builds them. */
open class GameFixture {
    val app = RuntimeEnvironment.getApplication() as MelteFenApplication
    /**
     * An in-memory database, so each fixture instance starts with no decks or games.
     */
    val db = Room.inMemoryDatabaseBuilder(app, MelteFenDatabase::class.java).build()
    val repo = GameRepository(db.gameDao(), null)
    val session = AppSession(app)
    val analytics = AnalyticsTracker(app)
    val store = DispatchAdapter(db.deckDao())
    val resources = ValueHolder(app)
    val sound = SoundManager(app)
    val deckIds = listOf("Animals", "Films").map { Deck.DeckKeys.buildKey("es", it, BadgeType.NORMAL) }

    fun game(): Game = runBlocking { repo.observeGame("es").first()!! }

    /**
     * Sorting by color gives each team a fixed index whatever order the game lists them in.
     */
    fun Game.team(index: Int): Team = teams.sortedBy { it.color }[index]

    fun newGame() = GameSetupViewModel(session, analytics, repo, store, GameSync(session, store, repo))

    fun selection(team: Team) = PlayerSelectionViewModel(session, repo, SavedStateHandle(mapOf("teamId" to team.id)))

    /**
     * The snackbar's text resource as returned by getContentIfNotHandled, or null when it gives no
     * content.
     */
    fun message(vm: BaseViewModel) = vm.getSnackbar().value.getContentIfNotHandled()?.textRes

    /**
     * Only a ToCommand gives directions; other commands and an empty event give null.
     */
    fun navigation(vm: BaseViewModel): NavDirections? =
        (vm.getNavigation().value.getContentIfNotHandled() as? NavCommand.ToCommand)?.directions

    /** A draft of the locale with two decks of [cards] cards selected and [players] players in each team. */
    fun draft(players: Int, cards: Int = 25): Game {
        // Both decks get cards items, so the default of 25 puts 50 cards in the game.
        runBlocking {
            for ((index, name) in listOf("Animals", "Films").withIndex()) db.deckDao().upsertDeck(
                Deck("es", 0, name, (1..cards).map { Item(deckIds[index], "$name $it") }, "#FF0000", "#000000", null, null, 0,
                    null, Date(), null, LockState.FREE, BadgeType.NORMAL)
            )
        }
        // Creating the setup model creates the draft that the next await waits for.
        newGame()
        val draft = await { runBlocking { repo.observeGame("es").first() }?.takeIf { it.teams.size == 2 } }
        runBlocking { db.gameDao().updateDecksSelected(draft.id, deckIds.toSet()) }
        for (index in 0..1) {
            val vm = selection(draft.team(index))
            // Players are named P, team index, then count: two players in team 0 are P00 and P01.
            repeat(players) { vm.addPlayer("P$index$it") }
        }
        return await { game().takeIf { g -> g.teams.all { it.players.size == players } } }
    }

    /** A started game: ONGOING, cards dealt, first turn in the lobby. */
    fun started(cards: Int = 25): Game {
        draft(2, cards)
        // A second setup model is created after the players exist. Starting waits until its state
        // shows the selected decks and a stored id.
        val vm = newGame()
        await { vm.gameState.value?.takeIf { it.decksSelected.isNotEmpty() && it.id > 0 } }
        runBlocking { StartGameCoroutine(vm).run() }
        return await { game().takeIf { it.status == GameStatus.ONGOING } }
    }
}

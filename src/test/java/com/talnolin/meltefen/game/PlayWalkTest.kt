/*
 * A four-card game is played through the real screens with UserSession. It runs from the continue
 * dialog through three rounds to the score, and a second test quits the game from the lobby
 * instead. startedGame prepares the data first, using the same AppComponent graph the launched
 * activity uses. It seeds decks into the app's database and creates a draft, teams and players
 * with the app's own view models. It then starts the game and waits until it is ONGOING. The
 * analytics events, cleared during setup, are checked at the end for end_game.
 */
package com.talnolin.meltefen.game

import analytics.AnalyticsTracker
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import app.game.sync.GameSync
import app.injection.AppComponent
import app.session.AppSession
import com.google.firebase.analytics.FirebaseAnalytics
import com.talnolin.meltefen.game.feature.game.ui.view.CardStackLayout
import game.Game
import game.GameStatus
import game.viewmodel.GameSetupViewModel
import game.viewmodel.PlayerSelectionViewModel
import game.viewmodel.StartGameCoroutine
import game.viewmodel.await
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.deck.BadgeType
import model.deck.Deck
import model.deck.Item
import model.deck.LockState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** A started game of four cards played from the lobby to the score; quitting from the lobby. */
@RunWith(RobolectricTestRunner::class)
class PlayWalkTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val component = app.generatedComponent() as AppComponent
    /**
     * The repository comes from the app's component, so the game it reads is the one the launched
     * screens change.
     */
    private val repo = AppComponent.createGameRepository(component)
    /**
     * Takes the first emission of the "es" game; the !! fails when there is no game.
     */
    private fun game() = runBlocking { repo.observeGame("es").first()!! }

    /** Before the launch: consent given, two 2-card decks, two players a team, the game started by the app's own code. */
    private fun startedGame(): Game {
        val session = component.appSessionProvider.get()
        AppSession.put(session, "analytics_allowed", true)
        // Clears the recorded events, so ended() can only see an end_game from this test.
        FirebaseAnalytics.getInstance(app).events.clear()
        AppSession.put(session, "notifications_allowed", false)
        // The deck keys are built with the same function as in the app. They serve both as the
        // items' deck ids and as the selected decks.
        val ids = listOf("Animals", "Films").map { Deck.DeckKeys.buildKey("es", it, BadgeType.NORMAL) }
        runBlocking {
            // Two decks of two items each make four cards, which is the "Cards left: 4" each full
            // round starts with.
            for ((i, name) in listOf("Animals", "Films").withIndex()) component.databaseProvider.get().deckDao().upsertDeck(
                Deck("es", 0, name, (1..2).map { Item(ids[i], "$name $it") }, "#FF0000", "#000000", null, null, 0, null, Date(), null, LockState.FREE, BadgeType.NORMAL))
        }
        val store = component.repository
        // Creating a GameSetupViewModel makes the draft that the following await waits for. The
        // helper is called again later to get a model that sees the finished draft.
        fun setup() = GameSetupViewModel(session, AnalyticsTracker(app), repo, store, GameSync(session, store, repo))
        setup()
        val draft = await { runBlocking { repo.observeGame("es").first() }?.takeIf { it.teams.size == 2 } }
        runBlocking { component.databaseProvider.get().gameDao().updateDecksSelected(draft.id, ids.toSet()) }
        // Team t gets the t-th pair of names: the first team gets Ana and Bea, the second gets
        // Carl and Dan.
        for ((t, team) in draft.teams.withIndex()) PlayerSelectionViewModel(session, repo, SavedStateHandle(mapOf("teamId" to team.id)))
            .run { listOf(listOf("Ana", "Bea"), listOf("Carl", "Dan"))[t].forEach(::addPlayer) }
        await { game().takeIf { g -> g.teams.all { it.players.size == 2 } } }
        // A fresh setup model is built after the players exist. Starting waits until its state
        // shows the selected decks and a stored id above zero.
        val vm = setup()
        await { vm.gameState.value?.takeIf { it.decksSelected.isNotEmpty() && it.id > 0 } }
        runBlocking { StartGameCoroutine(vm).run() }
        // Returns only once the start has been stored as ONGOING.
        return await { game().takeIf { it.status == GameStatus.ONGOING } }
    }

    private fun ended() = FirebaseAnalytics.getInstance(app).events.any { it.first == "end_game" }

    /**
     * Depth-first list of a view and all its descendants, hidden ones included.
     */
    private fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun UserSession.stack() = all(activity.window.decorView).filterIsInstance<CardStackLayout>().single()

    /**
     * Reads the lobby's current team and player. These are the first text ending in " team" and
     * the first text that is one of NAMES, so screen order decides which is returned.
     */
    private fun UserSession.teamAndPlayer(): Pair<String, String> {
        val texts = texts()
        return texts.first { it.endsWith(" team") } to texts.first { it in NAMES }
    }

    /** Swipes the top card by [dx] with the finger. */
    private fun UserSession.swipe(dx: Float) {
        // The last child of the stack is the top card.
        val card = stack().run { getChildAt(childCount - 1) }
        // Down at x = 10, then move and up at 10 + dx on the same y. With dx set to the full
        // screen width, the card is thrown right or left.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 10f + dx, MotionEvent.ACTION_UP to 10f + dx))
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10f, 0))
    }

    /** From the lobby: starts the turn and plays [plays] (H/M hit/miss button, R/L swipe right/left) into the review. */
    private fun UserSession.playTurn(cardsLeft: Int, plays: String): UserSession {
        // Waits for the game screen and its opening texts, including the cards-left count passed
        // in.
        tap("Start the turn").awaitScreen(R.id.gameFragment).awaitText("3").awaitText("39").awaitText("Cards left: $cardsLeft")
        val width = activity.resources.displayMetrics.widthPixels.toFloat()
        plays.forEachIndexed { i, play ->
            when (play) {
                'H' -> tap("Guessed")
                'M' -> tap("Skip")
                else -> swipe(if (play == 'R') width else -width)
            }
            // Example: with cardsLeft 4, after the first play (i = 0) left is 3 and the stack must
            // hold 3 cards. After the third play, left is 1 and the stack holds 1. After the last
            // card there is nothing to wait for; the review screen is awaited instead.
            val left = cardsLeft - i - 1
            if (left > 0) await("card ${i + 1}") { "Cards left: $left" in texts() && stack().childCount == minOf(left, 3) }
        }
        return awaitScreen(R.id.turnReviewFragment)
    }

    @Test
    fun aStartedGameIsPlayedFromTheLobbyToTheScore() {
        startedGame()
        // The ONGOING game from startedGame makes the launch open the continue dialog.
        val user = UserSession().awaitScreen(R.id.continueGameDialogFragment).awaitText("You have a game in progress.")
        user.tap("Continue").awaitScreen(R.id.gameLobbyFragment).awaitText("Cards left: 4").awaitText("Round 1 of 3")
        val (first, ana) = user.teamAndPlayer()
        // Expected totals per team name, accumulated as the rounds are played.
        val hits = mutableMapOf<String, Int>()
        // round 1: the first team guesses one card of four, then switches a missed one to guessed in the review
        user.playTurn(4, "HMMM").awaitText("Guessed: 1").awaitText("Missed: 3")
        // The review lists all four played cards by their item texts.
        assertEquals(4, user.texts().count { it.startsWith("Animals") || it.startsWith("Films") })
        // Checking the first unchecked card turns one miss into a hit, taking the count from 1
        // guessed and 3 missed to 2 and 2.
        all(user.activity.window.decorView).filterIsInstance<CheckBox>().first { !it.isChecked }.performClick()
        user.awaitText("Guessed: 2").awaitText("Missed: 2")
        // Only the two guessed cards leave the round, so 4 − 2 = 2 cards remain for the second
        // team.
        user.tap("Continue").awaitScreen(R.id.gameLobbyFragment).awaitText("Cards left: 2").awaitText("Round 1 of 3")
        val (second, carl) = user.teamAndPlayer()
        assertTrue(first != second && ana != carl)
        hits[first] = 2
        user.playTurn(2, "HH").awaitText("Guessed: 2").awaitText("Missed: 0")
        hits[second] = 2
        // round 2: all four cards again, the first team's other player guesses all, two by swipes
        user.tap("Continue").awaitScreen(R.id.gameLobbyFragment).awaitText("Cards left: 4").awaitText("Round 2 of 3")
        user.teamAndPlayer().let { assertTrue(it.first == first && it.second != ana) }
        // In "RHHR" every card counts as guessed, so a right swipe scores like the Guessed button.
        user.playTurn(4, "RHHR").awaitText("Guessed: 4").awaitText("Missed: 0")
        hits[first] = hits[first]!! + 4
        // round 3: the second team misses all, the first team guesses one, the second team the last three
        user.tap("Continue").awaitScreen(R.id.gameLobbyFragment).awaitText("Cards left: 4").awaitText("Round 3 of 3")
        assertEquals(second, user.teamAndPlayer().first)
        // In "MLMM" nothing is guessed, so a left swipe counts as a miss and the round still has
        // all four cards.
        user.playTurn(4, "MLMM").awaitText("Guessed: 0").awaitText("Missed: 4")
        user.tap("Continue").awaitScreen(R.id.gameLobbyFragment).awaitText("Cards left: 4").awaitText("Round 3 of 3")
        user.playTurn(4, "RMLM").awaitText("Guessed: 1").awaitText("Missed: 3")
        hits[first] = hits[first]!! + 1
        // One card guessed in "RMLM" leaves three.
        user.tap("Continue").awaitScreen(R.id.gameLobbyFragment).awaitText("Cards left: 3")
        assertEquals(second, user.teamAndPlayer().first)
        user.playTurn(3, "HHH").awaitText("Guessed: 3")
        hits[second] = hits[second]!! + 3
        // The last three guesses end round 3. Expected totals: first team 2 + 4 + 1 = 7, second
        // team 2 + 3 = 5.
        user.tap("Continue").awaitScreen(R.id.scoreFragment)
        assertEquals(GameStatus.FINISHED, game().status)
        assertTrue(ended())
        // score rows: team, round 1, round 2, round 3, total; the winner's row has the star
        for ((team, total) in hits) user.awaitText(team).await("$team total") {
            val row = all(user.activity.window.decorView).first { (it as? TextView)?.text == team }.parent as ViewGroup
            (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() }.last() == "$total"
        }
        // The first team has the higher total, so its row must hold the star image.
        val winnerRow = all(user.activity.window.decorView).first { (it as? TextView)?.text == first }.parent as ViewGroup
        assertTrue((0 until winnerRow.childCount).any { winnerRow.getChildAt(it) is ImageView })
        user.tap("Home").awaitScreen(R.id.homeFragment)
    }

    @Test
    fun quittingFromTheLobbyCancelsTheGameAndGoesHome() {
        startedGame()
        val user = UserSession().awaitScreen(R.id.continueGameDialogFragment).awaitText("You have a game in progress.")
        // Back from the lobby opens the exit dialog. Cancel returns to the lobby, so the dialog is
        // opened a second time before choosing Leave.
        user.tap("Continue").awaitScreen(R.id.gameLobbyFragment).back().awaitScreen(R.id.exitGameDialogFragment)
        user.tap("Cancel").awaitScreen(R.id.gameLobbyFragment).back().awaitScreen(R.id.exitGameDialogFragment)
        user.tap("Leave").awaitScreen(R.id.homeFragment)
        // Leaving stores the game as CANCELED and still logs end_game.
        assertEquals(GameStatus.CANCELED, game().status)
        assertTrue(ended())
    }

    private companion object {
        /**
         * The four player names given in startedGame, used to pick the player label out of the
         * lobby's texts.
         */
        val NAMES = setOf("Ana", "Bea", "Carl", "Dan")
    }
}

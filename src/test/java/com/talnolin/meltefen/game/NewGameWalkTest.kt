package com.talnolin.meltefen.game

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.deck.viewmodel.DecksViewModel
import app.ui.base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import game.Team
import game.viewmodel.GameSetupViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A new user picks two decks, puts two players in each team, starts and sees the first player's turn. */
@RunWith(RobolectricTestRunner::class)
class NewGameWalkTest {
    @Test
    fun aNewUserPicksDecksAndTeamsAndStartsAGame() {
        FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events.clear()
        val user = UserSession().awaitScreen(R.id.privacySettingsFragment)
        user.tap("Share anonymous usage statistics").tap("Accept").awaitScreen(R.id.homeFragment).tap("New game").awaitScreen(R.id.newGameFragment)
        user.tap("Decks: 0 selected").awaitScreen(R.id.decksFragment).awaitText("Comida")
        // each tap stores the selection before the list marks the deck
        val decks = { (user.screen().getViewModel() as DecksViewModel).currentGame?.decksSelected?.size }
        user.tap("Animales").await("a deck selected") { decks() == 1 }.tap("Comida").await("two decks selected") { decks() == 2 }.back().awaitScreen(R.id.newGameFragment).awaitText("Decks: 2 selected")
        user.tap("Blue team").awaitScreen(R.id.playerSelectionFragment)
        // type("") empties the field again before the next name is added.
        val add = { name: String -> user.type(name).tap("Add").type("").awaitText(name) }
        add("Ann")
        add("Bob")
        // A blank name is refused with a message rather than added.
        user.type(" ").tap("Add").awaitText("Enter a player name")
        // A name already saved is refused.
        user.type("Ann").tap("Add").awaitText("That player already exists")
        user.back().awaitScreen(R.id.newGameFragment).awaitText("Bob")
        user.tap("Red team").awaitScreen(R.id.playerSelectionFragment)
        add("Cid")
        add("Dee")
        // the blue team's players are not offered
        assertEquals(listOf("Cid", "Dee"), user.texts().filter { it in players })
        // A long press opens the dialog that deletes the player.
        user.longPress("Dee").awaitScreen(R.id.deletePlayerDialogFragment).awaitText("Dee")
        user.tap("Delete").awaitScreen(R.id.playerSelectionFragment).await("Dee gone") { "Dee" !in user.texts() }
        // Dee is added back so each team ends with two players.
        add("Dee").back().awaitScreen(R.id.newGameFragment).awaitText("Dee")
        // shuffle deals the four players two and two (blue list first, then red): tap it until the teams change,
        // each time waiting until its coroutine has ended and the screen shows the teams as stored
        val before = user.texts().filter { it in players }
        // The jobs already running before any shuffle; a shuffle is done once only these remain.
        val steady = (user.screen().getViewModel() as GameSetupViewModel).viewModelScope.coroutineContext.job.children.toSet()
        var dealt = before
        // A shuffle may deal the same teams, so it is tapped up to 20 times until they differ.
        for (i in 1..20) if (dealt == before) dealt = user.tap("Shuffle").await("the shuffle stored") { it.showsStoredTeams(steady) }.texts().filter { it in players }
        // Whatever the deal, all four players are still shown.
        assertEquals(players, dealt.toSet())
        // the turn lobby shows the first team and its first player, then the team's other player
        val lobby = user.tap("Start").awaitScreen(R.id.gameLobbyFragment).awaitText("Cards left: 40").texts()
        // The shown players are blue's two, then red's two.
        val team = if ("Blue team" in lobby) dealt.take(2) else dealt.drop(2)
        val first = lobby[lobby.indexOf(if ("Blue team" in lobby) "Blue team" else "Red team") + 1]
        assertEquals(team.toSet(), lobby.filter { it in players }.toSet())
        assertEquals(first, lobby.first { it in players })
        // with the consent given, the analytics stand-in recorded the jobs' events
        assertTrue(FirebaseAnalytics.getInstance(user.activity).events.map { it.first }.containsAll(listOf("screen_view", "select_item", "start_game")))
    }

    private val players = setOf("Ann", "Bob", "Cid", "Dee")

    private fun UserSession.showsStoredTeams(steady: Set<Job>): Boolean {
        val setup = screen().getViewModel() as GameSetupViewModel
        val stored = runBlocking { setup.gameRepository.observeGame(setup.localeCode).first() }!!
        val teams = listOf(stored.blueTeam, stored.redTeam).map { team -> (team.value as Team).players.map { it.name }.toSet() }
        val shown = texts().filter { it in players }
        // The shown names, split two and two, must equal the stored blue and then red teams.
        return setup.viewModelScope.coroutineContext.job.children.all(steady::contains) && listOf(shown.take(2).toSet(), shown.drop(2).toSet()) == teams
    }

    /**
     * The last child fragment is the screen on top.
     */
    private fun UserSession.screen() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments.last() as BaseFragment<*>
}

/*
 * Robolectric tests of a game's draft stage on GameFixture: opening a new game, adding, toggling
 * and deleting players, shuffling them into teams and starting. Each test acts through a view
 * model or a named coroutine class, then reads the game back from the repository. Checks that may
 * need time go through await, whose block returns null until the wanted state is there.
 */
package game.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.talnolin.meltefen.R
import game.GameStatus
import game.TurnStatus
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewGameTest : GameFixture() {
    @Test
    fun openingNewGameCreatesOneDraftForTheLocale() {
        newGame()
        // takeIf keeps the value null until the es draft has both its teams.
        val draft = await { runBlocking { repo.observeGame("es").first() }?.takeIf { it.teams.size == 2 } }
        assertEquals(GameStatus.DRAFT, draft.status)
        // A second opening must find and reuse that draft, so the id stays the same.
        newGame()
        await { true }
        assertEquals(draft.id, game().id)
    }

    @Test
    fun playersAreAddedOnceWithANameAndToggledInAndOut() {
        // draft(1) puts player P00 in team 0, so adding P00 again is refused and the list keeps a
        // single row.
        val red = draft(1).team(0)
        val vm = selection(red)
        vm.addPlayer("P00")
        assertEquals(R.string.toast_player_exists, await { message(vm) })
        vm.addPlayer("  ")
        assertEquals(R.string.toast_invalid_player, message(vm))
        // A row with a gamePlayerId is a player in the team; toggling it takes P00 out, and
        // toggling the row that comes back without one puts P00 in again.
        val row = await { vm.playerState.value.firstOrNull { it.name == "P00" && it.gamePlayerId != null } }
        assertEquals(1, vm.playerState.value.size)
        vm.togglePlayer(row)
        await { game().team(0).players.isEmpty().takeIf { it } }
        vm.togglePlayer(await { vm.playerState.value.firstOrNull { it.gamePlayerId == null } })
        assertEquals("P00", await { game().team(0).players.firstOrNull() }.name)
    }

    @Test
    fun deletingAPlayerRemovesItAndItsPlaceInTheTeam() {
        val player = draft(1).team(0).players.single()
        val vm = PlayerViewModel(repo, SavedStateHandle(mapOf("playerId" to "p00", "gamePlayerId" to player.id)))
        assertEquals("P00", await { (vm.uiState.value as String).ifEmpty { null } })
        runBlocking { DeletePlayerSuspendLambda(vm)() }
        assertTrue(game().team(0).players.isEmpty())
        assertTrue(runBlocking { repo.observePlayers().first() }.none { it.name == "P00" })
    }

    @Test
    fun shuffleDealsEveryPlayerOnceIntoTeamsOfEvenSize() {
        // draft(0) has no players, so after the adds team 0 holds exactly N0 to N4.
        draft(0)
        val vm = selection(game().team(0))
        repeat(5) { vm.addPlayer("N$it") }
        await { game().team(0).players.size.takeIf { it == 5 } }
        val nv = newGame()
        await { nv.gameState.value?.takeIf { it.id > 0 } }
        runBlocking { ShufflePlayersCoroutine(nv).run() }
        val teams = game().teams.map { team -> team.players.map { it.name } }
        assertEquals((0..4).map { "N$it" }.toSet(), teams.flatten().toSet())
        // Five players over two teams split as 2 and 3; sorting makes the order of the teams
        // irrelevant.
        assertEquals(listOf(2, 3), teams.map { it.size }.sorted())
    }

    @Test
    fun startNeedsDecksAndTwoPlayersPerTeamThenDealsTheFirstTurn() {
        val empty = newGame()
        await { empty.gameState.value?.takeIf { it.id > 0 } }
        runBlocking { StartGameCoroutine(empty).run() }
        assertEquals(R.string.game_not_enough_cards, message(empty))
        // draft(1) supplies decks but only one player, so start now fails on players and the game
        // stays a draft.
        draft(1)
        val vm = newGame()
        await { vm.gameState.value?.takeIf { it.decksSelected.isNotEmpty() } }
        runBlocking { StartGameCoroutine(vm).run() }
        assertEquals(R.string.game_not_enough_players, message(vm))
        assertEquals(GameStatus.DRAFT, game().status)

        val game = started()
        assertEquals(40, game.cards.size)
        assertEquals(TurnStatus.LOBBY, game.gameTurn!!.status)
        assertEquals(1, game.gameTurn!!.round)
        assertEquals(40, game.gameTurn!!.remainingCards)
    }

    @Test
    fun decksHoldingFewerCardsThanTheGameAsksForAreDealtWhole() {
        assertEquals(20, started(cards = 10).cards.size)
    }
}

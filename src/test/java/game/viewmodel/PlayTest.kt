package game.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.talnolin.meltefen.game.R
import game.GameStatus
import game.TeamColor
import game.TurnStatus
import game.ui.ScoreItem
import game.ui.ScoreUiModel
import game.ui.TurnReviewCardUiModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayTest : GameFixture() {
    private fun turnVm() = GameViewModel(resources, sound, analytics, repo, session).also { vm ->
        await<Any> { vm.game }
        vm.timer?.cancel()
    }

    private fun reviewVm() = TurnReviewViewModel(resources, sound, analytics, repo, session).also { vm ->
        await<Any> { vm.currentPlayer }
    }

    @Test
    fun aHitRecordsTheTeamColourInTheRoundAndAMissClearsIt() {
        val turn = started().gameTurn!!
        val vm = turnVm()
        val card = turn.cards.last()
        runBlocking { UpdateHitCardCoroutine(vm, card).run() }
        val hit = game().cards.first { it.id == card.id }
        assertEquals(turn.currentTeam.color, hit.roundOneHit)
        reviewVm().onMiss(TurnReviewCardUiModel(hit, true, 1))
        await { game().cards.first { it.id == card.id }.takeIf { it.roundOneHit == null } }
    }

    @Test
    fun theTimerReachingZeroEndsTheTurnIntoReview() {
        started()
        val vm = turnVm()
        vm.counterState.value = vm.counterState.value.copy(remainingTime = 1)
        TurnTimerTask(vm).run()
        await { game().gameTurn!!.status.takeIf { it == TurnStatus.REVIEW } }
        assertEquals(R.id.action_game_to_turn_review, await { navigation(vm) }.actionId)
    }

    @Test
    fun continueGivesTheTurnToTheOtherTeamsNextPlayer() {
        val first = started().gameTurn!!
        val vm = reviewVm()
        val other = game().teams.first { it.id != first.currentTeam.id }
        vm.onContinue()
        val next = await { game().gameTurn!!.takeIf { it.currentTeam.id == other.id } }
        assertEquals(other.players.first { it.order == other.nextPlayer }, next.currentPlayer)
        assertEquals(TurnStatus.LOBBY, next.status)
        assertEquals(R.id.action_next_turn, await { navigation(vm) }.actionId)
    }

    @Test
    fun afterTheLastRoundTheGameIsFinishedWithTotalsAndWinner() {
        started()
        for (round in 1..3) {
            // the red team guesses 30 cards of each round, the blue team 10
            runBlocking {
                game().cards.sortedBy { it.id }.forEachIndexed { i, card ->
                    repo.updateEntries(card.withHit(round, if (i < 30) TeamColor.RED else TeamColor.BLUE))
                }
            }
            reviewVm().onContinue()
            await { game().takeIf { it.status == GameStatus.FINISHED || it.gameTurn!!.round > round } }
        }
        assertEquals(GameStatus.FINISHED, game().status)
        val score = GameAdminViewModel(session, repo, resources)
        val rows = await { (score.uiState.value as ScoreUiModel).takeIf { it.endGame } }.scoreList as List<*>
        val teams = rows.filterIsInstance<ScoreItem.TeamScore>().associateBy { it.teamName }
        assertEquals(90, teams["Red team"]!!.totalScore)
        assertEquals(listOf(true, false), listOf(teams["Red team"]!!.isWinner, teams["Blue team"]!!.isWinner))
    }

    @Test
    fun quittingMarksTheGameCanceled() {
        val game = started()
        val vm = GameDetailViewModel(analytics, repo, SavedStateHandle(mapOf("gameId" to game.id)))
        runBlocking { ExitGameSuspendLambda(vm)() }
        assertEquals(GameStatus.CANCELED, game().status)
    }
}

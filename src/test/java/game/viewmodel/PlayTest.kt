/*
 * Robolectric tests of play on GameFixture: a hit marks a card for the round, a miss in the turn
 * review clears it, and the timer reaching zero moves the turn into review. turnVm cancels the
 * view model's own timer, so only the test's TurnTimerTask run changes the countdown.
 */
package game.viewmodel

import com.talnolin.meltefen.game.R
import game.TurnStatus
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
        // With remainingTime at 1, one run of the task takes the counter to zero.
        vm.counterState.value = vm.counterState.value.copy(remainingTime = 1)
        TurnTimerTask(vm).run()
        await { game().gameTurn!!.status.takeIf { it == TurnStatus.REVIEW } }
        assertEquals(R.id.action_game_to_turn_review, await { navigation(vm) }.actionId)
    }
}

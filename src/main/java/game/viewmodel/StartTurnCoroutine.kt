/*
 * Starts a turn by playing the start sound, marking the turn ONGOING and firing the countdown
 * event. It then replaces viewModel.timer with a TurnTimerTask that ticks every second after a
 * one-second delay.
 */
package game.viewmodel

import app.lifecycle.Event
import kotlinx.coroutines.flow.update
import java.util.Timer

class StartTurnCoroutine(
    private val viewModel: GameViewModel
) {
    suspend fun run() {
        viewModel.soundManager.play(R.raw.start)
        viewModel.updateGameTurn(SetOngoingState)
        viewModel.startCountDownEvent.update { Event(true) }
        viewModel.timer = Timer("GameTimer", false).apply {
            schedule(TurnTimerTask(viewModel), 1000L, 1000L)
        }
    }
}

/*
 * Runs on each timer tick. It lowers the counter's remaining time by one and ends the turn at zero
 * or below. Otherwise it saves the new time in a coroutine and plays a warning sound near the end.
 */
package game.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.TimerTask

class TurnTimerTask(private val viewModel: GameViewModel) : TimerTask() {
    override fun run() {
        val countState = viewModel.counterState.value
        val count = countState.remainingTime - 1
        viewModel.counterState.update { it.copy(remainingTime = count) }
        // For example, remainingTime 1 gives count 0, which finishes the turn instead of saving 0.
        if (count <= 0) {
            viewModel.finishTurn()
        } else {
            viewModel.viewModelScope.launch {
                TurnTimeUpdateCoroutine(viewModel, count).run()
            }
            // Played once when five or fewer seconds remain; the stream id in soundId blocks repeats.
            if (count <= 5 && viewModel.soundId == 0) {
                viewModel.soundId =
                    viewModel.soundManager.play(R.raw.timer_start)
            }
        }
    }
}

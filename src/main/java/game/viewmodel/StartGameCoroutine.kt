package game.viewmodel

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import com.talnolin.meltefen.R
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

class StartGameCoroutine(
    private val viewModel: NewGameViewModel
) {
    /**
     * Requires at least one deck and two players per team; otherwise it shows a message and does
     * not start.
     */
    suspend fun run() {
        viewModel.gameFlow.firstOrNull()?.run {
            if (decksSelected.isEmpty()) {
                viewModel.showMessage(R.string.game_not_enough_cards)
                return
            }
            for (team in teams) {
                if (team.players.size < 2) {
                    viewModel.showMessage(R.string.game_not_enough_players)
                    return
                }
            }
            // Sets started to false while startedFlow becomes true, then starts the game, logs the
            // chosen deck ids and opens the game screen.
            viewModel.started = false
            viewModel.startedFlow.update { true }
            viewModel.gameStarter.startGame(this)
            Bundle().apply {
                putStringArray("decks_id", decksSelected.toTypedArray())
            }.also {
                viewModel.analytics.logEvent("start_game", it)
            }
            viewModel.navigate(ActionOnlyNavDirections(R.id.action_to_Game))
        }
    }
}

package game.viewmodel

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import com.talnolin.meltefen.R
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update

class StartGameCoroutine(
    private val viewModel: GameSetupViewModel
) {
    /**
     * Requires at least one deck and two players per team; otherwise it shows a message and does
     * not start.
     */
    suspend fun run() {
        viewModel.gameState.firstOrNull()?.run {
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
            // Stops the draft check (the game turns ONGOING) and shows loading, then starts the
            // game, logs the chosen deck ids and opens the game screen.
            viewModel.awaitingFirstGame = false
            viewModel.mutableLoadingState.update { true }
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

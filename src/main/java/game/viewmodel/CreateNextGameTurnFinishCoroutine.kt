package game.viewmodel

import androidx.navigation.ActionOnlyNavDirections
import com.talnolin.meltefen.game.R
import game.GameStatus

class CreateNextGameTurnFinishCoroutine(val viewModel: TurnReviewViewModel)

// Marks the game as finished, logs the end of the game and moves on.
suspend fun CreateNextGameTurnFinishCoroutine.invoke() {
    /**
     * Throws if no game is selected.
     */
    viewModel.repository.updateGameStatus(
        viewModel.selectedGameId!!,
        GameStatus.FINISHED
    )

    /**
     * cancel is false because the game reached its normal end.
     */
    viewModel.analytics.logEvent("end_game") {
        putBoolean("cancel", false)
    }
    viewModel.navigate(ActionOnlyNavDirections(R.id.action_game_finished))
}

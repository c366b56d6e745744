package game.viewmodel

import androidx.navigation.ActionOnlyNavDirections
import com.talnolin.meltefen.game.R
import model.GameTurnPending

class CreateNextGameTurnFirstCoroutine(val viewModel: TurnReviewViewModel)

// Hands the next team on to its following player, saves the turn and moves on.
suspend fun CreateNextGameTurnFirstCoroutine.invoke(pendingTurn: GameTurnPending) {
    val next =
        viewModel.nextTeam

    /**
     * Wraps round, so with 3 players, index 2 becomes 0. An empty players list throws
     * ArithmeticException.
     */
    val nextPlayerIndex =
        (next.nextPlayer + 1) % next.players.size

    viewModel.repository.updateRoundStatus(
        next.teamId,
        nextPlayerIndex
    )

    /**
     * Throws if no game is selected.
     */
    val gameId =
        viewModel.selectedGameId!!

    viewModel.repository.insertBatch(gameId, pendingTurn)

    /**
     * Navigation happens only after both writes finish.
     */
    viewModel.navigate(ActionOnlyNavDirections(R.id.action_next_turn))
}

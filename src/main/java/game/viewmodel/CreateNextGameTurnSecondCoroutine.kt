package game.viewmodel

import androidx.navigation.ActionOnlyNavDirections
import com.talnolin.meltefen.game.R
import game.GameTurn

class CreateNextGameTurnSecondCoroutine(val viewModel: TurnReviewViewModel)

// Hands the next team on to its following player, saves the turn and moves on.
suspend fun CreateNextGameTurnSecondCoroutine.invoke(pendingTurn: GameTurn) {
    val next = viewModel.nextTeam

    /**
     * With 4 players, index 0 becomes 1 and index 3 wraps back to 0.
     */
    val nextPlayerIndex = (next.nextPlayer + 1) % next.players.size

    viewModel.repository.gameDao.updateTeamNextPlayer(
        next.id,
        nextPlayerIndex
    )

    /**
     * Throws if no game is selected.
     */
    val gameId =
        viewModel.selectedGameId!!

    viewModel.repository.saveTurn(gameId, pendingTurn)

    viewModel.navigate(ActionOnlyNavDirections(R.id.action_next_turn))
}

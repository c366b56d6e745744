package game.viewmodel

import androidx.navigation.ActionOnlyNavDirections
import com.talnolin.meltefen.game.R
import game.GameTurn
import game.TurnStatus

class CreateNextGameTurnFirstCoroutine(val viewModel: TurnReviewViewModel)

// Hands the next team on to its following player, saves the turn and moves on.
suspend fun CreateNextGameTurnFirstCoroutine.invoke(pendingTurn: GameTurn) {
    val next =
        viewModel.nextTeam

    /**
     * Wraps round, so with 3 players, index 2 becomes 0. An empty players list throws
     * ArithmeticException.
     */
    val nextPlayerIndex =
        (next.nextPlayer + 1) % next.players.size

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

    /**
     * Navigation happens only after both writes finish.
     */
    viewModel.navigate(ActionOnlyNavDirections(R.id.action_next_turn))
}

/**
 * Continue after the review: the cards not yet guessed in this round go to the next team's player;
 * once all are guessed the next enabled round starts with every card, and after the last round the
 * game ends.
 */
suspend fun TurnReviewViewModel.createNextGameTurn() {
    val game = currentGame ?: return
    val turn = game.gameTurn ?: return
    val player = currentPlayer ?: return
    val config = game.gameConfig
    val left = game.cards.filter { it.getHit(turn.round) == null }.shuffled()
    val round = if (left.isNotEmpty()) turn.round
    else (turn.round + 1..3).firstOrNull { it == 2 && config.roundTwoEnabled || it == 3 && config.roundThreeEnabled }
    val cards = left.ifEmpty { game.cards.shuffled() }
    when {
        round == null -> CreateNextGameTurnFinishCoroutine(this).invoke()
        left.isNotEmpty() -> CreateNextGameTurnFirstCoroutine(this)
            .invoke(GameTurn(cards, player, nextTeam, config.timePerRound, cards.size, round, TurnStatus.LOBBY))
        else -> CreateNextGameTurnSecondCoroutine(this)
            .invoke(GameTurn(cards, player, nextTeam, config.timePerRound, cards.size, round, TurnStatus.LOBBY))
    }
}

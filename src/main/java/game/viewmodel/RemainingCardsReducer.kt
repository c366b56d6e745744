package game.viewmodel

import game.GameTurn

/**
 * Applies the updated remaining cards count to the turn.
 */
class RemainingCardsReducer(
    private val viewModel: GameViewModel
) : (GameTurn) -> GameTurn {
    /**
     * The turn's own count is replaced by the ViewModel's value at the time of the call.
     */
    override fun invoke(turn: GameTurn): GameTurn =
        turn.copy(remainingCards = viewModel.remainingCards)
}

package game.viewmodel

import game.GameTurn
import game.TurnStatus

/**
 * Pure domain transformation triggered when a turn ends.
 */
object ReviewPhaseReducer : (GameTurn) -> GameTurn {
    /**
     * Only the status changes. Cards, round and players are kept.
     */
    override fun invoke(turn: GameTurn): GameTurn =
        turn.copy(status = TurnStatus.REVIEW)
}

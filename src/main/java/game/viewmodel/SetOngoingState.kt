/*
 * Turn update that returns a copy of the turn with status ONGOING.
 */
package game.viewmodel

import game.GameTurn
import game.TurnStatus

object SetOngoingState : (GameTurn) -> GameTurn {
    override fun invoke(turn: GameTurn): GameTurn {
        return turn.copy(status = TurnStatus.ONGOING)
    }
}

package game.viewmodel

import game.GameTurn
import game.TurnStatus

/**
 * Returns a copy of the turn with status ONGOING; other fields are unchanged.
 */
object SetOngoingState : (GameTurn) -> GameTurn {
    override fun invoke(p1: GameTurn): GameTurn {
        return p1.copy(status = TurnStatus.ONGOING)
    }
}

/*
 * Returns a copy of the turn with remainingTime set to seconds.
 */
package game.viewmodel

import game.GameTurn

class SetTimeLeftState(private val seconds: Int) : (GameTurn) -> GameTurn {
    override fun invoke(turn: GameTurn): GameTurn {
        return turn.copy(remainingTime = seconds)
    }
}

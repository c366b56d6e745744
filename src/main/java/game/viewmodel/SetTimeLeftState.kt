package game.viewmodel

import game.GameTurn

/**
 * Returns a copy of the turn with remainingTime set to the given seconds.
 */
class SetTimeLeftState(private val seconds: Int) : (GameTurn) -> GameTurn {
    override fun invoke(p1: GameTurn): GameTurn {
        return p1.copy(remainingTime = seconds)
    }
}

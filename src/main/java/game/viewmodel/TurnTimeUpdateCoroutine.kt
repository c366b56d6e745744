/*
 * Saves the given seconds as the turn's remaining time through updateGameTurn.
 */
package game.viewmodel

class TurnTimeUpdateCoroutine(
    private val viewModel: GameViewModel,
    private val seconds: Int
) {
    suspend fun run() {
        viewModel.updateGameTurn(SetTimeLeftState(seconds))
    }
}

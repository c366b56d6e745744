/*
 * Sets the args game's status to CANCELED, then navigates back once that suspending update
 * returns.
 */
package game.home.viewmodel

import game.GameStatus

class CancelGameCoroutine(
    val viewModel: ContinueGameViewModel
) {
    suspend fun invoke() {
        viewModel.run { gameRepository.updateGameStatus(args.gameId, GameStatus.CANCELED) }
        viewModel.navigateBack()
    }
}

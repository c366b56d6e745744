/*
 * Observes the locale's game, skips null values and feeds each game to GameInfoCollector.
 */
package game.viewmodel

import kotlinx.coroutines.flow.filterNotNull

class RequestGameInfoCoroutine(
    private val viewModel: GameViewModel
) {
    suspend fun run() {
        viewModel.gameRepository.observeGame(viewModel.localeCode)
            .filterNotNull()
            .collect(GameInfoCollector(viewModel))
    }
}

package game.viewmodel

import game.Game
import game.GameStatus

class CheckGameCoroutine(
    private val game: Game?,
    private val viewModel: NewGameViewModel
) {
    /**
     * No game creates a new one; an existing non-draft game is loaded, and a draft is left as is.
     */
    suspend fun run() {
        if (game == null) {
            viewModel.gameRepository.createGame(
                Game.Factory.create(
                    Game.id,
                    viewModel.decksSelected
                )
            )
        } else
            if (game.status != GameStatus.DRAFT)
                viewModel.loadGame(game)
    }
}

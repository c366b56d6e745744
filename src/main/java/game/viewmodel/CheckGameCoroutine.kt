package game.viewmodel

import game.Game
import game.GameStatus
import meltefen.repository.local.newDraftGame

class CheckGameCoroutine(
    private val game: Game?,
    private val viewModel: GameSetupViewModel
) {
    /**
     * No game creates a new one; an existing non-draft game is copied into a new draft, and a
     * draft is left as is.
     */
    suspend fun run() {
        if (game == null) {
            viewModel.gameRepository.newDraftGame(
                Game.Factory.createDefault(
                    Game.FACTORY,
                    viewModel.localeCode
                )
            )
        } else
            if (game.status != GameStatus.DRAFT)
                viewModel.copyGameConfigAndCreateNewDraftGame(game)
    }
}

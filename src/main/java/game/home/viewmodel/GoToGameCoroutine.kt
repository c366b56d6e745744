package game.home.viewmodel

import app.navigation.DeepLink
import app.prefs.getLocale
import kotlinx.coroutines.flow.firstOrNull

class GoToGameCoroutine(
    val viewModel: ContinueGameViewModel
) {
    suspend fun invoke() {
        val pendingGame = viewModel.run { gameRepository.observeGame(session.getLocale().code) }.firstOrNull()
        if (pendingGame != null) {
            // The first two turn phases lead to the lobby, the third to the turn review.
            when (pendingGame.gameTurn?.status?.ordinal) {
                // Any other ordinal matches no branch and does nothing.
                null -> viewModel.navigateBack()
                0,
                1 -> viewModel.navigate(DeepLink.GameLobbyLink.instance, null)
                2 -> viewModel.navigate(DeepLink.GameTurnReviewLink.instance, null)
            }
        }
    }
}

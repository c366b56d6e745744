/*
 * Routes to the screen for the first game observed for the session's locale, taking only one
 * emission; when the flow completes without a game, nothing happens.
 */
package game.home.viewmodel

import app.navigation.DeepLink
import app.prefs.getLocale
import game.TurnStatus
import kotlinx.coroutines.flow.firstOrNull

class GoToGameCoroutine(
    val viewModel: ContinueGameViewModel
) {
    suspend fun invoke() {
        val pendingGame = viewModel.run { gameRepository.observeGame(session.getLocale().code) }.firstOrNull()
        if (pendingGame != null) {
            // The first two turn phases lead to the lobby, the third to the turn review.
            when (pendingGame.gameTurn?.status) {
                // A game with no turn yet sends the user back instead.
                null -> viewModel.navigateBack()
                TurnStatus.LOBBY,
                TurnStatus.ONGOING -> viewModel.navigate(DeepLink.GameLobbyLink.instance, null)
                TurnStatus.REVIEW -> viewModel.navigate(DeepLink.GameTurnReviewLink.instance, null)
            }
        }
    }
}

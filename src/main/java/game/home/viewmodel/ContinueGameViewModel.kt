/*
 * Holds the session, the game repository and the game id taken from saved state, for the
 * continue-game dialog.
 */
package game.home.viewmodel

import androidx.lifecycle.SavedStateHandle
import app.game.ui.ContinueGameDialogFragmentArgs
import app.injection.GameRepository
import app.session.AppSession
import app.ui.base.BaseViewModel

/** Continue-game dialog: its buttons run GoToGameCoroutine and CancelGameCoroutine. */
class ContinueGameViewModel(
    val session: AppSession,
    val gameRepository: GameRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Throws at creation if saved state has no "gameId" value, so the dialog must be opened with
     * that argument.
     */
    val args = ContinueGameDialogFragmentArgs(requireNotNull(savedStateHandle.get<Long>("gameId")))
}

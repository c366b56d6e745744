package game.viewmodel

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.bridge.DispatchAdapter
import app.game.navigation.GoToPlayerSelectionAction
import app.injection.GameRepository
import app.game.sync.GameSync
import app.prefs.getLocale
import app.session.AppSession
import app.ui.base.BaseViewModel
import model.deck.LockState
import game.Game
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import meltefen.repository.local.newDraftGame

class GameSetupViewModel(
    appSession: AppSession,
    val analytics: AnalyticsTracker,
    val gameRepository: GameRepository,
    private val sessionDataSource: DispatchAdapter,
    val gameStarter: GameSync
) : BaseViewModel() {

    /**
     * The locale id doubles as the game id for reading, creating and saving the game.
     */
    val playerId = appSession.getLocale().code
    /**
     * Guards the one-time snapshot; only the first game emitted by the observed flow clears it.
     */
    var isLoading = true

    @JvmField
    val scoreState = gameRepository.observeGame(playerId)
        .onEach { game ->
            // Store the snapshot once, on the first emitted game
            if (isLoading) {
                isLoading = false
                // The saved game is emitted again by the same flow, but isLoading is already
                // false, so it is not saved a second time.
                CheckGameCoroutine(game, this).run()
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = Game.Factory.createDefault(Game.FACTORY, playerId)
        )

    /**
     * True while StartGameCoroutine starts the game; the screen shows it as loading.
     */
    val mutableScoreState = MutableStateFlow(false)

    @JvmField
    val scoreStateFlow: StateFlow<Boolean> = mutableScoreState

    suspend fun loadGame(game: Game) {
        // Drop the decks whose session is locked from the selection
        val lockedRemoved = updateGameConfigLockedPlayers(game.decksSelected)
        // Team values keyed by team color
        val decksWithCards = game.teams.associate { it.color to it.players }
        // Rebuilt from the first emitted game: selection minus locked decks, team players keyed by
        // color, same config.
        val updatedGame = Game.Factory.create(
            playerId,
            lockedRemoved,
            decksWithCards,
            game.gameConfig
        )
        gameRepository.newDraftGame(updatedGame)
    }

    fun onTeamClicked(teamId: Long) {
        navigate(GoToPlayerSelectionAction(teamId))
    }

    /**
     * Returns the selected decks without the ones whose session is locked.
     */
    suspend fun updateGameConfigLockedPlayers(
        decksSelection: Set<String>
    ): Set<String> {
        // Takes only the current sessions via first(); later lock changes do not affect this
        // result.
        val locked = sessionDataSource.getByLocale(playerId).first()
            .filter { it.availability == LockState.LOCKED }
            .map { it.id }
            .toSet()
        // Example: selection {a, b, c} with b locked gives {a, c}.
        return if (locked.isEmpty()) decksSelection.toSet() else decksSelection - locked
    }


}

package game.viewmodel

import androidx.lifecycle.viewModelScope
import app.deck.local.DeckSessionLocalDataSource
import app.game.navigation.GoToPlayerSelectionAction
import app.injection.GameRepository
import app.player.local.PlayerLocalDataSource
import app.prefs.getLocale
import app.score.ScoreRepository
import app.session.AppSession
import app.ui.base.ActionHandler
import deck.LockState
import game.Game
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

class GameSetupViewModel(
    appSession: AppSession,
    private val scoreRepository: ScoreRepository,
    private val gameRepository: GameRepository,
    private val sessionDataSource: DeckSessionLocalDataSource,
    private val playerSource: PlayerLocalDataSource
) : ActionHandler() {

    /**
     * The locale id doubles as the game id for reading, creating and saving the game.
     */
    private val playerId = appSession.getLocale().id
    /**
     * Guards the one-time snapshot; only the first game emitted by the observed flow clears it.
     */
    private var isLoading = true

    private val scoreState = gameRepository.observeGame(playerId)
        .onEach { game ->
            // Store the snapshot once, on the first emitted game
            if (isLoading) {
                isLoading = false
                // The saved game is emitted again by the same flow, but isLoading is already
                // false, so it is not saved a second time.
                saveGameSnapshot(game)
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = Game.Factory.create(playerId)
        )

    /**
     * Nothing in this class ever sets this, so validState stays false.
     */
    private val mutableScoreState = MutableStateFlow(false)

    internal val validState: StateFlow<Boolean> = mutableScoreState

    private suspend fun saveGameSnapshot(game: Game) {
        // Drop the decks whose session is locked from the selection
        val lockedRemoved = updateGameConfigLockedPlayers(game.decksSelected)
        // Team values keyed by team color
        val decksWithCards = game.teams.associate { it.color to it.players }
        // Rebuilt from the first emitted game: selection minus locked decks, team players keyed by
        // color, same config.
        val updatedGame = Game.Factory.create(
            id = playerId,
            decks = lockedRemoved,
            decksWithPlayers = decksWithCards,
            gameConfig = game.gameConfig
        )
        gameRepository.saveGame(updatedGame)
    }

    internal fun updateTimeLeft(teamId: Long) {
        handle(GoToPlayerSelectionAction(teamId))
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
            .filter { it.lockState == LockState.LOCKED }
            .map { it.deckId }
            .toSet()
        // Example: selection {a, b, c} with b locked gives {a, c}.
        return if (locked.isEmpty()) decksSelection.toSet() else decksSelection - locked
    }


}

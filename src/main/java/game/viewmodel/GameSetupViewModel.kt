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
    private val deckStore: DispatchAdapter,
    val gameStarter: GameSync
) : BaseViewModel() {

    /**
     * The locale id doubles as the game id for reading, creating and saving the game.
     */
    val localeCode = appSession.getLocale().code
    /**
     * Guards the one-time snapshot; only the first game emitted by the observed flow clears it.
     */
    var awaitingFirstGame = true

    @JvmField
    val gameState = gameRepository.observeGame(localeCode)
        .onEach { game ->
            // Store the snapshot once, on the first emitted game
            if (awaitingFirstGame) {
                awaitingFirstGame = false
                // The saved game is emitted again by the same flow, but awaitingFirstGame is already
                // false, so it is not saved a second time.
                CheckGameCoroutine(game, this).run()
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = Game.Factory.createDefault(Game.FACTORY, localeCode)
        )

    /**
     * True while StartGameCoroutine starts the game; the screen shows it as loading.
     */
    val mutableLoadingState = MutableStateFlow(false)

    @JvmField
    val loadingStateFlow: StateFlow<Boolean> = mutableLoadingState

    suspend fun copyGameConfigAndCreateNewDraftGame(game: Game) {
        // Drop the locked decks from the selection
        val lockedRemoved = removeLockedDecks(game.decksSelected)
        // Team values keyed by team color
        val teamPlayers = game.teams.associate { it.color to it.players }
        // Rebuilt from the first emitted game: selection minus locked decks, team players keyed by
        // color, same config.
        val updatedGame = Game.Factory.create(
            localeCode,
            lockedRemoved,
            teamPlayers,
            game.gameConfig
        )
        gameRepository.newDraftGame(updatedGame)
    }

    fun onTeamClicked(teamId: Long) {
        navigate(GoToPlayerSelectionAction(teamId))
    }

    /**
     * Returns the selected decks without the locked ones.
     */
    suspend fun removeLockedDecks(
        selectedDecks: Set<String>
    ): Set<String> {
        // Takes only the current decks via first(); later lock changes do not affect this
        // result.
        val locked = deckStore.getByLocale(localeCode).first()
            .filter { it.availability == LockState.LOCKED }
            .map { it.id }
            .toSet()
        // Example: selection {a, b, c} with b locked gives {a, c}.
        return if (locked.isEmpty()) selectedDecks.toSet() else selectedDecks - locked
    }


}

package game.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.adapter.ValueHolder
import app.analytics.DataProvider
import app.injection.GameRepository
import app.prefs.getLocale
import app.ui.base.ActionHandler
import app.session.AppSession
import game.Game
import game.GameCard
import game.GameTurn
import game.ui.CounterState
import game.ui.StaticGameUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Timer
import app.consent.Event
import sound.SoundManager

/**
 * ViewModel of the game screen.
 *
 * It keeps the turn of the current game up to date, plays the
 * turn sounds and navigates on once a turn is finished.
 */
class GameViewModel(
    private val resources: ValueHolder,
    private val soundManager: SoundManager,
    notifications: DataProvider,
    private val gameRepository: GameRepository,
    appSession: AppSession
) : ActionHandler() {
    val localeCode = getLocale(appSession).value
    private val _reviewState = MutableStateFlow(StaticGameUiModel.DEFAULT)
    val reviewStateFlow: StateFlow<StaticGameUiModel> get() = _reviewState
    private val _remainingCardsState = MutableStateFlow(CounterState.DEFAULT)
    val remainingCardsStateFlow: StateFlow<CounterState> get() = _remainingCardsState
    private val _startCountDownEvent = MutableStateFlow(Event(false))
    val startCountDownEventFlow: StateFlow<Event<Boolean>> get() = _startCountDownEvent
    private val _finishTurnEvent = MutableStateFlow(Event(false))
    val finishTurnEventFlow: StateFlow<Event<Boolean>> get() = _finishTurnEvent

    private var currentGame: Game? = null
    private var currentCard: GameCard? = null
    var remainingCards = 0
    private var turnTimer: Timer? = null
    private var soundId = 0

    /**
     * Loading is tied to viewModelScope, so it is cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            LoadGameSuspendLambda(this@GameViewModel)()
        }
    }

    override fun onCleared() {
        // The Timer runs outside viewModelScope and has to be cancelled here.
        turnTimer?.cancel()
    }

    fun finishTurn() {
        // A soundId of 0 means no sound is playing. It is reset so a stale stream is not stopped
        // again.
        if (soundId != 0) {
            soundManager.soundPool.value.stop(soundId)
            soundId = 0
        }
        soundManager.play(R.raw.card_hit_sound)
        turnTimer?.cancel()

        // Navigation waits until the turn is persisted. An exception there skips it.
        viewModelScope.launch {
            applyGameUpdate(ReviewPhaseReducer)
            sendAction(ActionOnlyNavDirections(R.id.action_game_to_turn_review))
        }
    }

    fun updateRemainingCards() {
        // This is decremented before formatting, so the text shows the new count.
        remainingCards--
        _remainingCardsState.update { currentState ->
            currentState.copy(
                remainingCards = resources.getFormattedString(R.string.remaining_cards_count, remainingCards)
            )
        }
        viewModelScope.launch {
            // The reducer reads remainingCards when it runs, not when it is launched.
            applyGameUpdate(RemainingCardsReducer(this@GameViewModel))
        }
    }

    private suspend fun applyGameUpdate(
        reducer: (GameTurn) -> GameTurn
    ) {
        // Updates are dropped until a game with a turn is loaded.
        val game = currentGame ?: return
        val turn = game.gameTurn ?: return

        val newTurn = reducer(turn)
        // The local copy changes before persisting, so later reducers build on it even if
        // persistTurn fails.
        currentGame = game.copy(gameTurn = newTurn)
        gameRepository.persistTurn(game.id, newTurn)
    }
}

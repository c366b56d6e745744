/*
 * Drives the game screen with state flows for the turn, the card counter and one-shot countdown
 * and finish events. Game loading starts when the view model is created. Both turn changes, the
 * review phase in finishTurn and the card count in updateRemainingCards, pass a reducer to
 * updateGameTurn. That method updates the cached game first and then saves the new turn through
 * the repository. The timer and the tracked sound stream are shared between these calls and are
 * stopped when the turn finishes or the view model is cleared.
 */
package game.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import app.adapter.ValueHolder
import analytics.AnalyticsTracker
import app.injection.GameRepository
import app.prefs.getLocale
import app.ui.base.BaseViewModel
import app.session.AppSession
import game.Game
import game.GameCard
import game.GameTurn
import game.ui.MutableGameUiModel
import game.ui.StaticGameUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Timer
import app.lifecycle.Event
import sound.SoundManager

/**
 * ViewModel of the game screen.
 *
 * It keeps the turn of the current game up to date, plays the
 * turn sounds and navigates on once a turn is finished.
 */
class GameViewModel(
    val resources: ValueHolder,
    @JvmField val soundManager: SoundManager,
    analytics: AnalyticsTracker,
    val gameRepository: GameRepository,
    appSession: AppSession
) : BaseViewModel() {
    val localeCode = appSession.getLocale().code
    val turnState = MutableStateFlow(StaticGameUiModel.DEFAULT)
    val turnStateFlow: StateFlow<StaticGameUiModel> get() = turnState
    @JvmField
    val counterState = MutableStateFlow(MutableGameUiModel.DEFAULT)
    val remainingCardsStateFlow: StateFlow<MutableGameUiModel> get() = counterState
    val startCountDownEvent = MutableStateFlow(Event(false))
    val startCountDownEventFlow: StateFlow<Event<Boolean>> get() = startCountDownEvent
    val finishTurnEvent = MutableStateFlow(Event(false))
    val finishTurnEventFlow: StateFlow<Event<Boolean>> get() = finishTurnEvent

    var game: Game? = null
    var currentCard: GameCard? = null
    var remainingCards = 0
    var round = 0
    var timer: Timer? = null
    var soundId = 0

    /**
     * Loading runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            RequestGameInfoCoroutine(this@GameViewModel).run()
        }
    }

    override fun onCleared() {
        timer?.cancel()
    }

    fun finishTurn() {
        // A soundId of 0 means no stream is tracked. Resetting it keeps a later call from stopping
        // the same stream again.
        if (soundId != 0) {
            soundManager.soundPool.stop(soundId)
            soundId = 0
        }
        soundManager.play(R.raw.card_hit_sound)
        timer?.cancel()

        // Navigation waits for saveTurn to return. If saving throws, the screen does not move on
        // to the review.
        viewModelScope.launch {
            updateGameTurn(ReviewPhaseReducer)
            navigate(ActionOnlyNavDirections(R.id.action_game_to_turn_review))
        }
    }

    fun updateRemainingCards() {
        // The count is decremented before the coroutine starts, so RemainingCardsReducer reads the
        // new value: 5 becomes 4, and both the counter text and the saved turn show 4. There is no
        // lower bound.
        remainingCards--
        counterState.update { currentState ->
            currentState.copy(
                remainingCards = resources.getFormattedString(R.string.remaining_cards_count, remainingCards)
            )
        }
        viewModelScope.launch {
            updateGameTurn(RemainingCardsReducer(this@GameViewModel))
        }
    }

    suspend fun updateGameTurn(
        reducer: (GameTurn) -> GameTurn
    ) {
        // Calls made before a game with a turn is loaded are silently dropped.
        val game = game ?: return
        val turn = game.gameTurn ?: return

        val newTurn = reducer(turn)
        // The local copy changes before persisting, so later reducers build on it even if
        // saveTurn fails.
        this.game = game.copy(gameTurn = newTurn)
        gameRepository.saveTurn(game.id, newTurn)
    }
}

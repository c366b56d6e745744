/*
 * Turns the review screen's taps into coroutines in viewModelScope, so they end when the model is
 * cleared. uiState is collected from the game flow for the session's locale and starts with empty
 * texts and no cards until the first emission. onHit and onMiss each hand the tapped card to their
 * own coroutine, and onContinue launches the step that creates the next turn. The sound player is
 * stopped, released and cleared once, in the constructor.
 */
package game.viewmodel;

import analytics.AnalyticsTracker;
import android.media.MediaPlayer;
import androidx.lifecycle.ViewModelKt;
import app.adapter.ValueHolder;
import app.injection.GameRepository;
import app.menu.MenuStateFlow;
import app.prefs.PrefsKt;
import app.session.AppSession;
import sound.SoundManager;
import app.ui.action.ActionListener;
import app.ui.base.BaseViewModel;
import game.Game;
import game.GamePlayer;
import game.Team;
import game.ui.TurnReviewCardUiModel;
import game.ui.TurnReviewUiModel;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds the turn review state from the session-keyed repository flow and silences any leftover
 * sound on creation.
 */
public final class TurnReviewViewModel extends BaseViewModel implements ActionListener {

    public final AnalyticsTracker analytics;

    public final GameRepository repository;

    public final ValueHolder resources;

    public Game currentGame;

    public final StateFlow uiState;

    public GamePlayer currentPlayer;

    public Team currentTeam;

    public Team nextTeam;

    public Long selectedGameId;

    public TurnReviewViewModel(ValueHolder resources, SoundManager soundManager, AnalyticsTracker analytics, GameRepository gameRepository, AppSession appSession) {
        Intrinsics.checkNotNullParameter(appSession, "appSession");
        Intrinsics.checkNotNullParameter(soundManager, "soundManager");
        this.analytics = analytics;
        this.repository = gameRepository;
        this.resources = resources;
        // The flow is keyed by the locale code from the session preferences.
        Flow gameFlow = gameRepository.observeGame(PrefsKt.getLocale(appSession).code);
        // The collector takes the game flow and this model so emitted state can read the
        // current selections.
        MenuStateFlow reviewFlow = new MenuStateFlow(gameFlow, this);
        // Eagerly starts collecting at once and keeps collecting until viewModelScope is
        // cancelled, so the screen reads a current state as soon as it binds.
        this.uiState = FlowKt.stateIn(reviewFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(), new TurnReviewUiModel("", "", "", "", EmptyList.INSTANCE));
        // Stop whatever sound is still playing
        MediaPlayer mediaPlayer = soundManager.mediaPlayer;
        // The player is stopped before being released. Nulling the field afterwards keeps later
        // code from reusing a released player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        soundManager.mediaPlayer = null;
    }

    @Override
    public void onHit(TurnReviewCardUiModel card) {
        // Each tap launches its own coroutine, and nothing here orders two quick taps against each
        // other.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> OnHitCoroutineKt.invoke(new OnHitCoroutine(this), card, c));
    }

    @Override
    public void onMiss(TurnReviewCardUiModel card) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> OnMissCoroutineKt.invoke(new OnMissCoroutine(this), card, c));
    }

    /** Continue: the next player's turn, the next round, or the end of the game. */
    public void onContinue() {
        // The coroutine receives this model and decides between the next player's turn, the next
        // round and the end of the game.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> CreateNextGameTurnFirstCoroutineKt.createNextGameTurn(this, c));
    }
}

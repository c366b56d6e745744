/*
 * View model that exposes the lobby UI state for the session's locale as a StateFlow, built from
 * the repository's game stream through MenuStateFlow. On construction it also stops and releases
 * the sound manager's current media player.
 */
package game.viewmodel;

import android.media.MediaPlayer;
import androidx.lifecycle.ViewModelKt;
import app.adapter.ValueHolder;
import app.injection.GameRepository;
import app.menu.MenuStateFlow;
import app.prefs.PrefsKt;
import app.session.AppSession;
import sound.SoundManager;
import app.ui.base.BaseViewModel;
import game.ui.GameLobbyUiModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class MenuViewModel extends BaseViewModel {

    public final ValueHolder resources;

    public final StateFlow uiState;

    /**
     * Starts null and is not set in this class.
     */
    public Long selectedGameId;

    public MenuViewModel(AppSession appSession, GameRepository gameRepository, SoundManager soundManager, ValueHolder resources) {
        Intrinsics.checkNotNullParameter(appSession, "appSession");
        Intrinsics.checkNotNullParameter(soundManager, "soundManager");
        this.resources = resources;
        Flow gameFlow = gameRepository.observeGame(PrefsKt.getLocale(appSession).code);
        MenuStateFlow menuStateFlow = new MenuStateFlow(gameFlow, this);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Collected eagerly in the view model's scope; six empty strings fill the GameLobbyUiModel
        // until the first value arrives.
        this.uiState = FlowKt.stateIn(menuStateFlow, scope, SharingStarted.Companion.getEagerly(), new GameLobbyUiModel("", "", "", "", "", ""));
        // Stop whatever sound is still playing
        MediaPlayer mediaPlayer = soundManager.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Cleared even when it was already null, so no later code reaches a released player
        // through this field.
        soundManager.mediaPlayer = null;
    }
}

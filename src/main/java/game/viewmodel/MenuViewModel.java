package game.viewmodel;

import android.media.MediaPlayer;
import app.adapter.ValueHolder;
import app.dispatch.DispatcherHolder;
import app.injection.GameRepository;
import app.menu.MenuStateFlow;
import app.prefs.PrefsKt;
import app.session.AppSession;
import app.sound.SoundManager;
import app.task.Task2;
import app.ui.base.ActionHandler;
import game.state.MenuUiState;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds the menu state from the session-keyed flow and stops any sound left playing by the
 * previous screen.
 */
public final class MenuViewModel extends ActionHandler {

    public final ValueHolder sessionState;

    public final StateFlow uiState;

    public Long selectedGameId;

    public MenuViewModel(AppSession appSession, GameRepository gameRepository, SoundManager soundManager, ValueHolder sessionStateHolder) {
        Intrinsics.e(appSession, "appSession");
        Intrinsics.e(soundManager, "soundManager");
        this.sessionState = sessionStateHolder;
        Task2 sessionFlow = gameRepository.observe(PrefsKt.getPrefs(appSession).key);
        MenuStateFlow menuStateFlow = new MenuStateFlow(sessionFlow, this);
        CoroutineScope scope = A0.h_2.o(this);
        v8.c_2 dispatcher = DispatcherHolder.dispatcher;
        // Six empty strings are the placeholder state until the menu flow emits.
        this.uiState = A8.a0_2.h(menuStateFlow, scope, new MenuUiState("", "", "", "", "", ""));
        // Stop whatever sound is still playing
        MediaPlayer mediaPlayer = soundManager.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        soundManager.mediaPlayer = null;
    }
}

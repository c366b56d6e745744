package game.viewmodel;

import android.media.MediaPlayer;
import app.adapter.ValueHolder;
import app.dispatch.DispatcherHolder;
import app.injection.GameRepository;
import app.prefs.PrefsKt;
import app.session.AppSession;
import app.sound.SoundManager;
import app.task.Task2;
import app.ui.action.ActionListener;
import app.ui.base.ActionHandler;
import game.Game;
import game.GamePlayer;
import game.Team;
import game.state.GameUiState;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Builds the game setup state from the session-keyed repository flow and silences any leftover
 * sound on creation.
 */
public final class GameSetupViewModel extends ActionHandler implements ActionListener {

    public final Task2 repository;

    public final GameRepository useCases;

    public final ValueHolder sessionState;

    public Game currentGame;

    public final StateFlow uiState;

    public GamePlayer currentDeck;

    public Team firstPlayer;

    public Team secondPlayer;

    public Long selectedGameId;

    public GameSetupViewModel(ValueHolder sessionStateHolder, SoundManager soundManager, Task2 repository, GameRepository gameRepository, AppSession appSession) {
        Intrinsics.e(appSession, "appSession");
        Intrinsics.e(soundManager, "soundManager");
        this.repository = repository;
        this.useCases = gameRepository;
        this.sessionState = sessionStateHolder;
        Task2 sessionFlow = gameRepository.observe(PrefsKt.getPrefs(appSession).key);
        // The collector takes the session flow and this model so emitted state can read the
        // current selections.
        A8.D_2 stateCollector = new A8.D_2(3, sessionFlow, this);
        CoroutineScope scope = A0.h_2.o(this);
        v8.c_2 dispatcher = DispatcherHolder.dispatcher;
        EmptyList emptyList = EmptyList.INSTANCE;
        // Empty strings and an empty list are the placeholder state shown until the first
        // emission.
        this.uiState = A8.a0_2.h(stateCollector, scope, new GameUiState("", "", "", "", emptyList));
        // Stop whatever sound is still playing
        MediaPlayer mediaPlayer = soundManager.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        soundManager.mediaPlayer = null;
    }
}

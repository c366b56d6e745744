package game.viewmodel;

import app.adapter.ValueHolder;
import app.injection.GameRepository;
import app.prefs.PrefsKt;
import app.session.AppSession;
import app.task.Task2;
import app.ui.base.ActionHandler;
import game.state.ListUiState;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Exposes a list state that starts as an empty list with the flag false until the session-keyed
 * source emits.
 */
public final class GameAdminViewModel extends ActionHandler {

    public final ValueHolder sessionState;

    public final StateFlow uiState;

    public GameAdminViewModel(AppSession appSession, GameRepository loginAdminUseCase, ValueHolder sessionStateHolder) {
        Intrinsics.e(appSession, "appSession");
        this.sessionState = sessionStateHolder;
        Task2 sessionFlow = loginAdminUseCase.observe(PrefsKt.getPrefs(appSession).key);
        GameRepository source = new GameRepository(sessionFlow, this);
        CoroutineScope scope = A0.h_2.o(this);
        EmptyList emptyList = EmptyList.INSTANCE;
        // The initial value is shown before the first emission, so the screen never sees a null
        // state.
        this.uiState = A8.a0_2.h(source, scope, new ListUiState(emptyList, false));
    }
}

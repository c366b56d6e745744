/*
 * View model that turns the repository's game stream for the session's locale code into a
 * StateFlow through MenuStateFlow, shared in the view model's scope.
 */
package game.viewmodel;

import androidx.lifecycle.ViewModelKt;
import app.adapter.ValueHolder;
import app.injection.GameRepository;
import app.menu.MenuStateFlow;
import app.prefs.PrefsKt;
import app.session.AppSession;
import app.ui.base.BaseViewModel;
import game.ui.ScoreUiModel;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class GameAdminViewModel extends BaseViewModel {

    public final ValueHolder resources;

    public final StateFlow uiState;

    public GameAdminViewModel(AppSession appSession, GameRepository gameRepository, ValueHolder resources) {
        Intrinsics.checkNotNullParameter(appSession, "appSession");
        this.resources = resources;
        Flow gameFlow = gameRepository.observeGame(PrefsKt.getLocale(appSession).code);
        MenuStateFlow scoreFlow = new MenuStateFlow(gameFlow, this);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Collection starts eagerly at construction and continues while the scope lives;
        // subscribers see the empty, false ScoreUiModel until the first value arrives.
        this.uiState = FlowKt.stateIn(scoreFlow, scope, SharingStarted.Companion.getEagerly(), new ScoreUiModel(EmptyList.INSTANCE, false));
    }
}

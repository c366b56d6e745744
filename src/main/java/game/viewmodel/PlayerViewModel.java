/*
 * View model that validates the playerId and gamePlayerId navigation arguments from the saved
 * state and keeps them as DeletePlayerDialogFragmentArgs. It also exposes a StateFlow built from
 * the DAO's stream for that player through MenuStateFlow.
 */
package game.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;
import app.game.navigation.DeletePlayerDialogFragmentArgs;
import app.injection.GameRepository;
import app.menu.MenuStateFlow;
import app.ui.base.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class PlayerViewModel extends BaseViewModel {

    public final GameRepository gameRepository;

    public final DeletePlayerDialogFragmentArgs args;

    public final StateFlow uiState;

    public PlayerViewModel(GameRepository gameRepository, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.gameRepository = gameRepository;
        // Each argument fails with IllegalArgumentException when the key is absent or its value is
        // null; playerId is checked first, so it is the one reported when both are missing.
        if (!savedStateHandle.contains("playerId")) {
            throw new IllegalArgumentException("Required argument \"playerId\" is missing and does not have an android:defaultValue");
        }
        String playerId = (String) savedStateHandle.get("playerId");
        if (playerId == null) {
            throw new IllegalArgumentException("Argument \"playerId\" is marked as non-null but was passed a null value");
        }
        if (!savedStateHandle.contains("gamePlayerId")) {
            throw new IllegalArgumentException("Required argument \"gamePlayerId\" is missing and does not have an android:defaultValue");
        }
        Long boxedGamePlayerId = (Long) savedStateHandle.get("gamePlayerId");
        if (boxedGamePlayerId == null) {
            throw new IllegalArgumentException("Argument \"gamePlayerId\" of type long does not support null values");
        }
        // The null check above ensures this unboxing cannot throw.
        long gamePlayerId = boxedGamePlayerId.longValue();
        this.args = new DeletePlayerDialogFragmentArgs(playerId, gamePlayerId);
        // Observation starts only after both arguments pass, so a bad argument throws before any
        // flow is set up.
        Flow playerFlow = gameRepository.getGameDao().observePlayer(playerId);
        MenuStateFlow nameFlow = new MenuStateFlow(playerFlow, this);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Eager sharing starts collection immediately; the empty string is the value until the
        // stream emits.
        this.uiState = FlowKt.stateIn(nameFlow, scope, SharingStarted.Companion.getEagerly(), "");
    }
}

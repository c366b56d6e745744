package game.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import app.bridge.DispatchAdapter;
import app.deck.repository.GameDao;
import app.dispatch.DispatcherHolder;
import app.game.navigation.DeletePlayerDialogFragmentArgs;
import app.injection.GameRepository;
import app.ui.base.ActionHandler;
import app.util.ObservableMapper;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class PlayerViewModel extends ActionHandler {

    public final GameRepository useCases;

    public final DeletePlayerDialogFragmentArgs playerKey;

    public final StateFlow uiState;

    /**
     * Both navigation arguments must be present and non-null, otherwise construction fails with
     * IllegalArgumentException.
     */
    public PlayerViewModel(GameRepository gameRepository, SavedStateHandle savedStateHandle) {
        Intrinsics.e(savedStateHandle, "savedStateHandle");
        this.useCases = gameRepository;
        Map arguments = savedStateHandle.a;
        // A key present with a null value passes this check, so the null check below is still
        // needed.
        if (!arguments.containsKey("playerId")) {
            throw new IllegalArgumentException("Required argument \"playerId\" is missing and does not have an android:defaultValue");
        }
        String playerId = (String) savedStateHandle.b("playerId");
        if (playerId == null) {
            throw new IllegalArgumentException("Argument \"playerId\" is marked as non-null but was passed a null value");
        }
        if (!arguments.containsKey("gamePlayerId")) {
            throw new IllegalArgumentException("Required argument \"gamePlayerId\" is missing and does not have an android:defaultValue");
        }
        // The stored value is a boxed Long; unboxing a null would throw, hence the explicit check
        // first.
        Long l = (Long) savedStateHandle.b("gamePlayerId");
        if (l == null) {
            throw new IllegalArgumentException("Argument \"gamePlayerId\" of type long does not support null values");
        }
        long gamePlayerId = l.longValue();
        DeletePlayerDialogFragmentArgs deletePlayerDialogFragmentArgs = new DeletePlayerDialogFragmentArgs(playerId, gamePlayerId);
        this.playerKey = deletePlayerDialogFragmentArgs;
        // The player is observed by its string id, not by gamePlayerId, which is kept only in the
        // args.
        A8.L_2 playerFlow = ((GameDao) gameRepository.gameDao).observePlayer(playerId);
        ObservableMapper mapper = new ObservableMapper(playerFlow, 8);
        DispatchAdapter adapter = new DispatchAdapter(mapper, 7);
        CoroutineScope scope = A0.h_2.o(this);
        v8.c_2 dispatcher = DispatcherHolder.dispatcher;
        // An empty string is the state until the mapped player flow first emits.
        this.uiState = A8.a0_2.h(adapter, scope, "");
    }
}

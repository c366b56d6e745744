package game.viewmodel;

import androidx.lifecycle.SavedStateHandle;
import app.game.navigation.GameIdArgs;
import app.injection.GameRepository;
import app.task.Task2;
import app.ui.base.ActionHandler;
import kotlin.jvm.internal.Intrinsics;

public final class GameDetailViewModel extends ActionHandler {

    public final Task2 repository;

    public final GameRepository useCases;

    public final GameIdArgs gameKey;

    /**
     * Requires a non-null "gameId" Long in the saved state; a missing key or null value throws
     * IllegalArgumentException.
     */
    public GameDetailViewModel(Task2 repository, GameRepository gameRepository, SavedStateHandle savedStateHandle) {
        Intrinsics.e(savedStateHandle, "savedStateHandle");
        this.repository = repository;
        this.useCases = gameRepository;
        if (!savedStateHandle.a.containsKey("gameId")) {
            throw new IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue");
        }
        Long l = (Long) savedStateHandle.b("gameId");
        if (l == null) {
            throw new IllegalArgumentException("Argument \"gameId\" of type long does not support null values");
        }
        this.gameKey = new GameIdArgs(l.longValue());
    }
}

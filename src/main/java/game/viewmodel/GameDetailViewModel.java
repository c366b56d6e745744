/*
 * View model that keeps analytics and repository references and parses the required navigation
 * argument gameId from the saved state into GameIdArgs.
 */
package game.viewmodel;

import analytics.AnalyticsTracker;
import androidx.lifecycle.SavedStateHandle;
import app.game.navigation.GameIdArgs;
import app.injection.GameRepository;
import app.ui.base.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class GameDetailViewModel extends BaseViewModel {

    public final AnalyticsTracker analytics;

    public final GameRepository repository;

    public final GameIdArgs args;

    public GameDetailViewModel(AnalyticsTracker analytics, GameRepository gameRepository, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
        this.analytics = analytics;
        this.repository = gameRepository;
        // A missing key and a null value both fail with IllegalArgumentException, so construction
        // never yields args without a game id.
        if (!savedStateHandle.contains("gameId")) {
            throw new IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue");
        }
        // The cast assumes the stored value is a Long; another type would throw
        // ClassCastException.
        Long gameId = (Long) savedStateHandle.get("gameId");
        if (gameId == null) {
            throw new IllegalArgumentException("Argument \"gameId\" of type long does not support null values");
        }
        this.args = new GameIdArgs(gameId.longValue());
    }
}

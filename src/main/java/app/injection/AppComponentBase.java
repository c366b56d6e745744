package app.injection;

import app.game.navigation.DeletePlayerDialogFragmentEntryPoint;
import app.game.navigation.ExitGameDialogFragmentEntryPoint;
import app.game.navigation.GameFragmentEntryPoint;
import app.game.navigation.GameLobbyFragmentEntryPoint;
import app.game.navigation.NewGameFragmentEntryPoint;
import app.game.navigation.PlayerSelectionFragmentEntryPoint;
import app.game.navigation.ScoreFragmentEntryPoint;
import app.game.navigation.TurnReviewFragmentEntryPoint;
import app.game.ui.ContinueGameDialogFragmentInjector;
import app.game.ui.CategoryFragmentInjector;
import app.game.ui.RulesFragmentInjector;
import app.hilt.fragment.LauncherFragmentComponent;
import app.hilt.fragment.DialogFragmentComponent;
import app.home.HomeFragmentInjector;
import app.home.StartFragmentInjector;
import app.players.PlayersFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Joins every fragment injector and entry point into one type, so a single component object can
 * serve all of them. ActivityComponentAdapter extends it and delegates getHiltInternalFactoryFactory() to ActivityComponent.
 */
public abstract class AppComponentBase implements
        GeneratedComponent,
        FragmentComponent,
        HomeFragmentInjector,
        StartFragmentInjector,
        DeletePlayerDialogFragmentEntryPoint,
        ExitGameDialogFragmentEntryPoint,
        GameFragmentEntryPoint,
        GameLobbyFragmentEntryPoint,
        NewGameFragmentEntryPoint,
        PlayerSelectionFragmentEntryPoint,
        ScoreFragmentEntryPoint,
        TurnReviewFragmentEntryPoint,
        ContinueGameDialogFragmentInjector,
        CategoryFragmentInjector,
        RulesFragmentInjector,
        DialogFragmentComponent,
        LauncherFragmentComponent,
        PlayersFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint {
}

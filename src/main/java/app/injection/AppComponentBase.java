package app.injection;

import app.game.navigation.DeckFragmentEntryPoint;
import app.game.navigation.ExitGameDialogFragmentEntryPoint;
import app.game.navigation.GameFragmentEntryPoint;
import app.game.navigation.GameLobbyFragmentEntryPoint;
import app.game.navigation.NewGameFragmentEntryPoint;
import app.game.navigation.PlayerSelectionFragmentEntryPoint;
import app.game.navigation.ScoreFragmentEntryPoint;
import app.game.navigation.TurnReviewFragmentEntryPoint;
import app.game.ui.CardFragmentInjector;
import app.game.ui.CategoryFragmentInjector;
import app.game.ui.RulesFragmentInjector;
import app.hilt.fragment.FragmentComponent;
import app.hilt.fragment.FragmentInjector;
import app.home.HomeFragmentInjector;
import app.home.StartFragmentInjector;
import app.players.PlayersFragmentInjector;

/**
 * Joins every fragment injector and entry point into one type, so a single component object can
 * serve all of them. ActivityComponentAdapter extends it and delegates a() to ActivityComponent.
 */
public abstract class AppComponentBase implements
        M7.a_2,
        HomeFragmentInjector,
        StartFragmentInjector,
        DeckFragmentEntryPoint,
        ExitGameDialogFragmentEntryPoint,
        GameFragmentEntryPoint,
        GameLobbyFragmentEntryPoint,
        NewGameFragmentEntryPoint,
        PlayerSelectionFragmentEntryPoint,
        ScoreFragmentEntryPoint,
        TurnReviewFragmentEntryPoint,
        CardFragmentInjector,
        CategoryFragmentInjector,
        RulesFragmentInjector,
        FragmentInjector,
        FragmentComponent,
        PlayersFragmentInjector,
        I7.a_2.b_2 {
}

/*
 * Holds the views of a game board along with the GameViewModel that a concrete binding sets. The
 * views are a card stack, board and overlay views, a circular progress indicator, and hit and skip
 * image buttons. The text views are countdown, score, round, timer, team name and remaining cards.
 * The constructor only stores the views it is given. Its argument order differs from the order in
 * which the fields are declared, so callers must follow the parameter list, not the field list.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;
import com.talnolin.meltefen.game.feature.game.ui.view.CardStackLayout;

import game.viewmodel.GameViewModel;

public abstract class GameBoardBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final View boardView;
    public final CardStackLayout cardStack;
    public final CircularProgressIndicator progressIndicator;
    public final ImageButtonView skipButton;
    public final TextView remainingCardsView;
    public final TextView countdownView;
    public final ImageButtonView hitButton;
    public final TextView timerView;
    public final TextView teamNameView;
    public final TextView scoreView;
    public final TextView roundView;
    public final View overlayView;
    /**
     * Left for the subclass's setViewModel to assign; this base class does not read it.
     */
    public GameViewModel viewModel;

    public GameBoardBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final CardStackLayout cardStack,
        final View boardView,
        final View overlayView,
        final TextView countdownView,
        final TextView scoreView,
        final TextView roundView,
        final TextView timerView,
        final CircularProgressIndicator progressIndicator,
        final TextView teamNameView,
        final ImageButtonView hitButton,
        final ImageButtonView skipButton,
        final TextView remainingCardsView) {
        // Four observed fields are reserved for the view model's observables.
        super(bindingComponent, rootView, 4);
        this.cardStack = cardStack;
        this.boardView = boardView;
        this.overlayView = overlayView;
        this.countdownView = countdownView;
        this.scoreView = scoreView;
        this.roundView = roundView;
        this.timerView = timerView;
        this.progressIndicator = progressIndicator;
        this.teamNameView = teamNameView;
        this.hitButton = hitButton;
        this.skipButton = skipButton;
        this.remainingCardsView = remainingCardsView;
    }

    public abstract void setViewModel(final GameViewModel viewModel);
}

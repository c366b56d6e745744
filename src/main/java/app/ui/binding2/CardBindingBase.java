/*
 * Holds the lobby card's two buttons and six text views, and the MenuViewModel that the concrete
 * binding stores in setViewModel and reads during binding and clicks. The constructor only records
 * the views handed to it. Casting them out of the mapped bindings array, and choosing which slot
 * feeds which parameter, happens in the subclass.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import game.viewmodel.MenuViewModel;

/**
 * Base for the lobby layout whose text comes from MenuViewModel.uiState.
 */
public abstract class CardBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final ButtonView startTurnButton;
    public final TextView roundDescriptionView;
    public final ImageButtonView scoreButton;
    public final TextView playerNameView;
    public final TextView roundView;
    public final TextView teamNameView;
    public final TextView remainingCardsView;
    public final TextView otherPlayersView;
    /**
     * Set through the concrete binding's setViewModel. A null value makes that binding blank all
     * six text views on the next pass and turns both clicks into no-ops.
     */
    public MenuViewModel viewModel;

    public CardBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final ImageButtonView scoreButton,
        final ButtonView startTurnButton,
        final TextView playerNameView,
        final TextView remainingCardsView,
        final TextView roundView,
        final TextView teamNameView,
        final TextView roundDescriptionView,
        final TextView otherPlayersView) {
        // One observed field: the model's uiState, at local id 0.
        super(bindingComponent, rootView, 1);
        this.scoreButton = scoreButton;
        this.startTurnButton = startTurnButton;
        this.playerNameView = playerNameView;
        this.remainingCardsView = remainingCardsView;
        this.roundView = roundView;
        this.teamNameView = teamNameView;
        this.roundDescriptionView = roundDescriptionView;
        this.otherPlayersView = otherPlayersView;
    }

    public abstract void setViewModel(final MenuViewModel viewModel);
}

package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.common.feature.ui.button.ImageButtonView;

import game.viewmodel.MenuViewModel;

/**
 * Base for a card layout whose text comes from MenuViewModel.uiState.
 */
public abstract class CardBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final ButtonView actionButton;
    public final TextView footerView;
    public final ImageButtonView iconButton;
    public final TextView nameView;
    public final TextView rankView;
    public final TextView suitView;
    public final TextView valueView;
    public final TextView hintView;
    public MenuViewModel card;

    public CardBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final ImageButtonView iconButton,
        final ButtonView actionButton,
        final TextView nameView,
        final TextView valueView,
        final TextView rankView,
        final TextView suitView,
        final TextView footerView,
        final TextView hintView) {
        // One observed field: the card's uiState, at local id 0.
        super(bindingComponent, rootView, 1);
        this.iconButton = iconButton;
        this.actionButton = actionButton;
        this.nameView = nameView;
        this.valueView = valueView;
        this.rankView = rankView;
        this.suitView = suitView;
        this.footerView = footerView;
        this.hintView = hintView;
    }

    public abstract void setCard(final MenuViewModel card);
}

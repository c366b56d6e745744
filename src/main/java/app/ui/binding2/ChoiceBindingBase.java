/*
 * Holds the exit and cancel buttons and the GameDetailViewModel set by the concrete binding.
 * Passing 0 to ViewDataBinding reserves no observed fields, so the layout changes only through
 * setViewModel and invalidateAll.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import game.viewmodel.GameDetailViewModel;

public abstract class ChoiceBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final ButtonView exitButton;
    public final ButtonView cancelButton;
    public GameDetailViewModel viewModel;

    public ChoiceBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final ButtonView exitButton,
        final ButtonView cancelButton) {
        super(bindingComponent, rootView, 0);
        this.exitButton = exitButton;
        this.cancelButton = cancelButton;
    }

    public abstract void setViewModel(final GameDetailViewModel viewModel);
}

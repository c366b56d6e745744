package app.ui.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import game.viewmodel.GameDetailViewModel;

/**
 * Base for a two-button choice driven by a GameDetailViewModel.
 */
public abstract class ChoiceBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final ButtonView firstButton;
    public final ButtonView secondButton;
    public GameDetailViewModel choice;

    public ChoiceBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final ButtonView firstButton,
        final ButtonView secondButton) {
        super(bindingComponent, rootView, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setChoice(final GameDetailViewModel choice);
}

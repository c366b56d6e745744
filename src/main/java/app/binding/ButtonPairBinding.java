package app.binding;

import android.view.View;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import game.home.viewmodel.ContinueGameViewModel;

/**
 * Base for a layout holding two ButtonView instances driven by a ContinueGameViewModel.
 */
public abstract class ButtonPairBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ButtonView cancelGameButton;
    public final ButtonView continueGameButton;
    public ContinueGameViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public ButtonPairBinding(androidx.databinding.DataBindingComponent component, View view, ButtonView cancelGameButton, ButtonView continueGameButton) {
        // The 0 passed to super means this layout has no observed fields, which matches onFieldChange() always
        // returning false.
        super(component, view, 0);
        this.cancelGameButton = cancelGameButton;
        this.continueGameButton = continueGameButton;
    }

    public abstract void setContinueGameViewModel(ContinueGameViewModel viewModel);
}

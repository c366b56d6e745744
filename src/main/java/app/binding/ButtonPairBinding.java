package app.binding;

import android.view.View;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import game.home.viewmodel.ButtonViewModel;

/**
 * Base for a layout holding two ButtonView instances driven by a ButtonViewModel.
 */
public abstract class ButtonPairBinding extends e0.g_2 {
    public static final int DEFAULT_ID;
    public final ButtonView firstButton;
    public final ButtonView secondButton;
    public ButtonViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public ButtonPairBinding(e0.c_2 component, View view, ButtonView firstButton, ButtonView secondButton) {
        // The 0 passed to super means this layout has no observed fields, which matches H() always
        // returning false.
        super(component, view, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setButtonViewModel(ButtonViewModel p);
}

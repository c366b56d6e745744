/*
 * Base binding for a home-screen button group. It holds three ButtonView buttons, a help icon and
 * a privacy text, plus the HomeViewModel they act on. The concrete subclass supplies the views
 * from its inflated layout and implements setViewModel, which is the only way the binding receives
 * its model.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import game.home.viewmodel.HomeViewModel;

public abstract class ButtonGroupBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ButtonView decksButton;
    public final ImageView howToPlayIcon;
    public final ButtonView newGameButton;
    public final TextView privacySettingsView;
    public final ButtonView rulesButton;
    public HomeViewModel viewModel;

    static {
        DEFAULT_ID = 0;
    }

    public ButtonGroupBinding(androidx.databinding.DataBindingComponent component, View view, ButtonView decksButton, ImageView howToPlayIcon, ButtonView newGameButton, TextView privacySettingsView, ButtonView rulesButton) {
        // Observes two fields: slot 0 is userCoins and slot 1 is hasAdLoaded. These are registered
        // in executeBindings() and handled in onFieldChange().
        super(component, view, 2);
        this.decksButton = decksButton;
        this.howToPlayIcon = howToPlayIcon;
        this.newGameButton = newGameButton;
        this.privacySettingsView = privacySettingsView;
        this.rulesButton = rulesButton;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(HomeViewModel viewModel);
}

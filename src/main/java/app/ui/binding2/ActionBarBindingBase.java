package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import game.viewmodel.PlayerViewModel;

/**
 * Base for a bar with a title and two buttons, driven by a PlayerViewModel.
 */
public abstract class ActionBarBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final ButtonView primaryButton;
    public final ButtonView secondaryButton;
    public final TextView titleView;
    public PlayerViewModel action;

    public ActionBarBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final TextView titleView,
        final ButtonView primaryButton,
        final ButtonView secondaryButton) {
        // One observed field (local id 0): the view model's uiState, registered in
        // executeBindings.
        super(bindingComponent, rootView, 1);
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setAction(final PlayerViewModel action);
}

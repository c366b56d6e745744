/*
 * Holds the action bar's title view, its cancel and delete buttons, and the PlayerViewModel that
 * the concrete binding's setViewModel stores. Passing 1 to ViewDataBinding reserves one
 * observed-field slot, which the subclass uses for the model's uiState at local id 0.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import game.viewmodel.PlayerViewModel;

public abstract class ActionBarBindingBase extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final ButtonView cancelButton;
    public final ButtonView deleteButton;
    public final TextView titleView;
    public PlayerViewModel viewModel;

    public ActionBarBindingBase(final DataBindingComponent bindingComponent,
        final View rootView,
        final TextView titleView,
        final ButtonView cancelButton,
        final ButtonView deleteButton) {
        super(bindingComponent, rootView, 1);
        this.titleView = titleView;
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
    }

    public abstract void setViewModel(final PlayerViewModel viewModel);
}

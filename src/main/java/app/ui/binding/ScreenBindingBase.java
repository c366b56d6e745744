/*
 * Holds the DecksViewModel for its subclass and forwards the subclass's observable field count to
 * ViewDataBinding; ListScreenBinding passes two.
 */
package app.ui.binding;

import app.deck.viewmodel.DecksViewModel;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScreenBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;

    public DecksViewModel model;

    public abstract void setModel(DecksViewModel viewModel);

    public ScreenBindingBase(Object bindingComponent, View rootView, int localFieldCount) {
        super(bindingComponent, rootView, localFieldCount);
    }
}

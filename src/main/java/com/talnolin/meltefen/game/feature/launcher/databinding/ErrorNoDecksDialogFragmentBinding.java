/*
 * Declares the dialog binding's retry button and view model field and leaves the setter to the
 * implementation. inflate builds dialog__error_no_decks through the default binding component.
 */
package com.talnolin.meltefen.game.feature.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;
import com.talnolin.meltefen.game.feature.launcher.R;

import launcher.ErrorNoDecksViewModel;

/**
 * Binding of dialog__error_no_decks: a message and a retry button.
 */
public abstract class ErrorNoDecksDialogFragmentBinding extends ViewDataBinding {
    public final ButtonView retryButton;
    /**
     * Read when the retry button is clicked, so it can change after binding without a rebind.
     */
    public ErrorNoDecksViewModel mViewModel;

    protected ErrorNoDecksDialogFragmentBinding(DataBindingComponent component, View root, int localFieldCount, ButtonView retryButton) {
        super(component, root, localFieldCount);
        this.retryButton = retryButton;
    }

    public abstract void setViewModel(ErrorNoDecksViewModel viewModel);

    /**
     * Uses DataBindingUtil's default component for any binding adapters the layout needs.
     */
    public static ErrorNoDecksDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog__error_no_decks, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

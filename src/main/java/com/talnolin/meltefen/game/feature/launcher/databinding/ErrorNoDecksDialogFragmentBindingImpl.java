/*
 * Binds the dialog's retry button to a ClickListener that calls back into handleCallback, which
 * forwards the click to the current view model's retry. State lives in mDirtyFlags: setters raise
 * bits under a lock, and executeBindings takes the bits and clears them.
 */
package com.talnolin.meltefen.game.feature.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.BR;

import callback.ClickListener;

import com.talnolin.meltefen.common.feature.ui.button.ButtonView;

import launcher.ErrorNoDecksViewModel;

import listeners.ClickBindings;

public class ErrorNoDecksDialogFragmentBindingImpl extends ErrorNoDecksDialogFragmentBinding implements ClickListener.ClickHandler {
    // Dirty bits: 1 view model, 2 full rebind.
    private long mDirtyFlags = -1;
    private final ClickListener retryClick = new ClickListener(this, 1);

    public ErrorNoDecksDialogFragmentBindingImpl(DataBindingComponent component, View root) {
        // mapBindings collects two views: the root at index 0 and the retry button at index 1.
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private ErrorNoDecksDialogFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ButtonView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        retryButton.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(ErrorNoDecksViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void handleCallback(int sourceId) {
        // The field is read at click time, so a click before setViewModel, or with a null view
        // model, does nothing.
        ErrorNoDecksViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.retry();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener. A view model change (bit 1) needs nothing,
        // because the click reads mViewModel itself.
        if ((dirtyFlags & 2) != 0) {
            ClickBindings.setOnClick(retryButton, retryClick);
        }
    }
}

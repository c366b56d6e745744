/*
 * Shows the view model's message StateFlow in messageText. Each bind registers the flow in local
 * field slot 0; when the flow emits, onFieldChange marks the binding dirty, so the next
 * executeBindings reads the new value.
 */
package com.talnolin.meltefen.game.feature.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.BR;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlinx.coroutines.flow.MutableStateFlow;

import launcher.LauncherViewModel;

public class LauncherFragmentBindingImpl extends LauncherFragmentBinding {
    // Dirty bits: 1 message flow, 2 view model, 4 full rebind.
    private long mDirtyFlags = -1;

    public LauncherFragmentBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, null));
    }

    private LauncherFragmentBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // One local field slot is reserved, the one the message flow is registered in.
        super(component, root, 1, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
    public void setViewModel(LauncherViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the message flow; any other slot or field id is ignored and returns false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 7 covers all three bits, so any change rereads the flow. For example, an emission
        // sets only bit 1, dirtyFlags & 7 is 1, and the text is updated.
        if ((dirtyFlags & 7) != 0) {
            LauncherViewModel viewModel = mViewModel;
            MutableStateFlow<String> message = viewModel != null ? viewModel.getMessage() : null;
            // With a null view model the flow is null, so the registration in slot 0 is dropped
            // and the text is set to null; an old flow then stops updating this binding.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, message);
            TextViewBindingAdapter.setText(messageText, message != null ? message.getValue() : null);
        }
    }
}

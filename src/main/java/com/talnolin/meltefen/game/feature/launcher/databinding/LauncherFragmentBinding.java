/*
 * Declares the launcher binding's message text view and view model field and leaves setViewModel
 * to the implementation. inflate builds fragment__launcher through the default binding component.
 */
package com.talnolin.meltefen.game.feature.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talnolin.meltefen.game.feature.launcher.R;

import launcher.LauncherViewModel;

/**
 * Binding of fragment__launcher: the status message of the launch sequence.
 */
public abstract class LauncherFragmentBinding extends ViewDataBinding {
    public final TextView messageText;
    /**
     * Public and written by setViewModel; the implementation reads it on each bind to find the
     * message flow.
     */
    public LauncherViewModel mViewModel;

    protected LauncherFragmentBinding(DataBindingComponent component, View root, int localFieldCount, TextView messageText) {
        super(component, root, localFieldCount);
        this.messageText = messageText;
    }

    public abstract void setViewModel(LauncherViewModel viewModel);

    /**
     * attachToRoot decides whether the inflated layout joins root at once.
     */
    public static LauncherFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment__launcher, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

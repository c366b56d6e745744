package com.talnolin.meltefen.game.feature.launcher.ui.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the owner's default creation extras, or empty extras.
public final class ErrorNoDecksFactoryGetter extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Lazy<ViewModelStoreOwner> viewModelLazy;

    public ErrorNoDecksFactoryGetter(Lazy<ViewModelStoreOwner> lazy) {
        super(0);
        this.viewModelLazy = lazy;
    }

    /**
     * Without a default-factory owner, empty extras are used, so factories relying on saved state
     * or arguments get nothing.
     */
    @Override
    public final CreationExtras invoke() {
        HasDefaultViewModelProviderFactory factory;
        ViewModelStoreOwner value = (ViewModelStoreOwner) this.viewModelLazy.getValue();
        if (value instanceof HasDefaultViewModelProviderFactory) {
            factory = (HasDefaultViewModelProviderFactory) value;
        } else {
            factory = null;
        }
        return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}

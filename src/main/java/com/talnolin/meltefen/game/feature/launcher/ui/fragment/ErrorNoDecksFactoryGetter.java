/*
 * Extras producer for the no-decks view model. It reads the shared owner from ownerLazy and
 * returns its default creation extras, or CreationExtras.Empty when the owner does not implement
 * HasDefaultViewModelProviderFactory.
 */
package com.talnolin.meltefen.game.feature.launcher.ui.fragment;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the owner's default creation extras, or empty extras.
public final class ErrorNoDecksFactoryGetter extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    /**
     * The same lazy instance is held by the store getter and the factory producer built in the
     * fragment's constructor.
     */
    public final Lazy<ViewModelStoreOwner> ownerLazy;

    public ErrorNoDecksFactoryGetter(Lazy<ViewModelStoreOwner> ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        HasDefaultViewModelProviderFactory factoryOwner;
        // This may be the lazy's first read, which runs the owner provider chain once.
        ViewModelStoreOwner owner = this.ownerLazy.getValue();
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}

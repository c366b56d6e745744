package com.talnolin.meltefen.game.feature.user.ui.fragment;

import core.Lazy;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Function0;

import jvminternal.Lambda;

/**
 * Supplies the ViewModelStore from the lazily resolved owner, so the view model's lifetime follows
 * that owner.
 */
public final class StoreSupplier extends Lambda implements Function0 {
    public final Object lazy;

    public StoreSupplier(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner ownerProducer = (ViewModelStoreOwner) ((Lazy) StoreSupplier.this.lazy).getValue();
        return ownerProducer.getViewModelStore();
    }
}

package com.talnolin.meltefen.game.feature.user.ui.fragment;

import kotlin.Lazy;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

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

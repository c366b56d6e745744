/*
 * Gives createViewModelLazy the ViewModelStore that holds the view model, read from the owner in
 * the shared lazy. The first call resolves that owner.
 */
package com.talnolin.meltefen.game.feature.user.ui.fragment;

import kotlin.Lazy;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class StoreSupplier extends Lambda implements Function0 {
    public final Object ownerLazy;

    public StoreSupplier(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.ownerLazy).getValue();
        return owner.getViewModelStore();
    }
}

/*
 * Store producer for the no-decks view model. Each call reads the cached owner from ownerLazy and
 * returns that owner's ViewModelStore, so the view model is kept in the owner's store.
 */
package com.talnolin.meltefen.game.feature.launcher.ui.fragment;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ErrorNoDecksViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Lazy<ViewModelStoreOwner> ownerLazy;

    public ErrorNoDecksViewModelStoreGetter(Lazy<ViewModelStoreOwner> ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.ownerLazy.getValue().getViewModelStore();
    }
}

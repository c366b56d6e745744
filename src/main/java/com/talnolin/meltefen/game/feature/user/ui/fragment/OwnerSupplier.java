/*
 * Turns the fragment supplier's result into the view model owner. The cast throws
 * ClassCastException if the supplied object is not a ViewModelStoreOwner.
 */
package com.talnolin.meltefen.game.feature.user.ui.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class OwnerSupplier extends Lambda implements Function0 {
    public final FragmentSupplier fragmentSupplier;

    public OwnerSupplier(FragmentSupplier fragmentSupplier) {
        super(0);
        this.fragmentSupplier = fragmentSupplier;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) fragmentSupplier.invoke();
    }
}

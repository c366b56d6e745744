/*
 * Returns the fragment it was built with, as the first step of the lazy chain that finds the view
 * model's owner.
 */
package com.talnolin.meltefen.game.feature.user.ui.fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentSupplier extends Lambda implements Function0 {
    public final PrivacySettingsFragment fragment;

    public FragmentSupplier(PrivacySettingsFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}

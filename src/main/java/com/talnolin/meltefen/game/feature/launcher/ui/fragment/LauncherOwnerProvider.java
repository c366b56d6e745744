/*
 * Zero-argument function that returns the launcher fragment given to its constructor;
 * LauncherViewModelStoreOwnerProvider calls it to get the owner.
 */
package com.talnolin.meltefen.game.feature.launcher.ui.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LauncherOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    public final LauncherFragment fragment;

    public LauncherOwnerProvider(LauncherFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return this.fragment;
    }
}

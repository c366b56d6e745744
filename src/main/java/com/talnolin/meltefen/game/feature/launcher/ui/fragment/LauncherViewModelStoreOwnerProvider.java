/*
 * Delegates each call to LauncherOwnerProvider and returns its owner as is. The fragment wraps it
 * in a lazy, so this runs once and the result is reused.
 */
package com.talnolin.meltefen.game.feature.launcher.ui.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LauncherViewModelStoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    public final LauncherOwnerProvider ownerProvider;

    public LauncherViewModelStoreOwnerProvider(LauncherOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        return this.ownerProvider.invoke();
    }
}

/*
 * Shows the dialog__exit_game layout bound to a GameDetailViewModel held in this dialog's own
 * ViewModelStore. The constructor builds a lazy handle whose store, extras and factory providers
 * all go through the fragment. The view model is first created when getViewModel or setupView
 * reads that handle. inflateBinding produces the unattached binding that setupView later receives.
 */
package com.talnolin.meltefen.game.feature.game.ui.fragment;

import com.talnolin.meltefen.R;

import app.ui.base.BaseViewModel;

import app.ui.binding2.ChoiceBindingBase;

import app.game.navigation.HiltExitGameDialogFragmentBase;

import game.viewmodel.GameDetailViewModel;

import kotlin.LazyKt;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class ExitGameDialogFragment extends HiltExitGameDialogFragmentBase {
    /**
     * Must not be read before the fragment is attached, because each provider queries the
     * fragment's store or default factory.
     */
    public final kotlin.Lazy viewModel;

    public ExitGameDialogFragment() {
        Function0 ownerProducer = () -> this;
        // The owner is this fragment itself, resolved once and without synchronisation, so the
        // GameDetailViewModel here is a separate instance from any held by the activity.
        kotlin.Lazy owner = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GameDetailViewModel.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> {
                    // The extras come from the fragment's defaults; CreationExtras.Empty is used
                    // only when the owner does not offer defaults.
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    HasDefaultViewModelProviderFactory defaults;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        defaults = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        defaults = null;
                    }
                    return defaults != null ? defaults.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
                },
                () -> {
                    // If the owner's default factory is null, control reaches the fragment's own
                    // getDefaultViewModelProviderFactory below.
                    ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
                    HasDefaultViewModelProviderFactory defaults;
                    if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                        defaults = (HasDefaultViewModelProviderFactory) storeOwner;
                    } else {
                        defaults = null;
                    }
                    ViewModelProvider.Factory factory;
                    if (defaults != null) {
                        factory = defaults.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }
                    // fall back to the fragment's own factory
                    factory = getDefaultViewModelProviderFactory();
                    return factory;
                });
    }

    @Override
    public final BaseViewModel getViewModel() {
        // Forces creation on the first call; repeated calls return the same instance.
        return (GameDetailViewModel) viewModel.getValue();
    }

    /**
     * The binding must be the ChoiceBindingBase subclass built for dialog__exit_game, or the cast
     * throws ClassCastException.
     */
    @Override
    public final void setupView(androidx.databinding.ViewDataBinding binding) {
        ((ChoiceBindingBase) binding).setViewModel((GameDetailViewModel) viewModel.getValue());
    }

    /**
     * Inflates without attaching to the container and with the default binding component, as the
     * fragment's view must not be added to its parent here.
     */
    @Override
    public final androidx.databinding.ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // dialog__exit_game layout
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog__exit_game, container, false, null);
    }
}

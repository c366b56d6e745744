/*
 * Hosts the game screen: it inflates fragment__game, binds it to a GameViewModel and, while the
 * screen is active, routes system back presses to NoOpBackPressCallback. The view model handle is
 * built in the constructor, but the view model itself is created on the first getValue, which
 * getViewModel and setupView both perform. The back callback is registered only in setupView, so
 * the screen keeps the default back handling until setupView runs.
 */
package com.talnolin.meltefen.game.feature.game.ui.fragment;

import com.talnolin.meltefen.R;

import app.ui.base.BaseViewModel;

import app.ui.binding2.GameBoardBindingBase;

import app.game.navigation.HiltGameFragmentBase;
import app.game.navigation.NoOpBackPressCallback;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;

import game.viewmodel.GameViewModel;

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

/**
 * Game screen backed by a GameViewModel scoped to this fragment, created lazily by the
 * providers below.
 */
public final class GameFragment extends HiltGameFragmentBase {
    /**
     * Resolves on first read through the fragment's store and default factory, so it is valid only
     * once the fragment is attached.
     */
    public final kotlin.Lazy viewModel;

    public GameFragment() {
        Function0 ownerProducer = () -> this;
        // Resolved once without locking, with this fragment as owner, which ties the
        // GameViewModel's lifetime to this fragment's store.
        kotlin.Lazy owner = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GameViewModel.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> {
                    // Fragment offers default creation extras, so the Empty fallback is taken only
                    // for owners without defaults.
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
                    // Takes the owner's default factory when it is non-null; otherwise control
                    // reaches the fragment's own factory below.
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
        // The first read creates the GameViewModel; every later read returns the same stored
        // instance.
        return (GameViewModel) viewModel.getValue();
    }

    /**
     * Binds first, then registers back handling. The binding must be a GameBoardBindingBase, or
     * the cast throws ClassCastException.
     */
    @Override
    public final void setupView(androidx.databinding.ViewDataBinding binding) {
        ((GameBoardBindingBase) binding).setViewModel((GameViewModel) viewModel.getValue());
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        // The callback is enabled and tied to this fragment's lifecycle, so it receives back
        // presses only while the fragment is at least started, and it is removed when the fragment
        // is destroyed. Each setupView call registers another callback.
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, NoOpBackPressCallback.INSTANCE);
    }

    /**
     * Inflates fragment__game unattached and with the default binding component; setupView
     * receives the result.
     */
    @Override
    public final androidx.databinding.ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // fragment__game layout
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment__game, container, false, null);
    }
}

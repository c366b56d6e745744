/*
 * Shows the dialog__delete_player layout bound to a PlayerViewModel. The constructor only builds a
 * lazy handle to that view model. The view model is created on the first getValue, which both
 * getViewModel and setupView trigger, and it lives in this fragment's own ViewModelStore.
 * inflateBinding creates the binding without attaching it to its container, and setupView then
 * hands the binding the view model.
 */
package com.talnolin.meltefen.game.feature.game.ui.fragment;

import com.talnolin.meltefen.R;

import app.ui.base.BaseViewModel;

import app.ui.binding2.ActionBarBindingBase;

import app.game.navigation.HiltDeletePlayerDialogFragmentBase;

import game.viewmodel.PlayerViewModel;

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

public final class DeletePlayerDialogFragment extends HiltDeletePlayerDialogFragmentBase {
    /**
     * Read this only after the fragment is attached: resolving it asks the fragment for its
     * ViewModelStore and default factory, which a Fragment refuses to give before attachment.
     */
    public final kotlin.Lazy viewModel;

    public DeletePlayerDialogFragment() {
        Function0 ownerProducer = () -> this;
        // Resolves the owner once, without locking (NONE mode), so it must be read from a single
        // thread. The owner is this fragment, so the view model is scoped to the dialog and not to
        // its activity.
        kotlin.Lazy owner = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, () -> (ViewModelStoreOwner) ownerProducer.invoke());
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PlayerViewModel.class),
                () -> ((ViewModelStoreOwner) owner.getValue()).getViewModelStore(),
                () -> {
                    // A Fragment implements HasDefaultViewModelProviderFactory, so the fragment's
                    // own creation extras are used, and the Empty fallback applies only to other
                    // owners.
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
                    // Repeats the owner lookup because each provider lambda is invoked on its own
                    // when the view model is first created.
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
        // The first call creates and stores the PlayerViewModel; later calls return the same
        // instance for as long as the fragment's store holds it.
        return (PlayerViewModel) viewModel.getValue();
    }

    /**
     * Expects the ActionBarBindingBase subclass produced for dialog__delete_player; any other
     * binding type fails the cast with ClassCastException.
     */
    @Override
    public final void setupView(androidx.databinding.ViewDataBinding binding) {
        ((ActionBarBindingBase) binding).setViewModel((PlayerViewModel) viewModel.getValue());
    }

    /**
     * attachToParent is false, so the container only supplies layout parameters. The null binding
     * component makes the default component apply.
     */
    @Override
    public final androidx.databinding.ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // dialog__delete_player layout
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog__delete_player, container, false, null);
    }
}

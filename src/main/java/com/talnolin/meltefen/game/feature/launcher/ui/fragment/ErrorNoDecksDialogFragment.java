/*
 * Dialog fragment that inflates the no-decks error layout and binds an ErrorNoDecksViewModel to
 * it. The constructor chains small function objects: ErrorNoDecksOwnerProvider returns this
 * fragment, ErrorNoDecksViewModelStoreOwnerProvider forwards to it, and ownerLazy caches the
 * result. The store getter, the extras getter and the local factory producer therefore all read
 * one owner, and createViewModelLazy builds the view model on the first viewModel.getValue().
 */
package com.talnolin.meltefen.game.feature.launcher.ui.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.hilt.fragment.InjectedDialogFragmentBase;

import launcher.ErrorNoDecksViewModel;
import com.talnolin.meltefen.game.feature.launcher.databinding.ErrorNoDecksDialogFragmentBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class ErrorNoDecksDialogFragment extends InjectedDialogFragmentBase {

    public final Lazy<ErrorNoDecksViewModel> viewModel;

    public ErrorNoDecksDialogFragment() {
        ErrorNoDecksDialogFragment owner = this;
        ErrorNoDecksOwnerProvider ownerProvider = new ErrorNoDecksOwnerProvider(owner);
        ErrorNoDecksViewModelStoreOwnerProvider viewModelStoreOwnerProvider =
                new ErrorNoDecksViewModelStoreOwnerProvider(ownerProvider);
        // LazyThreadSafetyMode.NONE takes no lock, so ownerLazy must only be read from one thread.
        Lazy<ViewModelStoreOwner> ownerLazy =
                LazyKt.lazy(LazyThreadSafetyMode.NONE, viewModelStoreOwnerProvider);

        // Uses the owner's default factory, else the fragment's own one.
        final class ErrorNoDecksFactoryProducer extends Lambda<ViewModelProvider.Factory>
                implements Function0<ViewModelProvider.Factory> {
            public ErrorNoDecksFactoryProducer() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                ViewModelStoreOwner storeOwner = ownerLazy.getValue();
                HasDefaultViewModelProviderFactory factoryOwner;
                if (storeOwner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) storeOwner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory factory;
                // The owner is this fragment itself, so both paths ask the same fragment. The
                // fallback is used only when the owner's call yields null.
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                factory = ErrorNoDecksDialogFragment.this.getDefaultViewModelProviderFactory();
                return factory;
            }
        }

        // Nothing is created yet. The store, extras and factory are looked up when viewModel is
        // first read, and reading a Fragment's ViewModelStore needs the fragment attached.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(owner,
                Reflection.getOrCreateKotlinClass(ErrorNoDecksViewModel.class),
                new ErrorNoDecksViewModelStoreGetter(ownerLazy),
                new ErrorNoDecksFactoryGetter(ownerLazy), new ErrorNoDecksFactoryProducer());
    }

    @Override
    public final ErrorNoDecksViewModel getViewModel() {
        // Once resolved, the lazy returns the same instance on every call, so this method and
        // setupView share one view model.
        return viewModel.getValue();
    }

    /**
     * The cast needs the binding type that inflateBinding returns; any other binding throws
     * ClassCastException.
     */
    @Override
    public final void setupView(ViewDataBinding binding) {
        ((ErrorNoDecksDialogFragmentBinding) binding).setViewModel(viewModel.getValue());
    }

    @Override
    public final ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false, so the view comes back unattached to container.
        ErrorNoDecksDialogFragmentBinding binding =
                ErrorNoDecksDialogFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

}

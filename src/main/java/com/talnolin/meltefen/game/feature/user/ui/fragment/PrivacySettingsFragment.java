/*
 * Screen fragment that shows privacy settings through a data-binding layout and a lazily created
 * PrivacySettingsViewModel. The constructor wires a chain of suppliers: the fragment supplier
 * feeds the owner lazy, and that lazy feeds the store, extras and factory suppliers given to
 * createViewModelLazy. The view model is built only on the first read of the viewModel lazy, which
 * getViewModel and setupView both perform.
 */
package com.talnolin.meltefen.game.feature.user.ui.fragment;

import com.talnolin.meltefen.R;

import app.ui.base.BaseViewModel;

import kotlin.LazyKt;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import androidx.databinding.ViewDataBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.hilt.fragment.HiltScreenFragmentBase;

import app.ui.toggle.PartyToggleBindingBase;

import privacyviewmodel.PrivacySettingsViewModel;

public final class PrivacySettingsFragment extends HiltScreenFragmentBase {
    public final kotlin.Lazy viewModel;

    public PrivacySettingsFragment() {
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // LazyThreadSafetyMode.NONE adds no locking, so this lazy must be read from one thread
        // only. All three suppliers below share this one instance.
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new OwnerSupplier(fragmentSupplier));
        // Uses the owner's default factory, else the fragment's own.
        final class DefaultFactorySupplier extends Lambda implements Function0 {
            public DefaultFactorySupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                HasDefaultViewModelProviderFactory factoryOwner;
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                if (factoryOwner != null) {
                    ViewModelProvider.Factory factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                // Reached when the owner is not a HasDefaultViewModelProviderFactory or returns a
                // null factory.
                return PrivacySettingsFragment.this.getDefaultViewModelProviderFactory();
            }
        }
        // The view model lives in the owner's ViewModelStore, so later reads return the same
        // instance while that store exists.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(PrivacySettingsViewModel.class), new StoreSupplier(ownerLazy),
                new FactorySupplier(ownerLazy), new DefaultFactorySupplier());
    }

    @Override
    public final BaseViewModel getViewModel() {
        return (PrivacySettingsViewModel) viewModel.getValue();
    }

    /**
     * The binding must be the PartyToggleBindingBase made by inflateBinding. Passing the view
     * model here also creates it if nothing has read it yet.
     */
    @Override
    public final void setupView(ViewDataBinding binding) {
        ((PartyToggleBindingBase) binding).setViewModel((PrivacySettingsViewModel) viewModel.getValue());
    }

    @Override
    public final ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup group) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false, so the root is inflated but not added to group. The null
        // component makes the binding use the default binding component.
        PartyToggleBindingBase binding = (PartyToggleBindingBase) ViewDataBinding.inflateInternal(
                inflater, R.layout.fragment__privacy_settings, group, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }
}

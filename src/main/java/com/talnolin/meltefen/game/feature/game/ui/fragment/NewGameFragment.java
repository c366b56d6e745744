package com.talnolin.meltefen.game.feature.game.ui.fragment;

import a8.d_2;
import a8.e_2;

import O7.x_2;

import app.game.navigation.HiltNewGameFragmentBase;

import app.ui.base.ActionHandler;

import app.ui.binding2.ControlsBinding;

import androidx.databinding.DataBinderMapperImpl;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import game.viewmodel.ScoreViewModel;

import n8.a_2;

import o8.j_2;
import o8.k_2;
import o8.u_2;

import r0.L_2;

import e0.g_2;

/**
 * Screen whose view model is a ScoreViewModel scoped to this fragment's own store and bound into a
 * ControlsBinding.
 */
public final class NewGameFragment extends HiltNewGameFragmentBase {
    public final ViewModelLazy viewModel$delegate;

    public NewGameFragment() {
        FragmentHolder holder = new FragmentHolder(this);
        // The store owner is resolved lazily, so the view model is not looked up while the
        // fragment is still being constructed.
        d_2 storeOwner = x_2.d(e_2.NONE, new StoreOwnerProvider(holder));
        // Uses the store owner's default factory if it has one, else the fragment's own.
        final class FactoryProvider extends k_2 implements a_2 {
            public FactoryProvider() {
                super(0);
            }

            @Override
            public final Object a() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) storeOwner.getValue();
                ViewModelProvider.Factory factory = null;
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                // A null default factory is treated the same as an owner without one, falling
                // through to the fragment's factory.
                if (!(hasDefaultViewModelProviderFactory == null || (factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null)) {
                    return factory;
                }
                return NewGameFragment.this.getDefaultViewModelProviderFactory();
            }
        }
        // Store, extras and factory all come from the same lazy owner, so the view model is
        // created and cached in that one store.
        viewModel$delegate = L_2.a(this, u_2.a(ScoreViewModel.class), new StoreProvider(storeOwner), new ExtrasProvider(storeOwner), new FactoryProvider());
    }

    @Override
    public final ActionHandler getViewModel() {
        return (ScoreViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final g_2 inflateBinding(LayoutInflater inflater, ViewGroup container) {
        j_2.e(inflater, "inflater");
        int classInit = ControlsBinding.CLASS_INIT;
        DataBinderMapperImpl mapper = e0.d_2.a;
        // The false argument leaves attaching the inflated view to the container to the caller.
        ControlsBinding inflate = (ControlsBinding) g_2.D(inflater, 2131492929, container, false, null);
        j_2.d(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * Unlike the lobby and score screens, this one registers no back-press callback, so back
     * presses get the default handling.
     */
    @Override
    public final void setupView(g_2 binding) {
        ((ControlsBinding) binding).setViewModel((ScoreViewModel) this.viewModel$delegate.getValue());
    }

    /** Supplies this fragment as the view model store owner. */
    public static final class FragmentHolder extends k_2 implements a_2 {
        public final NewGameFragment $fragment;

        public FragmentHolder(NewGameFragment newGameFragment) {
            super(0);
            this.$fragment = newGameFragment;
        }

        @Override
        public final Object a() {
            return this.$fragment;
        }
    }

    /**
     * Casts the held fragment to ViewModelStoreOwner for the lazy store owner.
     */
    public static final class StoreOwnerProvider extends k_2 implements a_2 {
        public final FragmentHolder $holder;

        public StoreOwnerProvider(FragmentHolder fragmentHolder) {
            super(0);
            this.$holder = fragmentHolder;
        }

        @Override
        public final Object a() {
            return (ViewModelStoreOwner) this.$holder.a();
        }
    }

    /**
     * Hands the view model the store of the lazily resolved owner; reading it forces that owner's
     * resolution.
     */
    public static final class StoreProvider extends k_2 implements a_2 {
        public final Object $storeOwner$delegate;

        public StoreProvider(d_2 lazy) {
            super(0);
            this.$storeOwner$delegate = lazy;
        }

        @Override
        public final Object a() {
            return ((ViewModelStoreOwner) ((d_2) this.$storeOwner$delegate).getValue()).getViewModelStore();
        }
    }

    /** Supplies the owner's default creation extras, or the empty extras. */
    public static final class ExtrasProvider extends k_2 implements a_2 {
        public final Object $owner$delegate;

        public ExtrasProvider(d_2 lazy) {
            super(0);
            this.$owner$delegate = lazy;
        }

        @Override
        public final Object a() {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) ((d_2) this.$owner$delegate).getValue();
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            // An owner without defaults gets the empty creation extras, not null.
            return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : v0.a_2.a_3.b;
        }
    }
}

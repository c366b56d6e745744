package com.talnolin.meltefen.game.feature.game.ui.fragment;

import a8.d_2;
import a8.e_2;

import O7.x_2;

import app.game.navigation.HiltScoreFragmentBase;

import app.ui.base.ActionHandler;

import app.ui.binding2.ConfettiBinding;

import callbacks.IndexedAction;

import c.p_2;

import androidx.databinding.DataBinderMapperImpl;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import game.viewmodel.GameAdminViewModel;

import n8.a_2;

import o8.j_2;
import o8.k_2;
import o8.u_2;

import r0.L_2;

import e0.g_2;

/**
 * Screen whose view model is a GameAdminViewModel scoped to this fragment's own store and bound
 * into a ConfettiBinding.
 */
public final class ScoreFragment extends HiltScoreFragmentBase {
    public final ViewModelLazy viewModel$delegate;

    public ScoreFragment() {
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
                return ScoreFragment.this.getDefaultViewModelProviderFactory();
            }
        }
        // Store, extras and factory all come from the same lazy owner, so the view model is
        // created and cached in that one store.
        viewModel$delegate = L_2.a(this, u_2.a(GameAdminViewModel.class), new StoreProvider(storeOwner), new ExtrasProvider(storeOwner), new FactoryProvider());
    }

    @Override
    public final ActionHandler getViewModel() {
        return (GameAdminViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final g_2 inflateBinding(LayoutInflater inflater, ViewGroup container) {
        j_2.e(inflater, "inflater");
        int classInit = ConfettiBinding.CLASS_INIT;
        DataBinderMapperImpl mapper = e0.d_2.a;
        // The false argument leaves attaching the inflated view to the container to the caller.
        ConfettiBinding inflate = (ConfettiBinding) g_2.D(inflater, 2131492934, container, false, null);
        j_2.d(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void setupView(g_2 binding) {
        ((ConfettiBinding) binding).setViewModel((GameAdminViewModel) this.viewModel$delegate.getValue());
        // requireActivity throws if the fragment is not attached, so this must run only once the
        // view is being set up.
        p_2 onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        j_2.d(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        // Passing this fragment as the lifecycle owner ties the back callback to it, so the
        // callback stops handling back presses once the fragment's lifecycle ends.
        b3.a_2.a(onBackPressedDispatcher, this, new IndexedAction(this, 1));
    }

    /** Supplies this fragment as the view model store owner. */
    public static final class FragmentHolder extends k_2 implements a_2 {
        public final ScoreFragment $fragment;

        public FragmentHolder(ScoreFragment scoreFragment) {
            super(0);
            this.$fragment = scoreFragment;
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

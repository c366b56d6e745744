/*
 * Builds the lobby screen by inflating fragment__game_lobby into a CardBindingBase, giving that
 * binding a MenuViewModel and handling the system back press while the screen is shown. The
 * constructor chains Function0 objects: FragmentHolder yields the fragment, StoreOwnerProvider
 * turns it into one lazy store owner, and StoreProvider, ExtrasProvider and the local
 * FactoryProvider all read that owner for createViewModelLazy. No view model exists after
 * construction; the first getValue, made by getViewModel or setupView, creates it. setupView casts
 * its argument, so it must receive the binding that inflateBinding returned.
 */
package com.talnolin.meltefen.game.feature.game.ui.fragment;

import com.talnolin.meltefen.R;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

import app.game.navigation.HiltGameLobbyFragmentBase;

import app.ui.base.BaseViewModel;

import app.ui.binding2.CardBindingBase;

import app.game.BackCallbackLambda;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import game.viewmodel.MenuViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.databinding.ViewDataBinding;

/**
 * Screen whose view model is a MenuViewModel scoped to this fragment's own store and bound into a
 * CardBindingBase.
 */
public final class GameLobbyFragment extends HiltGameLobbyFragmentBase {
    /**
     * Lazy handle to the MenuViewModel whose store and factory come from the fragment, so it
     * should only be read once the fragment is attached.
     */
    public final kotlin.Lazy viewModel;

    public GameLobbyFragment() {
        FragmentHolder holder = new FragmentHolder(this);
        // NONE mode does no locking, so this owner is for single-thread use, and every provider
        // below reads this one instance, which keeps store, extras and factory tied to the same
        // owner.
        Lazy storeOwner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new StoreOwnerProvider(holder));
        // Uses the store owner's default factory if it has one, else the fragment's own.
        final class FactoryProvider extends Lambda implements Function0 {
            public FactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) storeOwner.getValue();
                ViewModelProvider.Factory factory = null;
                HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                // The owner is this fragment, which as an AndroidX Fragment implements
                // HasDefaultViewModelProviderFactory, so this returns the fragment's factory
                // unless that factory is null.
                if (!(hasDefaultViewModelProviderFactory == null || (factory = hasDefaultViewModelProviderFactory.getDefaultViewModelProviderFactory()) == null)) {
                    return factory;
                }
                // Reached only when the owner lacks the interface or reports a null factory.
                return GameLobbyFragment.this.getDefaultViewModelProviderFactory();
            }
        }
        // The class token picks the stored type: a MenuViewModel already in this fragment's store
        // is reused, otherwise the factory builds one using the extras.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MenuViewModel.class), new StoreProvider(storeOwner), new ExtrasProvider(storeOwner), new FactoryProvider());
    }

    @Override
    public final BaseViewModel getViewModel() {
        return (MenuViewModel) this.viewModel.getValue();
    }

    @Override
    public final ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With attachToParent false, container only supplies layout params and the caller attaches
        // the view; the cast relies on this layout generating a CardBindingBase.
        CardBindingBase inflate = (CardBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment__game_lobby, container, false, null);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public final void setupView(ViewDataBinding binding) {
        ((CardBindingBase) binding).setViewModel((MenuViewModel) this.viewModel.getValue());
        // requireActivity throws if the fragment has no activity, so this must run while attached.
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        // Passing this fragment as lifecycle owner keeps the callback active only while the
        // fragment is started and removes it on destroy; true enables it from the start.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, new BackCallbackLambda(this, 2));
    }

    /** Supplies this fragment as the view model store owner. */
    public static final class FragmentHolder extends Lambda implements Function0 {
        public final GameLobbyFragment fragment;

        public FragmentHolder(GameLobbyFragment gameLobbyFragment) {
            super(0);
            this.fragment = gameLobbyFragment;
        }

        @Override
        public final Object invoke() {
            return this.fragment;
        }
    }

    /**
     * Adapts FragmentHolder's result to the ViewModelStoreOwner type the constructor's lazy
     * expects.
     */
    public static final class StoreOwnerProvider extends Lambda implements Function0 {
        public final FragmentHolder holder;

        public StoreOwnerProvider(FragmentHolder fragmentHolder) {
            super(0);
            this.holder = fragmentHolder;
        }

        @Override
        public final Object invoke() {
            return (ViewModelStoreOwner) this.holder.invoke();
        }
    }

    public static final class StoreProvider extends Lambda implements Function0 {
        /**
         * Holds the shared lazy owner typed as Object; invoke casts it back to Lazy.
         */
        public final Object storeOwner;

        public StoreProvider(Lazy lazy) {
            super(0);
            this.storeOwner = lazy;
        }

        @Override
        public final Object invoke() {
            // Reading the lazy here resolves the owner on first use, and that owner's store is
            // where the view model is looked up or kept.
            return ((ViewModelStoreOwner) ((Lazy) this.storeOwner).getValue()).getViewModelStore();
        }
    }

    /** Supplies the owner's default creation extras, or the empty extras. */
    public static final class ExtrasProvider extends Lambda implements Function0 {
        public final Object owner;

        public ExtrasProvider(Lazy lazy) {
            super(0);
            this.owner = lazy;
        }

        @Override
        public final Object invoke() {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
            HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
            // For this fragment the first branch is taken, so Empty is only a fallback for owners
            // without the interface.
            return hasDefaultViewModelProviderFactory != null ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}

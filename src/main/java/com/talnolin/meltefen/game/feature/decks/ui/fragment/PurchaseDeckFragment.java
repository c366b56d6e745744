/*
 * Purchase deck screen fragment that binds the fragment__purchase_deck layout to a
 * PurchaseDeckViewModel. The constructor chains a fragment supplier into a ViewModelStoreOwner
 * Lazy, and the store, extras and factory producers share that Lazy. The view model is created on
 * the first viewModel.getValue() read, from getViewModel or setupView, and lives in this
 * fragment's store. Binding setup uses CardBindingBase.setViewModel, so setupView relies on
 * inflateBinding having returned a CardBindingBase.
 */
package com.talnolin.meltefen.game.feature.decks.ui.fragment;

import app.deck.viewmodel.PurchaseDeckViewModel;

import app.ui.base.BaseViewModel;

import app.ui.binding.CardBindingBase;

import com.talnolin.meltefen.game.feature.decks.R;

import dagger.hilt.android.AndroidEntryPoint;

import androidx.databinding.ViewDataBinding;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.LazyKt;

import app.hilt.fragment.HiltScreenFragmentBase;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

@AndroidEntryPoint
public final class PurchaseDeckFragment extends HiltScreenFragmentBase {

  public final kotlin.Lazy viewModel;

  public PurchaseDeckFragment() {
    PurchaseDeckFragment$FragmentSupplier fragmentSupplier = new PurchaseDeckFragment$FragmentSupplier(this);
    // LazyThreadSafetyMode.NONE adds no locking: the owner, this fragment, is computed on first
    // read, and reads must not race across threads.
    Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new PurchaseDeckFragment$ViewModelStoreOwnerSupplier(fragmentSupplier));
    // Uses the owner's default factory, falling back to this fragment's own.
    final class FactoryProducer extends Lambda implements Function0 {
      FactoryProducer() {
        super(0);
      }

      @Override
      public final Object invoke() {
                    ViewModelProvider.Factory factory;
                    // If the owner is not a HasDefaultViewModelProviderFactory, or it gives a null
                    // factory, the code falls back to this fragment's own
                    // getDefaultViewModelProviderFactory. Because the owner is this fragment, both
                    // paths ask the same object.
                    ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                    HasDefaultViewModelProviderFactory hasFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
                    if (hasFactory != null) {
                        factory = hasFactory.getDefaultViewModelProviderFactory();
                        if (factory != null) {
                            return factory;
                        }
                    }

                    factory = PurchaseDeckFragment.this.getDefaultViewModelProviderFactory();
                    return factory;
                }
    }
    // The producers are passed in the order store, extras, factory. The Kotlin class lets the
    // provider create or find a PurchaseDeckViewModel in the store.
    viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(PurchaseDeckViewModel.class), new PurchaseDeckFragment$ViewModelStoreGetter(ownerLazy), new PurchaseDeckFragment$ViewModelFactoryGetter(ownerLazy), new FactoryProducer());
  }

  @Override
  public final BaseViewModel getViewModel() {
          // The first read creates or fetches the PurchaseDeckViewModel; later reads return the
          // same cached instance.
          return (PurchaseDeckViewModel) viewModel.getValue();
        }

  /**
   * The binding must be the CardBindingBase built by inflateBinding; any other type makes the cast
   * throw ClassCastException.
   */
  @Override
  public final void setupView(ViewDataBinding binding) {
          ((CardBindingBase) binding).setViewModel((PurchaseDeckViewModel) viewModel.getValue());
        }

  @Override
  public final ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
          // A null inflater fails at once with a NullPointerException that names "inflater".
          Intrinsics.checkNotNullParameter(inflater, "inflater");
          // The decks module mapper answers for this layout and returns a CardBinding when the
          // root tag is "layout/fragment__purchase_deck_0". attachToParent is false, so the caller
          // attaches the root view.
          return (CardBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment__purchase_deck, container, false, null);
        }
}

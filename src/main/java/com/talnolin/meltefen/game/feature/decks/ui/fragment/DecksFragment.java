/*
 * Decks screen fragment that binds the fragment__decks layout to a DecksViewModel. The constructor
 * builds a lazy view model from small function objects: a fragment supplier feeds a
 * ViewModelStoreOwner Lazy, and the store, extras and factory producers all share that Lazy. The
 * view model is created only when viewModel.getValue() is first read, from getViewModel or
 * setupView, and is held in this fragment's own store. setupView relies on inflateBinding having
 * returned a ScreenBindingBase.
 */
package com.talnolin.meltefen.game.feature.decks.ui.fragment;

import app.deck.viewmodel.DecksViewModel;

import app.ui.base.BaseViewModel;

import app.ui.binding.ScreenBindingBase;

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

/**
 * {@link DecksFragment} displays the decks.
 */
@AndroidEntryPoint
public final class DecksFragment extends HiltScreenFragmentBase {

  public final kotlin.Lazy viewModel;

  public DecksFragment() {
    DecksFragment$FragmentSupplier fragmentSupplier = new DecksFragment$FragmentSupplier(this);
    // LazyThreadSafetyMode.NONE adds no locking: the owner is computed on first read, and reads
    // must not race across threads.
    Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new DecksFragment$ViewModelStoreOwnerSupplier(fragmentSupplier));
    // Uses the owner's default factory, falling back to this fragment's own.
    final class FactoryProducer extends Lambda implements Function0 {
      FactoryProducer() {
        super(0);
      }

      @Override
      public final Object invoke() {
        ViewModelProvider.Factory factory;
        // The owner here is this fragment. If it is not a HasDefaultViewModelProviderFactory, or
        // it returns a null factory, the code falls back to this fragment's
        // getDefaultViewModelProviderFactory.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (hasFactory != null) {
          factory = hasFactory.getDefaultViewModelProviderFactory();
          if (factory != null) {
            return factory;
          }
        }

        factory = DecksFragment.this.getDefaultViewModelProviderFactory();
        return factory;
      }
    }
    // The arguments go in this order: class, store producer, extras producer, factory producer.
    // The Kotlin class tells the provider to create or find a DecksViewModel in the store.
    viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DecksViewModel.class), new DecksFragment$ViewModelStoreGetter(ownerLazy), new DecksFragment$ViewModelFactoryGetter(ownerLazy), new FactoryProducer());
  }

  @Override
  public final BaseViewModel getViewModel() {
          // The first read creates or fetches the DecksViewModel; later reads return the same
          // cached instance.
          return (DecksViewModel) viewModel.getValue();
        }

  /**
   * The binding must be the ScreenBindingBase produced by inflateBinding; any other type makes the
   * cast throw ClassCastException.
   */
  @Override
  public final void setupView(ViewDataBinding binding) {
          ((ScreenBindingBase) binding).setModel((DecksViewModel) viewModel.getValue());
        }

  @Override
  public final ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
          // A null inflater fails at once with a NullPointerException that names "inflater".
          Intrinsics.checkNotNullParameter(inflater, "inflater");
          // attachToParent is false, so the caller attaches the root view; the null component
          // means the default binding component is used.
          return (ScreenBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment__decks, container, false, null);
        }
}

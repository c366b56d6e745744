/*
 * Supplies the CreationExtras passed when the decks view model is created. It resolves the shared
 * owner Lazy and returns that owner's default creation extras if the owner offers defaults;
 * otherwise it returns CreationExtras.Empty.
 */
package com.talnolin.meltefen.game.feature.decks.ui.fragment;

import kotlin.Lazy;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DecksFragment$ViewModelFactoryGetter extends Lambda implements Function0 {
   /**
    * Typed Object, but the constructor only accepts a kotlin.Lazy of a ViewModelStoreOwner, which
    * invoke casts back before reading.
    */
   public final Object ownerLazy;

   public DecksFragment$ViewModelFactoryGetter(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final Object invoke() {
      ViewModelStoreOwner owner = (ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue();
      HasDefaultViewModelProviderFactory hasFactory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)owner : null;
      return hasFactory != null ? hasFactory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
   }
}

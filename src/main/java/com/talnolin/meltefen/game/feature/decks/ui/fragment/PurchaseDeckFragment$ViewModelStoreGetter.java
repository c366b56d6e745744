/*
 * Store producer for the purchase deck view model: on each call it resolves the owner Lazy and
 * returns that owner's ViewModelStore, where the view model is kept and reused.
 */
package com.talnolin.meltefen.game.feature.decks.ui.fragment;

import kotlin.Lazy;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PurchaseDeckFragment$ViewModelStoreGetter extends Lambda implements Function0 {
   public final Object ownerLazy;

   public PurchaseDeckFragment$ViewModelStoreGetter(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final Object invoke() {
      return ((ViewModelStoreOwner)((Lazy)this.ownerLazy).getValue()).getViewModelStore();
   }
}

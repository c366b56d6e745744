/*
 * Zero-argument function that returns the PurchaseDeckFragment it was built with.
 * PurchaseDeckFragment wraps it in a ViewModelStoreOwnerSupplier so the fragment acts as its own
 * view model owner.
 */
package com.talnolin.meltefen.game.feature.decks.ui.fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PurchaseDeckFragment$FragmentSupplier extends Lambda implements Function0 {
   public final PurchaseDeckFragment fragment;

   public PurchaseDeckFragment$FragmentSupplier(PurchaseDeckFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return this.fragment;
   }
}

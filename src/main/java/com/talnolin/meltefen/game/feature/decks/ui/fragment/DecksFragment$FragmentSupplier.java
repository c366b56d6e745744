/*
 * Zero-argument function that returns the DecksFragment it was built with. DecksFragment wraps it
 * in a ViewModelStoreOwnerSupplier so the fragment names itself as its view model owner.
 */
package com.talnolin.meltefen.game.feature.decks.ui.fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DecksFragment$FragmentSupplier extends Lambda implements Function0 {
   public final DecksFragment fragment;

   public DecksFragment$FragmentSupplier(DecksFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      return this.fragment;
   }
}

/*
 * Feeds the owner Lazy in DecksFragment by calling the wrapped FragmentSupplier and casting its
 * result to ViewModelStoreOwner. This makes the fragment itself the owner of its view model store.
 */
package com.talnolin.meltefen.game.feature.decks.ui.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DecksFragment$ViewModelStoreOwnerSupplier extends Lambda implements Function0 {
   public final DecksFragment$FragmentSupplier fragmentSupplier;

   public DecksFragment$ViewModelStoreOwnerSupplier(DecksFragment$FragmentSupplier fragmentSupplier) {
      super(0);
      this.fragmentSupplier = fragmentSupplier;
   }

   @Override
   public final Object invoke() {
      return (ViewModelStoreOwner)this.fragmentSupplier.invoke();
   }
}

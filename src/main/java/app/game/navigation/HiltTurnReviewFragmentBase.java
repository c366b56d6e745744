package app.game.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import com.talnolin.meltefen.game.feature.game.ui.fragment.TurnReviewFragment;
import e0.g_2;

// Hilt base that sets up the component and injection for TurnReviewFragment.
public abstract class HiltTurnReviewFragmentBase<T extends g_2> extends BaseFragment<T> implements M7.b_2 {
   /**
    * Set on first attach so the entry point lookup runs once.
    */
   public boolean injected;
   public volatile J7.e_2 generatedComponent;
   public J7.f_2 componentContext;
   public boolean needsContextFix;
   public final Object componentLock;

   public HiltTurnReviewFragmentBase() {
      this.componentLock = new Object();
       this.injected = false;
   }

   @Override
   public final LayoutInflater I(Bundle bundle) {
      LayoutInflater inflater = super.I(bundle);
      return inflater.cloneInContext(new J7.f_2(inflater, this));
   }

   @Override
   public final void B(Activity activity) {
       this.J_3 = true;
      J7.f_2 componentContext = this.componentContext;
      // A later attach must use the same activity, because the component is not rebuilt.
      J5.b_2.a(componentContext == null || J7.e_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         TurnReviewFragmentEntryPoint entryPoint = (TurnReviewFragmentEntryPoint)this.d();
         TurnReviewFragment fragment = (TurnReviewFragment)this;
         entryPoint.getClass();
      }

   }

   @Override
   public final Object d() {
      // Double-checked locking keeps creation to one component across threads.
      if (this.generatedComponent == null) {
         synchronized (this.componentLock) {
            if (this.generatedComponent == null) {
               this.generatedComponent = new J7.e_2(this);
            }
         }
      }

      return this.generatedComponent.d();
   }

   @Override
   public final ViewModelProvider.Factory g() {
      // Wraps the default factory so view models come through the component.
      return I7.a_2.a(this, super.g());
   }

   @Override
   public final Context n() {
      // Null while detached unless the context fix still needs the wrapper.
      if (super.n() == null && !this.needsContextFix) {
         return null;
      } else {
         this.initContextWrapper();
         return this.componentContext;
      }
   }

   @Override
   public final void C(Context context) {
      super.C(context);
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         TurnReviewFragmentEntryPoint entryPoint = (TurnReviewFragmentEntryPoint)this.d();
         TurnReviewFragment fragment = (TurnReviewFragment)this;
         entryPoint.getClass();
      }

   }

   /**
    * First call only: wraps the context and records needsContextFix.
    */
   public final void initContextWrapper() {
      if (this.componentContext == null) {
          Context context = super.n();
          this.componentContext = new J7.f_2(context, this);
          this.needsContextFix = G7.a_2.a(super.n());
      }

   }
}

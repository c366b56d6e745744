package app.game.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDialogFragment;
import com.talnolin.meltefen.game.feature.game.ui.fragment.ExitGameDialogFragment;
import e0.g_2;

// Hilt base that sets up the component and injection for ExitGameDialogFragment.
public abstract class HiltExitGameDialogFragmentBase<T extends g_2> extends BaseDialogFragment<T> implements M7.b_2 {
   /**
    * Guards injection so it happens only on the first of the two attach paths.
    */
   public boolean injected;
   public volatile J7.e_2 generatedComponent;
   public J7.f_2 componentContext;
   public boolean needsContextFix;
   public final Object componentLock;

   public HiltExitGameDialogFragmentBase() {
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
      // Rejects a reattach to a different activity, since the component already built belongs to
      // the first one.
      J5.b_2.a(componentContext == null || J7.e_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ExitGameDialogFragmentEntryPoint entryPoint = (ExitGameDialogFragmentEntryPoint)this.d();
         ExitGameDialogFragment fragment = (ExitGameDialogFragment)this;
         entryPoint.getClass();
      }

   }

   @Override
   public final Object d() {
      // Double-checked locking on componentLock; volatile makes the unlocked read see a fully
      // built component.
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
      // Lets view models for this dialog be created through the component around the default
      // factory.
      return I7.a_2.a(this, super.g());
   }

   @Override
   public final Context n() {
      // While detached this is null unless the context fix is in force.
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
         ExitGameDialogFragmentEntryPoint entryPoint = (ExitGameDialogFragmentEntryPoint)this.d();
         ExitGameDialogFragment fragment = (ExitGameDialogFragment)this;
         entryPoint.getClass();
      }

   }

   /**
    * Only the first call builds the wrapper and records whether the context fix is needed.
    */
   public final void initContextWrapper() {
      if (this.componentContext == null) {
          Context context = super.n();
          this.componentContext = new J7.f_2(context, this);
          this.needsContextFix = G7.a_2.a(super.n());
      }

   }
}

package app.game.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDialogFragment;
import com.talnolin.meltefen.game.feature.game.ui.fragment.DeletePlayerDialogFragment;
import e0.g_2;

// Hilt base that sets up the component and injection for DeletePlayerDialogFragment.
public abstract class HiltDeletePlayerDialogFragmentBase<T extends g_2> extends BaseDialogFragment<T> implements M7.b_2 {
   /**
    * Set on the first attach so injection runs only once even though both attach callbacks try it.
    */
   public boolean injected;
   public volatile J7.e_2 generatedComponent;
   public J7.f_2 componentContext;
   public boolean needsContextFix;
   public final Object componentLock;

   public HiltDeletePlayerDialogFragmentBase() {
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
      // A retained fragment reattached to a new activity would keep a component tied to the old
      // one, so this check rejects a different activity.
      J5.b_2.a(componentContext == null || J7.e_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         DeletePlayerDialogFragmentEntryPoint entryPoint = (DeletePlayerDialogFragmentEntryPoint)this.d();
         DeletePlayerDialogFragment fragment = (DeletePlayerDialogFragment)this;
         entryPoint.getClass();
      }

   }

   @Override
   public final Object d() {
      // Double-checked locking: the volatile field lets callers skip the lock once the component
      // exists.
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
      // Wraps the default factory so view models can be built through the component.
      return I7.a_2.a(this, super.g());
   }

   @Override
   public final Context n() {
      // Returns null while detached unless the wrapped context has to stand in anyway.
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
         DeletePlayerDialogFragmentEntryPoint entryPoint = (DeletePlayerDialogFragmentEntryPoint)this.d();
         DeletePlayerDialogFragment fragment = (DeletePlayerDialogFragment)this;
         entryPoint.getClass();
      }

   }

   /**
    * Creates the wrapper once; later calls keep the first context even if super.n() changes.
    */
   public final void initContextWrapper() {
      if (this.componentContext == null) {
          Context context = super.n();
          this.componentContext = new J7.f_2(context, this);
          this.needsContextFix = G7.a_2.a(super.n());
      }

   }
}

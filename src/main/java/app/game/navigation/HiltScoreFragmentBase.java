package app.game.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import com.talnolin.meltefen.game.feature.game.ui.fragment.ScoreFragment;
import e0.g_2;

// Hilt base that sets up the component and injection for ScoreFragment.
public abstract class HiltScoreFragmentBase<T extends g_2> extends BaseFragment<T> implements M7.b_2 {
   /**
    * Guards the one-time injection shared by B and C.
    */
   public boolean injected = false;
   public volatile J7.e_2 generatedComponent;
   public J7.f_2 componentContext;
   public boolean needsContextFix;
   public final Object componentLock = new Object();

   @Override
   public final LayoutInflater I(Bundle bundle) {
      LayoutInflater inflater = super.I(bundle);
      return inflater.cloneInContext(new J7.f_2(inflater, this));
   }

   @Override
   public final void B(Activity activity) {
       this.J_3 = true;
      J7.f_2 componentContext = this.componentContext;
      // Rejects attaching to a different activity, since the component built earlier is kept.
      J5.b_2.a(componentContext == null || J7.e_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ScoreFragmentEntryPoint entryPoint = (ScoreFragmentEntryPoint)this.d();
         ScoreFragment fragment = (ScoreFragment)this;
         entryPoint.getClass();
      }

   }

   @Override
   public final Object d() {
      // The lock is taken only until the component exists; volatile makes later reads safe.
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
      // View models are created via the component around the default factory.
      return I7.a_2.a(this, super.g());
   }

   @Override
   public final Context n() {
      // Detached fragments report null unless the context fix applies.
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
         ScoreFragmentEntryPoint entryPoint = (ScoreFragmentEntryPoint)this.d();
         ScoreFragment fragment = (ScoreFragment)this;
         entryPoint.getClass();
      }

   }

   /**
    * Only the first call wraps the context.
    */
   public final void initContextWrapper() {
      if (this.componentContext == null) {
          Context context = super.n();
          this.componentContext = new J7.f_2(context, this);
          this.needsContextFix = G7.a_2.a(super.n());
      }

   }
}

package app.game.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import com.talnolin.meltefen.game.feature.game.ui.fragment.GameLobbyFragment;
import e0.g_2;

// Hilt base that sets up the component and injection for GameLobbyFragment.
public abstract class HiltGameLobbyFragmentBase<T extends g_2> extends BaseFragment<T> implements M7.b_2 {
   /**
    * Stays true after the first attach so the entry point is fetched once.
    */
   public boolean injected;
   public volatile J7.e_2 generatedComponent;
   public J7.f_2 componentContext;
   public boolean needsContextFix;
   public final Object componentLock;

   public HiltGameLobbyFragmentBase() {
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
      // Only the same activity may reattach, because the cached component belongs to the first
      // one.
      J5.b_2.a(componentContext == null || J7.e_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         GameLobbyFragmentEntryPoint entryPoint = (GameLobbyFragmentEntryPoint)this.d();
         GameLobbyFragment fragment = (GameLobbyFragment)this;
         entryPoint.getClass();
      }

   }

   @Override
   public final Object d() {
      // Double-checked creation; the second null test stops two threads from each building a
      // component.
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
      // Builds this fragment's view models through the component around the default factory.
      return I7.a_2.a(this, super.g());
   }

   @Override
   public final Context n() {
      // Reports no context once detached unless the context fix requires the wrapper.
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
         GameLobbyFragmentEntryPoint entryPoint = (GameLobbyFragmentEntryPoint)this.d();
         GameLobbyFragment fragment = (GameLobbyFragment)this;
         entryPoint.getClass();
      }

   }

   /**
    * The wrapper and needsContextFix are set together on the first call only.
    */
   public final void initContextWrapper() {
      if (this.componentContext == null) {
          Context context = super.n();
          this.componentContext = new J7.f_2(context, this);
          this.needsContextFix = G7.a_2.a(super.n());
      }

   }
}

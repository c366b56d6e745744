/*
 * Joins a data-binding fragment to Hilt. It keeps one lazily created FragmentComponentManager,
 * wraps the context and layout inflater so lookups go through the fragment component, and on first
 * attach fetches that component as GameLobbyFragmentEntryPoint. Both onAttach overloads call
 * initContextWrapper before touching the component and share the injected flag. getContext serves
 * the stored wrapper.
 */
package app.game.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import android.content.ContextWrapper;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.base.BaseFragment;
import androidx.databinding.ViewDataBinding;

// Hilt base that sets up the component and injection for GameLobbyFragment.
public abstract class HiltGameLobbyFragmentBase<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
   /**
    * Starts false and becomes true on the first attach through either overload, so the entry point
    * lookup happens once per instance.
    */
   public boolean injected;
   public volatile FragmentComponentManager generatedComponent;
   public ContextWrapper componentContext;
   public boolean disableGetContextFix;
   /**
    * Monitor used only by the double-checked creation in generatedComponent().
    */
   public final Object componentLock;

   public HiltGameLobbyFragmentBase() {
      this.componentLock = new Object();
      this.injected = false;
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // A fresh wrapper around the inflater is made per call and the inflater is cloned onto it,
      // so views inflated by this fragment see its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
       super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // Fails with IllegalStateException when an earlier wrapper points at an activity other than
      // the one now attaching.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         GameLobbyFragmentEntryPoint entryPoint = (GameLobbyFragmentEntryPoint)this.generatedComponent();
         // The cast and getClass() call throw at once if the component is not a usable
         // GameLobbyFragmentEntryPoint. The entry point's own members are not used.
         entryPoint.getClass();
      }

   }

   @Override
   public final Object generatedComponent() {
      // First check skips locking once the manager exists; the second, under the lock, prevents
      // two managers being created.
      if (this.generatedComponent == null) {
         synchronized (this.componentLock) {
            if (this.generatedComponent == null) {
               this.generatedComponent = new FragmentComponentManager(this);
            }
         }
      }

      return this.generatedComponent.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // Reports no context once detached unless the getContext fix is disabled.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         // Creates the wrapper on first use and returns the same instance after that.
         this.initContextWrapper();
         return this.componentContext;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // No activity match check here, unlike the Activity overload.
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         GameLobbyFragmentEntryPoint entryPoint = (GameLobbyFragmentEntryPoint)this.generatedComponent();
         entryPoint.getClass();
      }

   }

   /**
    * The wrapper and disableGetContextFix are set together on the first call only.
    */
   public final void initContextWrapper() {
      if (this.componentContext == null) {
          Context context = super.getContext();
          this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
          // The fix flag comes from the unwrapped super context.
          this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }
}

/*
 * Registers a data-binding fragment with Hilt. A FragmentComponentManager is built lazily behind a
 * lock, the fragment's context and inflater are wrapped so lookups reach its component, and the
 * first attach resolves that component as NewGameFragmentEntryPoint. Both onAttach overloads share
 * the injected flag; only the Activity overload checks for reattachment to another activity.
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

// Hilt base that sets up the component and injection for NewGameFragment.
public abstract class HiltNewGameFragmentBase<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
   /**
    * Flipped on the first attach so neither onAttach overload repeats the entry point lookup.
    */
   public boolean injected = false;
   /**
    * Volatile so that readers outside the lock see a completely built manager.
    */
   public volatile FragmentComponentManager generatedComponent;
   public ContextWrapper componentContext;
   public boolean disableGetContextFix;
   /**
    * Lock object for the double-checked creation in generatedComponent().
    */
   public final Object componentLock = new Object();

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
       super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // Throws IllegalStateException when a wrapper already exists for a different activity than
      // the one attaching now.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         NewGameFragmentEntryPoint entryPoint = (NewGameFragmentEntryPoint)this.generatedComponent();
         // Cast and getClass() fail fast if the component is null or not this entry point type;
         // nothing else is done with it.
         entryPoint.getClass();
      }

   }

   @Override
   public final Object generatedComponent() {
      // The unsynchronised check avoids locking after creation; the locked recheck stops duplicate
      // managers.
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
      // With no super context and the fix not disabled, callers get null.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initContextWrapper();
         return this.componentContext;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Builds the wrapper before the component lookup; no activity check is made here.
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         NewGameFragmentEntryPoint entryPoint = (NewGameFragmentEntryPoint)this.generatedComponent();
         entryPoint.getClass();
      }

   }

   /**
    * Runs its body only while componentContext is null, so the first context seen is the one kept.
    */
   public final void initContextWrapper() {
      if (this.componentContext == null) {
          Context context = super.getContext();
          this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
          this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }
}

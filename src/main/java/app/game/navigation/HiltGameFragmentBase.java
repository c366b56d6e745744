/*
 * Hooks a data-binding fragment into Hilt. A FragmentComponentManager is created on first demand
 * under componentLock, and the context and layout inflater are wrapped so they reach the fragment
 * component. The first onAttach resolves that component as GameFragmentEntryPoint. getContext
 * returns the single stored wrapper, and the Activity form of onAttach also rejects reattachment
 * to another activity.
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

// Hilt base that sets up the component and injection for GameFragment.
public abstract class HiltGameFragmentBase<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
   /**
    * Flipped on first attach; both onAttach overloads check it so injection is not repeated.
    */
   public boolean injected = false;
   /**
    * Volatile so the double-checked creation in generatedComponent() never exposes a half-built
    * manager.
    */
   public volatile FragmentComponentManager generatedComponent;
   public ContextWrapper componentContext;
   public boolean disableGetContextFix;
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
      // Only an existing wrapper tied to a different activity fails this check; the first attach
      // always passes because componentContext is still null.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         GameFragmentEntryPoint entryPoint = (GameFragmentEntryPoint)this.generatedComponent();
         // The cast plus getClass() throws if the component is null or of another type; no method
         // of the entry point is invoked.
         entryPoint.getClass();
      }

   }

   @Override
   public final Object generatedComponent() {
      // The unlocked test handles the common case. The locked recheck covers two threads racing
      // past the first test.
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
      // Hilt's factory is layered over the default factory supplied by the superclass.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // Null while detached unless the getContext fix is disabled.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         // Either super has a context or the fix is disabled; the wrapper is built if needed and
         // returned.
         this.initContextWrapper();
         return this.componentContext;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // This overload skips the activity match check that the Activity overload performs.
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         GameFragmentEntryPoint entryPoint = (GameFragmentEntryPoint)this.generatedComponent();
         entryPoint.getClass();
      }

   }

   /**
    * Builds the wrapper only while componentContext is null; once set, it and disableGetContextFix
    * keep their first values.
    */
   public final void initContextWrapper() {
      if (this.componentContext == null) {
          Context context = super.getContext();
          this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
          // Read from the unwrapped super context.
          this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }
}

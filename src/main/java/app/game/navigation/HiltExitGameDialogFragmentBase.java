/*
 * Connects a data-binding dialog fragment to Hilt through one lazily built
 * FragmentComponentManager. The fragment's context and inflater are wrapped around that component,
 * and on the first attach the component is fetched as ExitGameDialogFragmentEntryPoint. The two
 * onAttach overloads share one injected flag and one initContextWrapper call. Only the Activity
 * overload checks that the fragment is not being attached to a second activity.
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

import app.ui.base.BaseDialogFragment;
import androidx.databinding.ViewDataBinding;

// Hilt base that sets up the component and injection for ExitGameDialogFragment.
public abstract class HiltExitGameDialogFragmentBase<T extends ViewDataBinding> extends BaseDialogFragment<T> implements GeneratedComponentManager<Object> {
   /**
    * Guards the one-time entry point lookup. It is flipped before the lookup, so a repeat attach
    * through either overload skips it.
    */
   public boolean injected;
   /**
    * Written once inside the lock and read without it. Volatile is what makes the unlocked read
    * see a finished object.
    */
   public volatile FragmentComponentManager generatedComponent;
   public ContextWrapper componentContext;
   public boolean disableGetContextFix;
   public final Object componentLock;

   public HiltExitGameDialogFragmentBase() {
      this.componentLock = new Object();
       this.injected = false;
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
       super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // An existing wrapper must resolve to the same activity being attached; otherwise
      // IllegalStateException is thrown with the message shown.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ExitGameDialogFragmentEntryPoint entryPoint = (ExitGameDialogFragmentEntryPoint)this.generatedComponent();
         // Casting and calling getClass() fails fast with ClassCastException or
         // NullPointerException if the component is wrong. Nothing is read from the entry point.
         entryPoint.getClass();
      }

   }

   @Override
   public final Object generatedComponent() {
      // The outer null test avoids locking on every call. The inner one, under componentLock,
      // keeps creation to a single manager.
      if (this.generatedComponent == null) {
         synchronized (this.componentLock) {
            if (this.generatedComponent == null) {
               this.generatedComponent = new FragmentComponentManager(this);
            }
         }
      }

      // Returns the component held by the manager, not the manager itself.
      return this.generatedComponent.generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // While detached this is null unless the getContext fix is disabled.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         // Reached when a context exists or the fix is disabled. After a detach with the fix
         // disabled, this returns the wrapper kept from the first attach.
         this.initContextWrapper();
         return this.componentContext;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // The wrapper is set up before the component is requested, so the entry point lookup runs
      // with componentContext already present.
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         ExitGameDialogFragmentEntryPoint entryPoint = (ExitGameDialogFragmentEntryPoint)this.generatedComponent();
         entryPoint.getClass();
      }

   }

   /**
    * Only the first call builds the wrapper and records whether the getContext fix is disabled.
    */
   public final void initContextWrapper() {
      if (this.componentContext == null) {
          Context context = super.getContext();
          this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
          // Queried with the raw super context, not the wrapper just built.
          this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }
}

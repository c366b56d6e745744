/*
 * Attaches a data-binding fragment to Hilt. A lazily created FragmentComponentManager supplies the
 * component, the context and inflater are wrapped to reach it, and on the first attach the
 * component is fetched as TurnReviewFragmentEntryPoint. Both onAttach overloads share the injected
 * flag and set up the wrapper first. Only the Activity overload verifies the fragment is not
 * reattached elsewhere.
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

// Hilt base that sets up the component and injection for TurnReviewFragment.
public abstract class HiltTurnReviewFragmentBase<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
   /**
    * Flipped on the first attach so the entry point lookup runs once, whichever onAttach overload
    * comes first.
    */
   public boolean injected;
   /**
    * Volatile so the double-checked creation publishes a fully built manager to lock-free readers.
    */
   public volatile FragmentComponentManager generatedComponent;
   public ContextWrapper componentContext;
   public boolean disableGetContextFix;
   public final Object componentLock;

   public HiltTurnReviewFragmentBase() {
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
      // An existing wrapper for a different activity makes this throw; a null wrapper or the same
      // activity passes.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         TurnReviewFragmentEntryPoint entryPoint = (TurnReviewFragmentEntryPoint)this.generatedComponent();
         // If the component is null or of another type, the cast or getClass() throws here. No
         // entry point member is called.
         entryPoint.getClass();
      }

   }

   @Override
   public final Object generatedComponent() {
      // Outer test avoids the lock after creation; inner test under componentLock stops a second
      // manager.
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
      // Hilt's factory wraps the default factory from the superclass.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Context getContext() {
      // Null while detached unless the getContext fix is disabled.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         // Builds the wrapper on demand, then returns it.
         this.initContextWrapper();
         return this.componentContext;
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Sets up the wrapper before the component is requested; no activity check in this overload.
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         TurnReviewFragmentEntryPoint entryPoint = (TurnReviewFragmentEntryPoint)this.generatedComponent();
         entryPoint.getClass();
      }

   }

   /**
    * First call only: wraps the context and records disableGetContextFix.
    */
   public final void initContextWrapper() {
      if (this.componentContext == null) {
          Context context = super.getContext();
          // Wraps whatever super.getContext() returns at this first call.
          this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
          this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }
}

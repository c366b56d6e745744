/*
 * Ties a data-binding dialog fragment into Hilt. One FragmentComponentManager is created lazily
 * under a lock, and the fragment's context and layout inflater are wrapped so lookups reach that
 * component. The first onAttach fetches the component as DeletePlayerDialogFragmentEntryPoint.
 * Both onAttach overloads share the injected flag and initContextWrapper, and getContext hands out
 * the stored wrapper rather than the raw context.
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

// Hilt base that sets up the component and injection for DeletePlayerDialogFragment.
public abstract class HiltDeletePlayerDialogFragmentBase<T extends ViewDataBinding> extends BaseDialogFragment<T> implements GeneratedComponentManager<Object> {
   /**
    * Set before the entry point is fetched, so whichever onAttach overload runs later skips that
    * step.
    */
   public boolean injected;
   /**
    * Volatile so the unlocked first check in generatedComponent() only sees a manager once it is
    * fully built.
    */
   public volatile FragmentComponentManager generatedComponent;
   public ContextWrapper componentContext;
   public boolean disableGetContextFix;
   public final Object componentLock;

   public HiltDeletePlayerDialogFragmentBase() {
      this.componentLock = new Object();
       this.injected = false;
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Each call wraps the inflater in a new wrapper tied to this fragment and clones the
      // inflater onto it, so views inflated here resolve through the fragment's component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
       super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // Passes when no wrapper exists yet or the wrapper resolves to this same activity. A
      // different activity throws IllegalStateException.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         DeletePlayerDialogFragmentEntryPoint entryPoint = (DeletePlayerDialogFragmentEntryPoint)this.generatedComponent();
         // The cast throws if the component is not the entry point type, and getClass() throws if
         // it is null. No entry point member is called.
         entryPoint.getClass();
      }

   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the outer test skips the lock once the manager exists, and the
      // inner test stops two threads from each creating one.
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
      // disableGetContextFix stays false until initContextWrapper first runs, so with no context
      // yet this returns null.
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
      // Unlike the Activity overload, this one does not check which activity an existing wrapper
      // belongs to.
      this.initContextWrapper();
      if (!this.injected) {
         this.injected = true;
         DeletePlayerDialogFragmentEntryPoint entryPoint = (DeletePlayerDialogFragmentEntryPoint)this.generatedComponent();
         entryPoint.getClass();
      }

   }

   /**
    * Creates the wrapper once; later calls keep the first context even if super.getContext() changes.
    */
   public final void initContextWrapper() {
      if (this.componentContext == null) {
          Context context = super.getContext();
          this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
          // The flag is read from the unwrapped context at the same moment the wrapper is built,
          // so both reflect the first attach.
          this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }
}

/*
 * Base fragment that binds a data-bound screen to a Hilt fragment component. The host context is
 * wrapped once on attach, re-attaching to a different activity is rejected, and the component is
 * resolved a single time. The wrapped context then backs getContext and the layout inflater, while
 * view models are created through Hilt's fragment factory around the default one.
 * generatedComponent builds its manager lazily under a lock and reuses it afterwards.
 */
package app.game.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import androidx.databinding.ViewDataBinding;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


public abstract class HiltHomeFragment<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManager {
	private ContextWrapper componentContext;
	/**
	 * volatile pairs with the double-checked lock in generatedComponent so that a manager
	 * published there is seen fully constructed.
	 */
	private volatile FragmentComponentManager componentManager;
	
	private final Object componentLock = new Object();
	
	private boolean disableGetContextFix;
	
	/**
	 * Set before the component is resolved, so only the first inject call does any work.
	 */
	private boolean injected = false;
	
	private void initializeComponentContext() {
		// Only the first call with a null componentContext takes effect; the wrapper and the flag
		// then stay as they were for the fragment's lifetime.
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	
	@Override
	public Context getContext() {
		// The flag is false until the first attach, so with no base context this returns null;
		// after the flag is set to true, a detached fragment still gets the old wrapper.
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		boolean sameActivity;
		// On a first attach componentContext is null and the check passes; on a later one the
		// stored wrapper's activity must be identical to the new activity, or checkState throws.
		sameActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
		Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		inject();
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		// If onAttach(Activity) already ran for this attach, inject sees its flag set and returns
		// at once.
		inject();
	}
	
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Every view inflated through the returned inflater gets a context wrapped for this
		// fragment's component instead of the plain one.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
		// The default factory is passed in so that Hilt's factory can fall back to it.
		return DefaultViewModelFactories.getFragmentFactory(this, factory);
	}
	
	@Override
	public final Object generatedComponent() {
		// The outer null test avoids the lock once the manager exists; the inner test keeps racing
		// threads from each constructing one.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}
	
	private void inject() {
		if (!injected) {
			injected = true;
			// The cast throws ClassCastException if the component does not implement
			// CategoryFragmentInjector.
			CategoryFragmentInjector injector = (CategoryFragmentInjector)generatedComponent();
			injector.getClass();
		}
	}
}

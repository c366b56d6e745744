/*
 * Base fragment that connects a data-bound rules screen to a Hilt fragment component. Attaching
 * wraps the host context once, refuses a re-attach to another activity, and resolves the component
 * once. That wrapper is what getContext returns and what the layout inflater is cloned with, and
 * view models come from Hilt's fragment factory layered over the default. The component manager is
 * created on first demand under a lock and then shared.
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


public abstract class HiltRulesFragment<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManager {
	/**
	 * volatile so a manager assigned inside the synchronized block is visible, fully built, to the
	 * unlocked read in generatedComponent.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	/**
	 * Flipped to true before the component is fetched, so a repeated inject call does nothing.
	 */
	private boolean injected = false;
	private ContextWrapper componentContext;
	private boolean disableGetContextFix;
	
	private void initializeComponentContext() {
		// The wrapper is created only once; as nothing resets componentContext, the flag also
		// keeps its first value.
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	
	@Override
	public Context getContext() {
		// With no base context, null is returned unless the fix was found disabled on an earlier
		// attach, in which case the stored wrapper comes back.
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
		// true for the first attach; after that the stored wrapper's activity must be the same
		// object as the one now passed in.
		sameActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
		Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		inject();
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		// Where onAttach(Activity) has already run for this attach, this inject call finds its
		// flag set and does nothing.
		inject();
	}
	
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Wrapping the inflater's own context means views inflated here resolve against the
		// fragment's component context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
		return DefaultViewModelFactories.getFragmentFactory(this, factory);
	}
	
	@Override
	public final Object generatedComponent() {
		// Checked once without the lock for speed and again inside it, so concurrent first calls
		// still build only one manager.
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
			// RulesFragmentInjector.
			RulesFragmentInjector injector = (RulesFragmentInjector)generatedComponent();
			injector.getClass();
		}
	}
}

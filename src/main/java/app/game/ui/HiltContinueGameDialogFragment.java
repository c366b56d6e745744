/*
 * Base dialog fragment that ties a data-bound dialog to a Hilt fragment component. On attach it
 * wraps the host context once, checks that a re-attach targets the same activity, and resolves the
 * component. getContext and onGetLayoutInflater then hand out the wrapped context, and view models
 * come from a factory wrapped with Hilt's fragment factory. The component manager is built lazily
 * behind double-checked locking and shared by every later generatedComponent call.
 */
package app.game.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDialogFragment;
import androidx.databinding.ViewDataBinding;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


public abstract class HiltContinueGameDialogFragment<T extends ViewDataBinding> extends BaseDialogFragment<T> implements GeneratedComponentManager {
	/**
	 * volatile so that a manager published inside the lock is seen fully built by threads that
	 * read it outside the lock.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentLock = new Object();
	private boolean disableGetContextFix;
	private boolean injected = false;
	private ContextWrapper componentContext;
	
	/**
	 * componentContext is never reset, so the wrapper and the flag are fixed by the first call
	 * that finds it null, and later attaches reuse that first wrapper.
	 */
	private void initializeComponentContext() {
		if (componentContext == null) {
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}
	
	@Override
	public Context getContext() {
		// Before the first attach the flag is still false, so a null base context yields null;
		// once the flag has been read as true, a detached fragment keeps returning the old
		// wrapper.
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
		// A null componentContext means this is the first attach; otherwise the activity behind
		// the stored wrapper must be the new one, or checkState throws.
		sameActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
		Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		inject();
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		// When both onAttach overloads run for one attach, the injected flag turns this second
		// inject into a no-op.
		inject();
	}
	
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater inflater = super.onGetLayoutInflater(bundle);
		// Cloning with a component-aware wrapper makes views inflated through this inflater see
		// the component context rather than the bare host one.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}
	
	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
		return DefaultViewModelFactories.getFragmentFactory(this, factory);
	}
	
	@Override
	public final Object generatedComponent() {
		// The unlocked check skips synchronization once the manager exists; the second check
		// inside the lock stops two racing threads from each building one.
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
			// ContinueGameDialogFragmentInjector.
			ContinueGameDialogFragmentInjector injector = (ContinueGameDialogFragmentInjector)generatedComponent();
			injector.getClass();
		}
	}
}

/*
 * Adds Hilt injection to the launcher fragment: attaching wraps the host context once, verifies
 * that a re-attach is to the same activity, and runs a single injection through a lazily created
 * fragment component. generatedComponent() owns the shared component manager, built once under
 * componentManagerLock and reused by inject() and the context wrappers. The overridden
 * getContext(), layout inflater and view-model factory hand back Hilt-aware objects, so code in
 * the fragment resolves dependencies through its component.
 */
package app.hilt.fragment;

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

import com.talnolin.meltefen.game.feature.launcher.ui.fragment.LauncherFragment;

public abstract class InjectedLauncherFragmentBase<T extends ViewDataBinding> extends BaseFragment<T> implements GeneratedComponentManager<Object> {
    /**
     * Created lazily and then kept for the fragment's life, tying it to the first activity it was
     * attached to.
     */
    public ContextWrapper componentContext;
    /**
     * Read by getContext(): when true, the kept wrapper is returned even once the fragment has no
     * base context.
     */
    public boolean disableContextWrapper;
    /**
     * Volatile, because generatedComponent() reads this field outside the lock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    /**
     * Sets up the lock and the not-yet-injected flag before any lifecycle callback can run.
     */
    public InjectedLauncherFragmentBase() {
        componentManagerLock = new Object();
        injected = false;
    }

    /**
     * The base onAttach(Context) delegates here for activity hosts, so on a normal attach both
     * overloads run; the guards below stop a double wrap or double injection.
     */
    @Override
    public final void onAttach(Activity activity){
        super.onAttach(activity);
        // Fails when a wrapper already exists for another activity, since the kept wrapper and
        // component would refer to the old activity.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained."
        );
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context){
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /**
     * Clones the inflater with a Hilt wrapper as its context, so views inflated from it can reach
     * the fragment's component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState){
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * The null check makes this idempotent; super.getContext() is used because the overridden
     * getContext() calls back into this method.
     */
    public final void initContextWrapper(){
        if (componentContext == null){
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The outer null test avoids locking after the first call; the inner test inside the lock
     * keeps a second thread from replacing a manager that was just built.
     */
    @Override
    public final Object generatedComponent(){
        if (componentManager == null){
            synchronized (componentManagerLock){
                if (componentManager == null){
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Runs at most once per instance, because injected is set before any further work.
     */
    private void inject(){
        if (!injected){
            injected = true;
            // Resolves the component and checks this is the expected fragment type.
            LauncherFragmentComponent component = (LauncherFragmentComponent) generatedComponent();
            LauncherFragment fragment = (LauncherFragment) this;
            component.getClass();
        }
    }

    /**
     * The superclass factory is passed as the fallback, so view models Hilt does not provide are
     * still created as before.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext(){
        // Matches the platform: null once detached, unless disableContextWrapper is set, in which
        // case the wrapper is returned.
        if (super.getContext() == null && !disableContextWrapper){
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }
}

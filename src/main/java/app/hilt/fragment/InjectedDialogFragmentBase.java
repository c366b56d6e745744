/*
 * Gives a dialog fragment Hilt wiring: on attach it wraps the host context once, checks that a
 * re-attach is to the same activity, and runs a one-time injection through a lazily built fragment
 * component. The component manager is created once under a lock and shared through
 * generatedComponent(), which inject() and the context wrappers use. getContext(), the layout
 * inflater and the view-model factory all return Hilt-aware objects, so code in the fragment
 * resolves dependencies through its component.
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

import app.ui.base.BaseDialogFragment;
import androidx.databinding.ViewDataBinding;

import com.talnolin.meltefen.game.feature.launcher.ui.fragment.ErrorNoDecksDialogFragment;

public abstract class InjectedDialogFragmentBase<T extends ViewDataBinding>
        extends BaseDialogFragment<T>
        implements GeneratedComponentManager<Object> {

    /**
     * Double-checked locking in generatedComponent() needs this field to be volatile, so other threads never see a
     * half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards only the first creation of componentManager; once it is set, callers never take this
     * lock.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Built on first attach or on the first getContext() call, then kept, so it stays tied to the
     * first host activity.
     */
    public ContextWrapper componentContext;
    /**
     * When true, getContext() returns the wrapper even after super.getContext() has become null.
     */
    public boolean disableContextWrapper;
    /**
     * Set before the injection work, so every later attach call skips it.
     */
    public boolean injected = false;

    /**
     * AndroidX's onAttach(Context) also calls this overload when the host is an activity, so both
     * overloads run on a normal attach; the guards in initContextWrapper() and inject() make the
     * second run a no-op.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A kept wrapper must belong to this same activity; attaching to a different activity
        // fails the check, because the wrapper and component would still point at the old one.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    /**
     * Views inflated from the returned inflater get a Hilt wrapper as their context, so they can
     * reach the fragment's component.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked creation: the unlocked null test keeps later calls lock-free, and the locked
     * test stops two threads from both building a manager.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Uses super.getContext() rather than this class's getContext(), which itself calls this
     * method.
     */
    public final void initContextWrapper() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager
                    .createContextWrapper(super.getContext(), this);
            disableContextWrapper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private void inject() {
        if (!injected) {
            injected = true;
            // Resolves the component and checks this is the expected fragment type.
            DialogFragmentComponent component = (DialogFragmentComponent) generatedComponent();
            ErrorNoDecksDialogFragment fragment = (ErrorNoDecksDialogFragment) this;
            component.getClass();
        }
    }

    /**
     * Hilt's factory handles Hilt view models, with the superclass default passed in as the
     * fallback for the rest.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null, and null is returned unless
        // disableContextWrapper is true, in which case the old wrapper is still handed out.
        if (super.getContext() == null && !disableContextWrapper) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }
}

package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseDialogFragment;
import model.BaseViewModel;

import com.talnolin.meltefen.game.feature.launcher.ui.fragment.ErrorNoDecksDialogFragment;

public abstract class InjectedDialogFragmentBase<T extends BaseViewModel>
        extends BaseDialogFragment<T>
        implements M7.b_2 {

    /**
     * Double-checked locking in d() needs this field to be volatile, so other threads never see a
     * half-built manager.
     */
    public volatile J7.e_2 componentManager;
    public final Object componentManagerLock = new Object();

    public J7.f_2 componentContext;
    public boolean disableContextWrapper;
    public boolean injected = false;

    @Override
    public final void B(Activity activity) {
        // Set before the check so the flag holds even if the assertion throws.
        J_3 = true;
        // A retained fragment reattached to a new activity would keep a wrapper bound to the old
        // one, so that case fails here.
        J5.b_2.a(
                componentContext == null || J7.e_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void C(Context context) {
        super.C(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater I(Bundle savedInstanceState) {
        LayoutInflater result = super.I(savedInstanceState);
        // Inflated views get a context tied to this fragment rather than to the activity.
        return result.cloneInContext(new J7.f_2(result, this));
    }

    @Override
    public final Object d() {
        // The first read skips the lock once the manager exists; the second read under the lock
        // stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new J7.e_2(this);
                }
            }
        }
        return componentManager.d();
    }

    public final void initContextWrapper() {
        // Builds the wrapper only once, so later attaches reuse the first context.
        if (componentContext == null) {
            componentContext = new 
                    J7.f_2(super.n(), this);
            disableContextWrapper = G7.a_2.a(super.n());
        }
    }

    private void inject() {
        if (!injected) {
            // Set before resolving, so a second attach never injects twice, even if the cast below
            // throws.
            injected = true;
            // Resolves the component and checks this is the expected fragment type.
            DialogFragmentComponent component = (DialogFragmentComponent) d();
            ErrorNoDecksDialogFragment fragment = (ErrorNoDecksDialogFragment) this;
            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory g() {
        return I7.a_2.a(this, super.g());
    }

    @Override
    public final Context n() {
        // Returns null only while nothing is attached and the wrapper is not disabled; otherwise
        // the wrapped context is built on demand.
        if (super.n() == null && !disableContextWrapper) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }
}

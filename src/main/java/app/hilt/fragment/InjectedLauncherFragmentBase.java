package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.base.BaseFragment;
import model.BaseViewModel;

import com.talnolin.meltefen.game.feature.launcher.ui.fragment.LauncherFragment;

public abstract class InjectedLauncherFragmentBase<T extends BaseViewModel> extends BaseFragment<T> implements M7.b_2 {
    public J7.f_2 componentContext;
    public boolean disableContextWrapper;
    /**
     * Volatile, because d() reads this field outside the lock.
     */
    public volatile J7.e_2 componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public InjectedLauncherFragmentBase() {
        componentManagerLock = new Object();
        injected = false;
    }

    @Override
    public final void B(Activity activity){
        // Recorded first, so the flag is set even when the check below throws.
        J_3 = true;
        // Fails when a retained fragment is reattached to a different activity than the one its
        // wrapper was built from.
        J5.b_2.a(
                componentContext == null || J7.e_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained."
        );
        initContextWrapper();
        inject();
    }

    @Override
    public final void C(Context context){
        super.C(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater I(Bundle savedInstanceState){
        LayoutInflater layoutInflater = super.I(savedInstanceState);
        // The clone carries a context bound to this fragment, so views inflated here resolve
        // through it.
        LayoutInflater cloneInflater = layoutInflater.cloneInContext(new J7.f_2(layoutInflater, this));
        return cloneInflater;
    }

    public final void initContextWrapper(){
        // The first attach fixes the wrapper and the disable flag; later attaches keep them.
        if (componentContext == null){
            componentContext = new J7.f_2(super.n(), this);
            disableContextWrapper = G7.a_2.a(super.n());
        }
    }

    @Override
    public final Object d(){
        if (componentManager == null){
            // Checked again under the lock so concurrent callers build only one manager.
            synchronized (componentManagerLock){
                if (componentManager == null){
                    componentManager = new J7.e_2(this);
                }
            }
        }
        return componentManager.d();
    }

    private void inject(){
        if (!injected){
            // Marked before casting, so a failed cast is not retried on a later attach.
            injected = true;
            // Resolves the component and checks this is the expected fragment type.
            LauncherFragmentComponent component = (LauncherFragmentComponent) d();
            LauncherFragment fragment = (LauncherFragment) this;
            component.getClass();
        }
    }

    @Override
    public final ViewModelProvider.Factory g(){
        return I7.a_2.a(this, super.g());
    }

    @Override
    public final Context n(){
        // Before attach, callers get null unless the wrapper is disabled.
        if (super.n() == null && !disableContextWrapper){
            return null;
        } else {
            initContextWrapper();
            return componentContext;
        }
    }
}

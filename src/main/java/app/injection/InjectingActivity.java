package app.injection;

import B2.Y_2;

import android.os.Bundle;

import androidx.lifecycle.W_2;

/**
 * Base activity that owns the component manager and keeps the view model component holder for its
 * lifetime.
 */
public abstract class InjectingActivity extends h.e_2
            implements M7.b_2 {

    // Holds the ViewModelComponent alive
    public Y_2 componentHolder;

    public volatile J7.a_2 componentManager;

    public final Object lock = new Object();

    public boolean injected = false;

    public InjectingActivity() {
        // Registered in the constructor so injection runs before any later lifecycle step needs
        // injected fields.
        u(new ActivityInjectionListener(this));
    }

    public final J7.a_2 getComponentManager() {
        // Double-checked locking; the volatile field lets readers outside the lock see a fully
        // built manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new J7.a_2(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object d() {
        return getComponentManager().d();
    }

    @Override
    public final W_2.b_2 g() {
        // Wraps the default factory so view models keyed in the component map are built by it,
        // others by the default.
        W_2.b_2 defaultFactory = super.g();
        I7.a_2.c_2 entryPoint =
                ((I7.a_2.a_3) b3.a_2.k(this, I7.a_2.a_3.class)).a();
        return new I7.b_2(
                entryPoint.a,
                defaultFactory,
                entryPoint.b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof M7.b_2) {
            J7.c_2 retainedComponentManager = getComponentManager().d;
            // Grab the retained holder to hold ViewModelComponent alive
            componentHolder = new W_2(retainedComponentManager.a, new J7.b_2(retainedComponentManager.b)).a(J7.c_2.b_2.class).e;

            // Only filled when empty, so a holder kept across recreation keeps its first value.
            if ((v0.c_2) componentHolder.a == null) {
                componentHolder.a = h();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if(componentHolder != null) {
            // Cleared on destroy so the holder does not keep a reference to this activity's value.
            componentHolder.a = null;
        }
    }
}

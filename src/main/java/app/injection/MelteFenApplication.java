/*
 * Application base that owns the app-wide dependency component and injects itself with it. The
 * supplier creates the component when generatedComponent() or onCreate() first asks the manager
 * for it, and onCreate() injects before calling super.onCreate().
 */
package app.injection;

import androidx.multidex.MultiDexApplication;

import com.talnolin.meltefen.game.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class MelteFenApplication extends MultiDexApplication implements GeneratedComponentManager<Object> {
    public boolean injected = false;

    /**
     * Owns the application component; generatedComponent() delegates to it.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(MelteFenApplication.this));
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // The flag stops a second onCreate from injecting again; the concrete subclass must be
        // App, or the cast throws ClassCastException.
        if (!injected) {
            injected = true;
            ((AppConfigurer) componentManager.generatedComponent()).inject((App) this);
        }
        super.onCreate();
    }
}

package app.injection;

import com.talnolin.meltefen.game.App;

public abstract class MelteFenApplication extends z0.b_2 implements M7.b_2 {
    public boolean injected = false;

    /**
     * Owns the application component; d() delegates to it.
     */
    public final J7.d_2 componentManager = new J7.d_2(new Object() {});

    @Override
    public final Object d() {
        return componentManager.d();
    }

    @Override
    public void onCreate() {
        // The flag makes injection run once even if onCreate is called again, and before
        // super.onCreate().
        if (!injected) {
            injected = true;
            ((AppInjector) componentManager.d()).inject((App) this);
        }
        super.onCreate();
    }
}

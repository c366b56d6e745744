/*
 * The activity component is cast to this so it can fill a NavHostActivity's dependencies.
 */
package app.injection;

import com.talnolin.meltefen.game.NavHostActivity;

public interface ActivityInjector {
    void inject(NavHostActivity navHostActivity);
}

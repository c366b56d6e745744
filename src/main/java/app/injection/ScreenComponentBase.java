package app.injection;

import app.sound.SoundEntryPoints;

/**
 * Base type of AppComponent, so the application component also serves sound manager lookups.
 */
public abstract class ScreenComponentBase implements
        M7.a_2,
        SoundEntryPoints.SoundManagerEntryPoint,
        J7.c_2.a_2,
        AppConfigurer,
        G7.a_2.a_3 {
}

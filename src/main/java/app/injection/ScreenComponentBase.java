/*
 * Base type for AppComponent, which supplies its methods: the sound manager, application
 * injection, the fragment context fix flag set and the retained component builder.
 */
package app.injection;

import app.sound.SoundEntryPoints;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ScreenComponentBase implements
        GeneratedComponent,
        SoundEntryPoints.SoundManagerEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        AppConfigurer,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
}

/*
 * Supplies Hilt's activity-retained component builder: it keeps the app component and, on build,
 * wraps it in a new ActivityModuleComponent.
 */
package app.components;

import app.injection.ActivityModuleComponent;
import app.injection.AppComponent;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the activity-retained component (ActivityModuleComponent) for the app component.
 */
public final class ViewSessionManager implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;

    public ViewSessionManager(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        // The saved-state holder is not kept; the built component gets only the app component.
        return this;
    }

    @Override
    public final ActivityRetainedComponent build() {
        // Each call creates a separate component.
        return new ActivityModuleComponent(appComponent);
    }
}

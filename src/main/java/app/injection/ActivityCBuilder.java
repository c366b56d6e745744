/*
 * Keeps the app and activity-retained components and builds an ActivityComponent from them for
 * Hilt; the activity passed in is not stored, so it never reaches the built component.
 */
package app.injection;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity component; returned by ActivityModuleComponent.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityModuleComponent activityModule;

    public ActivityCBuilder(AppComponent appComponent, ActivityModuleComponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final ActivityComponentBuilder activity(Activity activity) {
        return this;
    }

    @Override
    public final dagger.hilt.android.components.ActivityComponent build() {
        // Each call creates a new component.
        return new ActivityComponent(appComponent, activityModule);
    }
}

/*
 * Hands Hilt a fragment component. The builder holds the app, activity-retained and activity
 * components it was created with, ignores the fragment it is given, and builds an
 * ActivityComponentAdapter over the activity component.
 */
package app.builders;

import androidx.fragment.app.Fragment;

import app.injection.ActivityComponent;
import app.injection.ActivityComponentAdapter;
import app.injection.ActivityModuleComponent;
import app.injection.AppComponent;

import dagger.hilt.android.components.FragmentComponent;

/**
 * Builds the fragment component, which serves every fragment injector of the app.
 */
public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final AppComponent appComponent;
    public final ActivityModuleComponent activityModule;
    public final ActivityComponent activityComponent;

    public FragmentComponentBuilder(AppComponent appComponent, ActivityModuleComponent activityModule, ActivityComponent activityComponent) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
        this.activityComponent = activityComponent;
    }

    @Override
    public final FragmentComponentBuilder fragment(Fragment fragment) {
        // The fragment is not stored, so every component built here wraps the same activity
        // component whatever fragment was passed.
        return this;
    }

    @Override
    public final FragmentComponent build() {
        return new ActivityComponentAdapter(activityComponent);
    }
}

/*
 * Wraps an activity component so this fragment-level component object answers view model factory
 * requests with the activity's factory, which builds a fresh key map on each call.
 */
package app.injection;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Component that takes its factory from the enclosing {@link ActivityComponent}.
 */
public final class ActivityComponentAdapter extends AppComponentBase {

    public final ActivityComponent activityComponent;

    public ActivityComponentAdapter(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }
}

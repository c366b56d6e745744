package app.injection;

/**
 * Component that takes its factory from the enclosing {@link ActivityComponent}.
 */
public final class ActivityComponentAdapter extends AppComponentBase {

    public final ActivityComponent activityComponent;

    public ActivityComponentAdapter(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final I7.a_2.c_2 a() {
        // Delegates, so this adapter and the activity component build the same key set.
        return activityComponent.a();
    }
}

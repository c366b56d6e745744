/*
 * Activity-retained component: it keeps one retained lifecycle object, builds an analytics tracker
 * and a rewarded ad loader on request, and creates activity component builders. The application
 * context comes from the app component's context module and is cast to the application class in
 * each provide method. Its static provide methods take the component as an argument and are called
 * from ActivityComponent.inject.
 */
package app.injection;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import app.adapter.ValueHolder;
import app.ads.RewardedAdLoader;
import analytics.AnalyticsTracker;

/**
 * A component whose lifetime is the activity.
 */
public final class ActivityModuleComponent extends BaseActivityComponent {
    public final AppComponent appComponent;
    public final ActivityModuleComponent self = this;
    /**
     * A single provider per activity component; every getActivityRetainedLifecycle() call goes through it.
     */
    public final Provider<ActivityRetainedLifecycle> lifecycleProvider;

    public ActivityModuleComponent(AppComponent appComponent) {

        this.appComponent = appComponent;
        // DoubleCheck caches the first result, so getActivityRetainedLifecycle returns the same
        // lifecycle object for the life of this component.
        this.lifecycleProvider = DoubleCheck.provider(new Factory<>());
    }

    public static final class Factory<T> implements Provider<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Unwrapped, this would give a new lifecycle per call; only the DoubleCheck wrapper
            // makes it a single instance.
            return (T) (new RetainedLifecycleImpl());
        }
    }


    public static AnalyticsTracker provideAnalyticsTracker(ActivityModuleComponent retainedComponent) {
        // Throws ClassCastException if the module's application is not a MelteFenApplication.
        MelteFenApplication application = (MelteFenApplication) ApplicationContextModule_ProvideContextFactory.provideContext(retainedComponent.appComponent.module);
        Preconditions.checkNotNullFromProvides(application);
        // Not cached: each call gives a new tracker.
        return new AnalyticsTracker(application);
    }

    public static RewardedAdLoader provideRewardedAdLoader(ActivityModuleComponent retainedComponent) {
        AppComponent appComponent = retainedComponent.appComponent;
        MelteFenApplication application = (MelteFenApplication) ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module);
        Preconditions.checkNotNullFromProvides(application);
        // The loader gets the IO dispatcher; a null here would make the precondition check throw.
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        Preconditions.checkNotNullFromProvides(dispatcher);
        // The resources passed in are built fresh from the application and not taken from a provider.
        ValueHolder resources = AppComponent.createResources(appComponent);
        return new RewardedAdLoader(application, dispatcher, resources);
    }


    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycleProvider.get();
    }

    @Override
    public final ActivityCBuilder activityComponentBuilder() {
        // A new builder on every call.
        return new ActivityCBuilder(appComponent, self);
    }


}

package app.injection;

import app.dispatch.Q_2;

import app.adapter.ValueHolder;
import app.ads.RewardedAdLoader;
import app.analytics.AnalyticsTracker;

/**
 * A component whose lifetime is the activity.
 */
public final class ActivityModuleComponent extends BaseActivityComponent {
    public final AppComponent appComponent;
    public final ActivityModuleComponent self = this;
    /**
     * A single provider per activity component; every call to a() goes through it.
     */
    public final N7.c_2<F7.a_2> viewModelProvider;

    public ActivityModuleComponent(AppComponent appComponent) {

        this.appComponent = appComponent;
        this.viewModelProvider = N7.a_2.a(new Factory<>());
    }

    public static final class Factory<T> implements N7.c_2<T> {
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Unchecked cast: if the caller's T doesn't match this object, the ClassCastException
            // appears where the value is used.
            return (T) (new I7.e_2());
        }
    }


    public static AnalyticsTracker provideNavigator(ActivityModuleComponent activityComponent) {
        // Throws ClassCastException if the module's application is not a MelteFenApplication.
        MelteFenApplication application = (MelteFenApplication) activityComponent.appComponent.module.a;
        b3.a_2.g(application);
        // A new AnalyticsTracker is built on every call.
        return new AnalyticsTracker(application);
    }

    public static RewardedAdLoader provideDatabaseHelper(ActivityModuleComponent activityComponent) {
        AppComponent appComponent = activityComponent.appComponent;
        MelteFenApplication application = (MelteFenApplication) appComponent.module.a;
        b3.a_2.g(application);
        E8.b_2 dispatcher = Q_2.b;
        b3.a_2.g(dispatcher);
        // The helper passed in is built fresh from the application and not taken from a provider.
        ValueHolder databaseHelper = AppComponent.createDatabaseHelper(appComponent);
        return new RewardedAdLoader(application, dispatcher, databaseHelper);
    }


    @Override
    public final F7.a_2 a() {
        return viewModelProvider.get();
    }

    @Override
    public final GameRepository b() {
        // A new repository on every call.
        return new GameRepository(appComponent, self);
    }


}

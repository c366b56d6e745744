package app.injection;

import com.talnolin.meltefen.game.NavHostActivity;

import app.builders.FragmentComponentBuilder;

import e4.v_2;

public final class ActivityComponent extends BaseComponent {

    public final AppComponent appComponent;
    public final ActivityModuleComponent activityModule;
    public final ActivityComponent self = this;

    public ActivityComponent(AppComponent appComponent, ActivityModuleComponent activityModule
    ) {

        this.appComponent = appComponent;
        this.activityModule = activityModule;


    }

    public static final class Defaults {
        public static final int DEFAULT_ORDINAL = 0;
    }

    /**
     * Injects the activity's fields.
     */
    @Override
    public final void inject(NavHostActivity activity) {
        ActivityModuleComponent activityModule = this.activityModule;
        // analytics and rewardedAdLoader are built anew on every injection; appSession and
        // soundManager come from the app component's providers.
        activity.analytics = ActivityModuleComponent.provideNavigator(activityModule);
        AppComponent appComponent = this.appComponent;
        activity.appSession = appComponent.networkProvider.get();
        activity.rewardedAdLoader = ActivityModuleComponent.provideDatabaseHelper(activityModule);
        activity.soundManager = appComponent.sessionProvider.get();

    }

    @Override
    public final FragmentComponentBuilder c() {
        // Each call returns a new builder tied to this activity component and its module.
        return new FragmentComponentBuilder(appComponent, activityModule, self);
    }

    @Override
    public final I7.a_2.c_2 a() {
        A0.h_2.j(16, "expectedSize");
        // The capacity of 16 matches the sixteen keys added below; change both together.
        e4.o_2.a_2 builder = new e4.o_2.a_2<>(16);
        Boolean present = Boolean.TRUE;
        // Every key maps to TRUE, so only which keys are present carries meaning.
        builder.b("j7.c", present);
        builder.b("U6.e", present);
        builder.b("d7.c", present);
        builder.b("n7.a", present);
        builder.b("d7.e", present);
        builder.b("d7.h", present);
        builder.b("d7.i", present);
        builder.b("j7.f", present);
        builder.b("n7.b", present);
        builder.b("d7.v", present);
        builder.b("d7.w", present);
        builder.b("u7.a", present);
        builder.b("U6.o", present);
        builder.b("j7.i", present);
        builder.b("d7.A", present);
        builder.b("d7.H", present);
        // A new key map and listener are built on each call; nothing is cached here.
        v_2 keys = builder.a();
        N7.b_2 keyMap = new N7.b_2<>(keys);
        TaskCleanupListener listener = new TaskCleanupListener(appComponent, activityModule);
        return new I7.a_2.c_2(keyMap, listener);
    }

}

package app.injection;

import com.talnolin.meltefen.game.NavHostActivity;

import app.builders.FragmentComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.HashMap;
import java.util.Map;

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
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder tied to this activity component and its module.
        return new FragmentComponentBuilder(appComponent, activityModule, self);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The capacity of 16 matches the sixteen keys added below; change both together.
        HashMap builder = new HashMap<>(16);
        Boolean present = Boolean.TRUE;
        // Every key maps to TRUE, so only which keys are present carries meaning.
        builder.put("game.home.viewmodel.ContinueGameViewModel", present);
        builder.put("app.deck.viewmodel.DecksViewModel", present);
        builder.put("game.viewmodel.PlayerViewModel", present);
        builder.put("launcher.ErrorNoDecksViewModel", present);
        builder.put("game.viewmodel.GameDetailViewModel", present);
        builder.put("game.viewmodel.MenuViewModel", present);
        builder.put("game.viewmodel.GameViewModel", present);
        builder.put("game.home.viewmodel.HomeViewModel", present);
        builder.put("launcher.LauncherViewModel", present);
        builder.put("game.viewmodel.GameSetupViewModel", present);
        builder.put("game.viewmodel.PlayerSelectionViewModel", present);
        builder.put("privacyviewmodel.PrivacySettingsViewModel", present);
        builder.put("app.deck.viewmodel.PurchaseDeckViewModel", present);
        builder.put("game.home.viewmodel.ProgressViewModel", present);
        builder.put("game.viewmodel.GameAdminViewModel", present);
        builder.put("game.viewmodel.TurnReviewViewModel", present);
        // A new key map and listener are built on each call; nothing is cached here.
        Map keys = builder;
        Map keyMap = LazyClassKeyMap.of(keys);
        ViewModelCBuilder listener = new ViewModelCBuilder(appComponent, activityModule);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, listener);
    }

}

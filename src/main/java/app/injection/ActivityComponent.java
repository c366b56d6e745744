/*
 * Activity-scoped injector: it fills the navigation host activity's fields, hands out fragment
 * component builders and builds the view model factory for Hilt. It holds the app-wide component,
 * whose cached providers supply shared singletons, and the activity-retained component, whose
 * static provide methods build fresh objects. Both references are passed unchanged to each builder
 * it creates, so every child component sees the same parents.
 */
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
    /**
     * Passed to each fragment builder so fragments link back to this activity component.
     */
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
        // The analytics tracker and ad loader are built new on each inject call, while the session
        // and sound manager come from the app component's cached providers and are shared
        // app-wide.
        activity.analytics = ActivityModuleComponent.provideAnalyticsTracker(activityModule);
        activity.appSession = appComponent.appSessionProvider.get();
        activity.rewardedAdLoader = ActivityModuleComponent.provideRewardedAdLoader(activityModule);
        activity.soundManager = appComponent.soundManagerProvider.get();

    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder per call, carrying both parent components and this one.
        return new FragmentComponentBuilder(appComponent, activityModule, self);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Keys are view model class names, and each maps to TRUE to mark it present in the map
        // given to the factory.
        HashMap keys = new HashMap<>(16);
        Boolean present = Boolean.TRUE;
        keys.put("game.home.viewmodel.ContinueGameViewModel", present);
        keys.put("app.deck.viewmodel.DecksViewModel", present);
        keys.put("game.viewmodel.PlayerViewModel", present);
        keys.put("launcher.ErrorNoDecksViewModel", present);
        keys.put("game.viewmodel.GameDetailViewModel", present);
        keys.put("game.viewmodel.MenuViewModel", present);
        keys.put("game.viewmodel.GameViewModel", present);
        keys.put("game.home.viewmodel.HomeViewModel", present);
        keys.put("launcher.LauncherViewModel", present);
        keys.put("game.viewmodel.GameSetupViewModel", present);
        keys.put("game.viewmodel.PlayerSelectionViewModel", present);
        keys.put("privacyviewmodel.PrivacySettingsViewModel", present);
        keys.put("app.deck.viewmodel.PurchaseDeckViewModel", present);
        keys.put("game.home.viewmodel.ProgressViewModel", present);
        keys.put("game.viewmodel.GameAdminViewModel", present);
        keys.put("game.viewmodel.TurnReviewViewModel", present);
        // A new key map and builder are built on each call; nothing is cached here.
        Map keyMap = LazyClassKeyMap.of(keys);
        // The view model builder gets the same app and retained components, so view models share
        // their singletons with the activity.
        ViewModelCBuilder componentBuilder = new ViewModelCBuilder(appComponent, activityModule);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keyMap, componentBuilder);
    }

}

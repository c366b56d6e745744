/*
 * Builds the app's view models on demand from three sources: app-wide objects in AppComponent,
 * activity-retained objects such as the analytics tracker and rewarded ad loader in
 * ActivityModuleComponent, and the SavedStateHandle this component was created with. The
 * constructor only creates providers. getHiltViewModelMap() exposes the sixteen view model
 * providers by class name, and each provider's get() reads back into this component's fields. Two
 * use cases go through DoubleCheck, so the view models from one component that need them share one
 * instance.
 */
package app.injection;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.adapter.EventAdapter;
import app.game.sync.GameSync;
import app.pelletix.DeckRepository;
import purchase.PurchaseRepository;
import com.google.firebase.firestore.FirebaseFirestore;
import app.deck.viewmodel.DecksViewModel;
import app.deck.viewmodel.PurchaseDeckViewModel;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import game.home.viewmodel.ContinueGameViewModel;
import game.home.viewmodel.HomeViewModel;
import game.home.viewmodel.ProgressViewModel;
import game.viewmodel.GameAdminViewModel;
import game.viewmodel.GameDetailViewModel;
import game.viewmodel.GameSetupViewModel;
import game.viewmodel.GameViewModel;
import game.viewmodel.MenuViewModel;
import game.viewmodel.PlayerSelectionViewModel;
import game.viewmodel.PlayerViewModel;
import game.viewmodel.TurnReviewViewModel;
import launcher.ErrorNoDecksViewModel;
import launcher.LauncherViewModel;
import melvovio.DeckSynchronizationUseCase;
import purchases.sync.RestorePurchasesUseCase;
import app.session.AppSession;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import kotlinx.coroutines.Dispatchers;
import privacyviewmodel.PrivacySettingsViewModel;

/**
 * Hands out view models by key: each SwitchingProvider carries an id, and get() switches on it to
 * build one object. The id in the constructor, the case label and the key in getHiltViewModelMap() must stay in
 * step.
 */
public final class ViewModelComponent extends FragmentComponentBase {
    /**
     * Passed unchanged to every SwitchingProvider; supplies the app session, sound manager, data
     * store and repositories, plus the module whose context is cast to MelteFenApplication in ids
     * 2 and 14.
     */
    public final AppComponent singletonComponent;

    /**
     * Wrapped by DoubleCheck.provider and typed to DeckSynchronizationUseCase, so get() may return a held
     * instance rather than a fresh one; launcherViewModelProvider reads it.
     */
    public final dagger.internal.Provider<DeckSynchronizationUseCase> deckSynchronizationProvider;

    /**
     * Wrapped the same way as deckSynchronizationProvider; both decksViewModelProvider and launcherViewModelProvider read it.
     */
    public final dagger.internal.Provider<RestorePurchasesUseCase> restorePurchasesProvider;

    /**
     * The same handle goes to every view model that takes one (ids 0, 1, 3, 5, 12 and 14), so all
     * of them receive one object for this component.
     */
    public final SavedStateHandle savedStateHandle;

    /**
     * Id 1; its DecksViewModel gets the cached RestorePurchasesUseCase rather than a new one.
     */
    public final SwitchingProvider decksViewModelProvider;

    /**
     * Id 9; the only provider whose get() reads deckSynchronizationProvider.
     */
    public final SwitchingProvider launcherViewModelProvider;

    public final SwitchingProvider playerViewModelProvider;

    public final SwitchingProvider homeViewModelProvider;

    public final SwitchingProvider gameSetupViewModelProvider;

    public final SwitchingProvider playerSelectionViewModelProvider;

    public final SwitchingProvider errorNoDecksViewModelProvider;

    public final SwitchingProvider gameDetailViewModelProvider;

    public final SwitchingProvider menuViewModelProvider;

    public final SwitchingProvider privacySettingsViewModelProvider;

    public final SwitchingProvider gameViewModelProvider;

    public final SwitchingProvider purchaseDeckViewModelProvider;

    public final SwitchingProvider progressViewModelProvider;

    public final SwitchingProvider continueGameViewModelProvider;

    public final SwitchingProvider gameAdminViewModelProvider;

    public final SwitchingProvider turnReviewViewModelProvider;

    /**
     * Every provider receives the same three objects and differs only by id; nothing is built
     * here, so a failing dependency shows up only when that provider's get() is first called.
     */
    public ViewModelComponent(AppComponent singletonComponent, ActivityModuleComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
        this.singletonComponent = singletonComponent;
        this.savedStateHandle = savedStateHandle;
        // Ids follow the switch in SwitchingProvider.get(); ids 2 and 10 are the wrapped use case
        // providers and have no key in getHiltViewModelMap().
        this.continueGameViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 0);
        // Built before decksViewModelProvider and launcherViewModelProvider, which read this field when their get()
        // runs.
        this.restorePurchasesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 2));
        this.decksViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 1);
        this.playerViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 3);
        this.errorNoDecksViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 4);
        this.gameDetailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 5);
        this.menuViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 6);
        this.gameViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 7);
        this.homeViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 8);
        // Built before launcherViewModelProvider, whose case 9 reads it.
        this.deckSynchronizationProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 10));
        this.launcherViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 9);
        this.gameSetupViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 11);
        this.playerSelectionViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 12);
        this.privacySettingsViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 13);
        this.purchaseDeckViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 14);
        this.progressViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 15);
        this.gameAdminViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 16);
        this.turnReviewViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, this, 17);
    }

    /**
     * Builds a fresh map on each call. Keys are fully qualified class-name strings, and
     * LazyClassKeyMap matches a requested Class by its getName(). A key that differs from the
     * class's real name is never found, so that view model cannot be created through this map.
     */
    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // The map is sized for exactly the 16 entries added below.
        HashMap map = new HashMap<>(16);
        // Values are the providers themselves, so filling the map creates no view model.
        map.put("game.home.viewmodel.ContinueGameViewModel", continueGameViewModelProvider);
        map.put("app.deck.viewmodel.DecksViewModel", decksViewModelProvider);
        map.put("game.viewmodel.PlayerViewModel", playerViewModelProvider);
        map.put("launcher.ErrorNoDecksViewModel", errorNoDecksViewModelProvider);
        map.put("game.viewmodel.GameDetailViewModel", gameDetailViewModelProvider);
        map.put("game.viewmodel.MenuViewModel", menuViewModelProvider);
        map.put("game.viewmodel.GameViewModel", gameViewModelProvider);
        map.put("game.home.viewmodel.HomeViewModel", homeViewModelProvider);
        map.put("launcher.LauncherViewModel", launcherViewModelProvider);
        map.put("game.viewmodel.GameSetupViewModel", gameSetupViewModelProvider);
        map.put("game.viewmodel.PlayerSelectionViewModel", playerSelectionViewModelProvider);
        map.put("privacyviewmodel.PrivacySettingsViewModel", privacySettingsViewModelProvider);
        map.put("app.deck.viewmodel.PurchaseDeckViewModel", purchaseDeckViewModelProvider);
        map.put("game.home.viewmodel.ProgressViewModel", progressViewModelProvider);
        map.put("game.viewmodel.GameAdminViewModel", gameAdminViewModelProvider);
        map.put("game.viewmodel.TurnReviewViewModel", turnReviewViewModelProvider);
        return LazyClassKeyMap.of(map);
    }

    /**
     * No view model here is registered for assisted creation, so this map is empty on every call.
     */
    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * Holds the three components rather than objects taken from them, so each get() reads their
     * providers at call time; the result is cast to T unchecked, so an id that builds the wrong
     * type fails with ClassCastException where the caller uses it.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        public final AppComponent singletonComponent;

        public final ActivityModuleComponent activityRetainedComponent;

        public final ViewModelComponent viewModelComponent;

        /**
         * Chooses the branch in get(); the constructor uses values 0 to 17.
         */
        public final int id;

        public SwitchingProvider(AppComponent singletonComponent, ActivityModuleComponent activityRetainedComponent,
                          ViewModelComponent viewModelComponent, int id) {
            this.singletonComponent = singletonComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.viewModelComponent = viewModelComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Every branch constructs with new, so two get() calls on an unwrapped provider return
            // two distinct objects; only ids 2 and 10 are cached, through DoubleCheck in the
            // constructor.
            switch (id) {
                case 0: // j7.c
                    // Shared dependencies come from calling each provider's get() at this moment,
                    // not from values stored in the SwitchingProvider.
                    return (T) new ContinueGameViewModel(singletonComponent.appSessionProvider.get(), AppComponent.createGameRepository(singletonComponent), viewModelComponent.savedStateHandle);

                case 1: // U6.e
                    // restorePurchasesProvider.get() builds the use case through id 2 on first use
                    // and returns the held one afterward, so this view model and LauncherViewModel
                    // share one instance per component.
                    return (T) new DecksViewModel(singletonComponent.appSessionProvider.get(), ActivityModuleComponent.provideAnalyticsTracker(activityRetainedComponent), singletonComponent.getRepository(), AppComponent.createGameRepository(singletonComponent), viewModelComponent.restorePurchasesProvider.get(), viewModelComponent.savedStateHandle);

                case 2: {
                    // The application context must be a MelteFenApplication; any other type throws
                    // ClassCastException here.
                    MelteFenApplication application = (MelteFenApplication) ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.module);
                    // checkNotNullFromProvides throws NullPointerException on a null value;
                    // Dispatchers.getIO() is checked here and fetched again for the constructor.
                    Preconditions.checkNotNullFromProvides(application);
                    Preconditions.checkNotNullFromProvides(Dispatchers.getIO());
                    // The use case and its PurchaseRepository each get their own getRepository()
                    // call.
                    return (T) new RestorePurchasesUseCase(new PurchaseRepository(application, Dispatchers.getIO(), singletonComponent.getRepository()), singletonComponent.getRepository());
                }

                case 3: // d7.c
                    return (T) new PlayerViewModel(AppComponent.createGameRepository(singletonComponent), viewModelComponent.savedStateHandle);

                case 4: // n7.a
                    // The only view model built with no dependencies.
                    return (T) new ErrorNoDecksViewModel();

                case 5: // d7.e
                    return (T) new GameDetailViewModel(ActivityModuleComponent.provideAnalyticsTracker(activityRetainedComponent), AppComponent.createGameRepository(singletonComponent), viewModelComponent.savedStateHandle);

                case 6: // d7.h
                    // Ids 6, 7, 8 and 17 are the ones that take the sound manager.
                    return (T) new MenuViewModel(singletonComponent.appSessionProvider.get(), AppComponent.createGameRepository(singletonComponent), singletonComponent.soundManagerProvider.get(), AppComponent.createResources(singletonComponent));

                case 7: // d7.i
                    return (T) new GameViewModel(AppComponent.createResources(singletonComponent), singletonComponent.soundManagerProvider.get(), ActivityModuleComponent.provideAnalyticsTracker(activityRetainedComponent), AppComponent.createGameRepository(singletonComponent), singletonComponent.appSessionProvider.get());

                case 8: // j7.f
                    // With id 14, one of the two view models that take the rewarded ad loader and
                    // the app data store.
                    return (T) new HomeViewModel(singletonComponent.appSessionProvider.get(), singletonComponent.appDataStoreProvider.get(), ActivityModuleComponent.provideRewardedAdLoader(activityRetainedComponent), AppComponent.createGameRepository(singletonComponent), singletonComponent.soundManagerProvider.get());

                case 9: // n7.b
                    // Reads both cached use cases. The first LauncherViewModel built in a
                    // component runs case 10, and also case 2 unless a DecksViewModel came first;
                    // later calls reuse both.
                    return (T) new LauncherViewModel(singletonComponent.appSessionProvider.get(), viewModelComponent.deckSynchronizationProvider.get(), viewModelComponent.restorePurchasesProvider.get(), AppComponent.createResources(singletonComponent));

                // Id 10 backs deckSynchronizationProvider; it also sets Firestore settings before the use
                // case is built.
                case 10: {
                    // The app session is fetched once here and passed on; a new DeckRepository is
                    // made on each run of this case.
                    AppSession appSession = singletonComponent.appSessionProvider.get();
                    DeckRepository deckRepository = new DeckRepository();
                    // Applies default Firestore settings; they can't change once the client has started
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
                    // This runs at most once per ViewModelComponent because the provider is
                    // wrapped in DoubleCheck.
                    firestore.setFirestoreSettings(settings);
                    return (T) new DeckSynchronizationUseCase(appSession, deckRepository, singletonComponent.getRepository());
                }

                case 11: // d7.v
                    // GameSync is built fresh for each GameSetupViewModel and makes its own
                    // appSessionProvider.get(), getRepository() and createGameRepository() calls,
                    // separate from the ones passed directly to the view model.
                    return (T) new GameSetupViewModel(singletonComponent.appSessionProvider.get(), ActivityModuleComponent.provideAnalyticsTracker(activityRetainedComponent), AppComponent.createGameRepository(singletonComponent), singletonComponent.getRepository(), new GameSync(singletonComponent.appSessionProvider.get(), singletonComponent.getRepository(), AppComponent.createGameRepository(singletonComponent)));

                case 12: // d7.w
                    return (T) new PlayerSelectionViewModel(singletonComponent.appSessionProvider.get(), AppComponent.createGameRepository(singletonComponent), viewModelComponent.savedStateHandle);

                case 13: // u7.a
                    // A new EventAdapter is built for each PrivacySettingsViewModel from the app
                    // session.
                    return (T) new PrivacySettingsViewModel(singletonComponent.appSessionProvider.get(), ActivityModuleComponent.provideAnalyticsTracker(activityRetainedComponent), new EventAdapter(singletonComponent.appSessionProvider.get()));

                case 14: { // U6.o
                    // Repeats the application cast and null checks of case 2, but builds a new
                    // PurchaseRepository on every call instead of reaching one through the cached
                    // use case.
                    MelteFenApplication application = (MelteFenApplication) ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.module);
                    Preconditions.checkNotNullFromProvides(application);
                    Preconditions.checkNotNullFromProvides(Dispatchers.getIO());
                    return (T) new PurchaseDeckViewModel(singletonComponent.appDataStoreProvider.get(), ActivityModuleComponent.provideRewardedAdLoader(activityRetainedComponent), ActivityModuleComponent.provideAnalyticsTracker(activityRetainedComponent), singletonComponent.getRepository(), new PurchaseRepository(application, Dispatchers.getIO(), singletonComponent.getRepository()), viewModelComponent.savedStateHandle);
                }

                case 15: // j7.i
                    // Needs only resources, unlike the game view models.
                    return (T) new ProgressViewModel(AppComponent.createResources(singletonComponent));

                case 16: // game.viewmodel.A
                    // Takes the same dependencies as MenuViewModel (id 6) except the sound
                    // manager.
                    return (T) new GameAdminViewModel(singletonComponent.appSessionProvider.get(), AppComponent.createGameRepository(singletonComponent), AppComponent.createResources(singletonComponent));

                case 17: // game.viewmodel.H
                    // Takes the same five dependencies as GameViewModel (id 7), in the same order.
                    return (T) new TurnReviewViewModel(AppComponent.createResources(singletonComponent), singletonComponent.soundManagerProvider.get(), ActivityModuleComponent.provideAnalyticsTracker(activityRetainedComponent), AppComponent.createGameRepository(singletonComponent), singletonComponent.appSessionProvider.get());

                default:
                    // An id outside 0 to 17 passes the constructor and fails only here, when get()
                    // is called, with the id as the error message.
                    throw new AssertionError(id);
            }
        }
    }

    public static final class ProviderIds {
        /**
         * Equals the lowest id passed to SwitchingProvider in the constructor.
         */
        public static final int INDEX_BASE = 0;
    }
}

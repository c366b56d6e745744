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
    public final AppComponent singletonComponent;

    /**
     * Wrapped by DoubleCheck.provider and typed to DeckSynchronizationUseCase, so get() may return a held
     * instance rather than a fresh one; scoreProvider reads it.
     */
    public final dagger.internal.Provider<DeckSynchronizationUseCase> settingsProvider;

    /**
     * Wrapped the same way as settingsProvider; both authProvider and scoreProvider read it.
     */
    public final dagger.internal.Provider<RestorePurchasesUseCase> remoteConfigProvider;

    /**
     * One handle shared by every view model this component builds that takes a SavedStateHandle.
     */
    public final SavedStateHandle savedStateHandle;

    public final SwitchingProvider authProvider;

    public final SwitchingProvider scoreProvider;

    public final SwitchingProvider storageProvider;

    public final SwitchingProvider firestoreRepositoryProvider;

    public final SwitchingProvider roomProvider;

    public final SwitchingProvider profileProvider;

    public final SwitchingProvider analyticsProvider;

    public final SwitchingProvider adProvider;

    public final SwitchingProvider leaderboardProvider;

    public final SwitchingProvider mediaProvider;

    public final SwitchingProvider gameSessionProvider;

    public final SwitchingProvider inviteProvider;

    public final SwitchingProvider chatProvider;

    public final SwitchingProvider userSessionProvider;

    public final SwitchingProvider notificationProvider;

    public final SwitchingProvider presenceProvider;

    public ViewModelComponent(AppComponent gameInsertionAdapter, ActivityModuleComponent activityRetainedComponent, SavedStateHandle savedStateHandle) {
        this.singletonComponent = gameInsertionAdapter;
        this.savedStateHandle = savedStateHandle;
        // Ids follow the switch in SwitchingProvider.get(); ids 2 and 10 are the wrapped use case
        // providers and have no key in getHiltViewModelMap().
        this.userSessionProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 0);
        // Built before authProvider and scoreProvider, which read this field when their get()
        // runs.
        this.remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 2));
        this.authProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 1);
        this.storageProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 3);
        this.analyticsProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 4);
        this.adProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 5);
        this.leaderboardProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 6);
        this.gameSessionProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 7);
        this.firestoreRepositoryProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 8);
        // Built before scoreProvider, whose case 9 reads it.
        this.settingsProvider = DoubleCheck.provider(new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 10));
        this.scoreProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 9);
        this.roomProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 11);
        this.profileProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 12);
        this.mediaProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 13);
        this.inviteProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 14);
        this.chatProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 15);
        this.notificationProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 16);
        this.presenceProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 17);
    }

    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        // The builder is sized for exactly the 16 entries added below.
        HashMap builder = new HashMap<>(16);
        builder.put("game.home.viewmodel.ContinueGameViewModel", userSessionProvider);
        builder.put("app.deck.viewmodel.DecksViewModel", authProvider);
        builder.put("game.viewmodel.PlayerViewModel", storageProvider);
        builder.put("launcher.ErrorNoDecksViewModel", analyticsProvider);
        builder.put("game.viewmodel.GameDetailViewModel", adProvider);
        builder.put("game.viewmodel.MenuViewModel", leaderboardProvider);
        builder.put("game.viewmodel.GameViewModel", gameSessionProvider);
        builder.put("game.home.viewmodel.HomeViewModel", firestoreRepositoryProvider);
        builder.put("launcher.LauncherViewModel", scoreProvider);
        builder.put("game.viewmodel.GameSetupViewModel", roomProvider);
        builder.put("game.viewmodel.PlayerSelectionViewModel", profileProvider);
        builder.put("privacyviewmodel.PrivacySettingsViewModel", mediaProvider);
        builder.put("app.deck.viewmodel.PurchaseDeckViewModel", inviteProvider);
        builder.put("game.home.viewmodel.ProgressViewModel", chatProvider);
        builder.put("game.viewmodel.GameAdminViewModel", notificationProvider);
        builder.put("game.viewmodel.TurnReviewViewModel", presenceProvider);
        Map map = builder;
        return LazyClassKeyMap.of(map);
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }

    /**
     * Builds one object per get() call, chosen by id; nothing is held between calls unless the
     * caller wraps it.
     */
    public static final class SwitchingProvider<T> implements dagger.internal.Provider<T> {
        public final AppComponent singletonComponent;

        public final ActivityModuleComponent activityRetainedComponent;

        public final ViewModelComponent viewModelComponent;

        public final int id;

        public SwitchingProvider(AppComponent gameInsertionAdapter, ActivityModuleComponent activityRetainedComponent,
                          ViewModelComponent viewModelComponent, int id) {
            this.singletonComponent = gameInsertionAdapter;
            this.activityRetainedComponent = activityRetainedComponent;
            this.viewModelComponent = viewModelComponent;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (id) {
                case 0: // j7.c
                    // Each get() asks the shared providers again, so the view model receives
                    // whatever they hand out at that moment.
                    return (T) new ContinueGameViewModel(singletonComponent.networkProvider.get(), AppComponent.createGameRepository(singletonComponent), viewModelComponent.savedStateHandle);

                case 1: // U6.e
                    return (T) new DecksViewModel(singletonComponent.networkProvider.get(), ActivityModuleComponent.provideNavigator(activityRetainedComponent), singletonComponent.getRepository(), AppComponent.createGameRepository(singletonComponent), viewModelComponent.remoteConfigProvider.get(), viewModelComponent.savedStateHandle);

                case 2: {
                    // The application context must be a MelteFenApplication; any other type throws
                    // ClassCastException here.
                    MelteFenApplication application = (MelteFenApplication) ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.module);
                    Preconditions.checkNotNullFromProvides(application);
                    Preconditions.checkNotNullFromProvides(Dispatchers.getIO());
                    return (T) new RestorePurchasesUseCase(new PurchaseRepository(application, Dispatchers.getIO(), singletonComponent.getRepository()), singletonComponent.getRepository());
                }

                case 3: // d7.c
                    return (T) new PlayerViewModel(AppComponent.createGameRepository(singletonComponent), viewModelComponent.savedStateHandle);

                case 4: // n7.a
                    return (T) new ErrorNoDecksViewModel();

                case 5: // d7.e
                    return (T) new GameDetailViewModel(ActivityModuleComponent.provideNavigator(activityRetainedComponent), AppComponent.createGameRepository(singletonComponent), viewModelComponent.savedStateHandle);

                case 6: // d7.h
                    return (T) new MenuViewModel(singletonComponent.networkProvider.get(), AppComponent.createGameRepository(singletonComponent), singletonComponent.sessionProvider.get(), AppComponent.createDatabaseHelper(singletonComponent));

                case 7: // d7.i
                    return (T) new GameViewModel(AppComponent.createDatabaseHelper(singletonComponent), singletonComponent.sessionProvider.get(), ActivityModuleComponent.provideNavigator(activityRetainedComponent), AppComponent.createGameRepository(singletonComponent), singletonComponent.networkProvider.get());

                case 8: // j7.f
                    return (T) new HomeViewModel(singletonComponent.networkProvider.get(), singletonComponent.settingsProvider.get(), ActivityModuleComponent.provideDatabaseHelper(activityRetainedComponent), AppComponent.createGameRepository(singletonComponent), singletonComponent.sessionProvider.get());

                case 9: // n7.b
                    return (T) new LauncherViewModel(singletonComponent.networkProvider.get(), viewModelComponent.settingsProvider.get(), viewModelComponent.remoteConfigProvider.get(), AppComponent.createDatabaseHelper(singletonComponent));

                // Id 10 backs settingsProvider; it also sets Firestore settings before the use
                // case is built.
                case 10: {
                    AppSession appSession = singletonComponent.networkProvider.get();
                    DeckRepository deckRepository = new DeckRepository();
                    // Applies default Firestore settings; they can't change once the client has started
                    FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                    FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
                    firestore.setFirestoreSettings(settings);
                    return (T) new DeckSynchronizationUseCase(appSession, deckRepository, singletonComponent.getRepository());
                }

                case 11: // d7.v
                    // A new GameSync is built for each view model, with its own fresh session and
                    // repository lookups.
                    return (T) new GameSetupViewModel(singletonComponent.networkProvider.get(), ActivityModuleComponent.provideNavigator(activityRetainedComponent), AppComponent.createGameRepository(singletonComponent), singletonComponent.getRepository(), new GameSync(singletonComponent.networkProvider.get(), singletonComponent.getRepository(), AppComponent.createGameRepository(singletonComponent)));

                case 12: // d7.w
                    return (T) new PlayerSelectionViewModel(singletonComponent.networkProvider.get(), AppComponent.createGameRepository(singletonComponent), viewModelComponent.savedStateHandle);

                case 13: // u7.a
                    return (T) new PrivacySettingsViewModel(singletonComponent.networkProvider.get(), ActivityModuleComponent.provideNavigator(activityRetainedComponent), new EventAdapter(singletonComponent.networkProvider.get()));

                case 14: { // U6.o
                    // Repeats the billing setup of case 2, but returns a view model that owns its
                    // own BillingRepository.
                    MelteFenApplication application = (MelteFenApplication) ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.module);
                    Preconditions.checkNotNullFromProvides(application);
                    Preconditions.checkNotNullFromProvides(Dispatchers.getIO());
                    return (T) new PurchaseDeckViewModel(singletonComponent.settingsProvider.get(), ActivityModuleComponent.provideDatabaseHelper(activityRetainedComponent), ActivityModuleComponent.provideNavigator(activityRetainedComponent), singletonComponent.getRepository(), new PurchaseRepository(application, Dispatchers.getIO(), singletonComponent.getRepository()), viewModelComponent.savedStateHandle);
                }

                case 15: // j7.i
                    return (T) new ProgressViewModel(AppComponent.createDatabaseHelper(singletonComponent));

                case 16: // game.viewmodel.A
                    return (T) new GameAdminViewModel(singletonComponent.networkProvider.get(), AppComponent.createGameRepository(singletonComponent), AppComponent.createDatabaseHelper(singletonComponent));

                case 17: // game.viewmodel.H
                    return (T) new TurnReviewViewModel(AppComponent.createDatabaseHelper(singletonComponent), singletonComponent.sessionProvider.get(), ActivityModuleComponent.provideNavigator(activityRetainedComponent), AppComponent.createGameRepository(singletonComponent), singletonComponent.networkProvider.get());

                default:
                    // Reached only if an id outside 0..17 is passed to the constructor.
                    throw new AssertionError(id);
            }
        }
    }

    public static final class ProviderIds {
        public static final int INDEX_BASE = 0;
    }
}

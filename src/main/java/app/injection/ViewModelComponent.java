package app.injection;

import androidx.lifecycle.H_2;
import app.adapter.EventAdapter;
import app.game.sync.GameSync;
import app.pelletix.DeckRepository;
import billing.BillingRepository;
import com.google.firebase.firestore.FirebaseFirestore;
import game.viewmodel.A_2;
import game.viewmodel.w_2;
import melvovio.DeckSynchronizationUseCase;
import e4.v_2;
import purchases.RestorePurchasesUseCase;
import session.AppSession;
import app.dispatch.Q_2;

/**
 * Hands out view models by key: each SwitchingProvider carries an id, and get() switches on it to
 * build one object. The id in the constructor, the case label and the key in a() must stay in
 * step.
 */
public final class ViewModelComponent extends AbstractViewModelComponent {
    public final GameInsertionAdapter singletonComponent;

    /**
     * Wrapped by N7.a_2.a and typed to DeckSynchronizationUseCase, so get() may return a held
     * instance rather than a fresh one; scoreProvider reads it.
     */
    public final N7.c_2<DeckSynchronizationUseCase> settingsProvider;

    /**
     * Wrapped the same way as settingsProvider; both authProvider and scoreProvider read it.
     */
    public final N7.c_2<RestorePurchasesUseCase> remoteConfigProvider;

    /**
     * One handle shared by every view model this component builds that takes a SavedStateHandle.
     */
    public final H_2 savedStateHandle;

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

    public ViewModelComponent(GameInsertionAdapter gameInsertionAdapter, ActivityRetainedComponent activityRetainedComponent, H_2 savedStateHandle) {
        this.singletonComponent = gameInsertionAdapter;
        this.savedStateHandle = savedStateHandle;
        // Ids follow the switch in SwitchingProvider.get(); ids 2 and 10 are the wrapped use case
        // providers and have no key in a().
        this.userSessionProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 0);
        // Built before authProvider and scoreProvider, which read this field when their get()
        // runs.
        this.remoteConfigProvider = N7.a_2.a(new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 2));
        this.authProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 1);
        this.storageProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 3);
        this.analyticsProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 4);
        this.adProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 5);
        this.leaderboardProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 6);
        this.gameSessionProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 7);
        this.firestoreRepositoryProvider = new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 8);
        // Built before scoreProvider, whose case 9 reads it.
        this.settingsProvider = N7.a_2.a(new SwitchingProvider<>(gameInsertionAdapter, activityRetainedComponent, this, 10));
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
    public final N7.b_2 a() {
        // The builder is sized for exactly the 16 entries added below.
        A0.h_2.j(16, "expectedSize");
        e4.o_2.a_2 builder = new e4.o_2.a_2<>(16);
        builder.b("j7.c", userSessionProvider);
        builder.b("U6.e", authProvider);
        builder.b("d7.c", storageProvider);
        builder.b("n7.a", analyticsProvider);
        builder.b("d7.e", adProvider);
        builder.b("d7.h", leaderboardProvider);
        builder.b("d7.i", gameSessionProvider);
        builder.b("j7.f", firestoreRepositoryProvider);
        builder.b("n7.b", scoreProvider);
        builder.b("d7.v", roomProvider);
        builder.b("d7.w", profileProvider);
        builder.b("u7.a", mediaProvider);
        builder.b("U6.o", inviteProvider);
        builder.b("j7.i", chatProvider);
        builder.b("d7.A", notificationProvider);
        builder.b("d7.H", presenceProvider);
        v_2 map = builder.a();
        return new N7.b_2<>(map);
    }

    @Override
    public final v_2 b() {
        return v_2.m;
    }

    /**
     * Builds one object per get() call, chosen by id; nothing is held between calls unless the
     * caller wraps it.
     */
    public static final class SwitchingProvider<T> implements N7.c_2<T> {
        public final GameInsertionAdapter singletonComponent;

        public final ActivityRetainedComponent activityRetainedComponent;

        public final ViewModelComponent viewModelComponent;

        public final int id;

        public SwitchingProvider(GameInsertionAdapter gameInsertionAdapter, ActivityRetainedComponent activityRetainedComponent,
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
                    return (T) new j7.c_2(singletonComponent.appSessionProvider.get(), GameInsertionAdapter.gameRepository(singletonComponent), viewModelComponent.savedStateHandle);

                case 1: // U6.e
                    return (T) new U6.e_2(singletonComponent.appSessionProvider.get(), ActivityRetainedComponent.analyticsTracker(activityRetainedComponent), singletonComponent.errorLogger(), GameInsertionAdapter.gameRepository(singletonComponent), viewModelComponent.remoteConfigProvider.get(), viewModelComponent.savedStateHandle);

                case 2: {
                    // The application context must be a MelteFenApplication; any other type throws
                    // ClassCastException here.
                    MelteFenApplication application = (MelteFenApplication) singletonComponent.applicationContextModule.a;
                    b3.a_2.g(application);
                    b3.a_2.g(Q_2.b);
                    return (T) new RestorePurchasesUseCase(new BillingRepository(application, Q_2.b, singletonComponent.errorLogger()), singletonComponent.errorLogger());
                }

                case 3: // d7.c
                    return (T) new d7.c_2(GameInsertionAdapter.gameRepository(singletonComponent), viewModelComponent.savedStateHandle);

                case 4: // n7.a
                    return (T) new n7.a_2();

                case 5: // d7.e
                    return (T) new d7.e_2(ActivityRetainedComponent.analyticsTracker(activityRetainedComponent), GameInsertionAdapter.gameRepository(singletonComponent), viewModelComponent.savedStateHandle);

                case 6: // d7.h
                    return (T) new d7.h_2(singletonComponent.appSessionProvider.get(), GameInsertionAdapter.gameRepository(singletonComponent), singletonComponent.gameSettingsProvider.get(), GameInsertionAdapter.eventHandler(singletonComponent));

                case 7: // d7.i
                    return (T) new d7.i(GameInsertionAdapter.eventHandler(singletonComponent), singletonComponent.gameSettingsProvider.get(), ActivityRetainedComponent.analyticsTracker(activityRetainedComponent), GameInsertionAdapter.gameRepository(singletonComponent), singletonComponent.appSessionProvider.get());

                case 8: // j7.f
                    return (T) new j7.f_2(singletonComponent.appSessionProvider.get(), singletonComponent.billingClientProvider.get(), ActivityRetainedComponent.purchaseManager(activityRetainedComponent), GameInsertionAdapter.gameRepository(singletonComponent), singletonComponent.gameSettingsProvider.get());

                case 9: // n7.b
                    return (T) new n7.b_2(singletonComponent.appSessionProvider.get(), viewModelComponent.settingsProvider.get(), viewModelComponent.remoteConfigProvider.get(), GameInsertionAdapter.eventHandler(singletonComponent));

                // Id 10 backs settingsProvider; it also sets Firestore settings before the use
                // case is built.
                case 10: {
                    AppSession appSession = singletonComponent.appSessionProvider.get();
                    DeckRepository deckRepository = new DeckRepository();
                    // Applies default Firestore settings; they can't change once the client has started
                    FirebaseFirestore firestore = FirebaseFirestore.b();
                    com.google.firebase.firestore.d_2 settings = new com.google.firebase.firestore.d_2.a_2().a();
                    // Under the instance lock, so the started check and the assignment cannot
                    // interleave with another thread.
                    synchronized (firestore.c) {
                        // Once the client has started, only settings equal to the current ones are
                        // let through; the same defaults on a later call pass.
                        if (firestore.i.b != null && !firestore.h.equals(settings)) {
                            throw new IllegalStateException("FirebaseFirestore has already been started and its settings can no longer be changed. You can only call setFirestoreSettings() before calling any other methods on a FirebaseFirestore object.");
                        }
                        firestore.h = settings;
                    }
                    return (T) new DeckSynchronizationUseCase(appSession, deckRepository, singletonComponent.errorLogger());
                }

                case 11: // d7.v
                    // A new GameSync is built for each view model, with its own fresh session and
                    // repository lookups.
                    return (T) new d7.v_2(singletonComponent.appSessionProvider.get(), ActivityRetainedComponent.analyticsTracker(activityRetainedComponent), GameInsertionAdapter.gameRepository(singletonComponent), singletonComponent.errorLogger(), new GameSync(singletonComponent.appSessionProvider.get(), singletonComponent.errorLogger(), GameInsertionAdapter.gameRepository(singletonComponent)));

                case 12: // d7.w
                    return (T) new w_2(singletonComponent.appSessionProvider.get(), GameInsertionAdapter.gameRepository(singletonComponent), viewModelComponent.savedStateHandle);

                case 13: // u7.a
                    return (T) new u7.a_2(singletonComponent.appSessionProvider.get(), ActivityRetainedComponent.analyticsTracker(activityRetainedComponent), new EventAdapter(singletonComponent.appSessionProvider.get()));

                case 14: { // U6.o
                    // Repeats the billing setup of case 2, but returns a view model that owns its
                    // own BillingRepository.
                    MelteFenApplication application = (MelteFenApplication) singletonComponent.applicationContextModule.a;
                    b3.a_2.g(application);
                    b3.a_2.g(Q_2.b);
                    return (T) new U6.o_2(singletonComponent.billingClientProvider.get(), ActivityRetainedComponent.purchaseManager(activityRetainedComponent), ActivityRetainedComponent.analyticsTracker(activityRetainedComponent), singletonComponent.errorLogger(), new BillingRepository(application, Q_2.b, singletonComponent.errorLogger()), viewModelComponent.savedStateHandle);
                }

                case 15: // j7.i
                    return (T) new j7.i(GameInsertionAdapter.eventHandler(singletonComponent));

                case 16: // game.viewmodel.A
                    return (T) new A_2(singletonComponent.appSessionProvider.get(), GameInsertionAdapter.gameRepository(singletonComponent), GameInsertionAdapter.eventHandler(singletonComponent));

                case 17: // game.viewmodel.H
                    return (T) new d7.H_2(GameInsertionAdapter.eventHandler(singletonComponent), singletonComponent.gameSettingsProvider.get(), ActivityRetainedComponent.analyticsTracker(activityRetainedComponent), GameInsertionAdapter.gameRepository(singletonComponent), singletonComponent.appSessionProvider.get());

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

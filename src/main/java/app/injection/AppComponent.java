package app.injection;

import B2.Y_2;

import com.talnolin.meltefen.game.App;
import com.talnolin.meltefen.repository.local.MelteFenDatabase;

import app.adapter.EventAdapter;
import app.adapter.ValueHolder;
import app.components.ViewSessionManager;
import app.deck.repository.DeckDao;
import app.deck.repository.GameDao;
import app.bridge.DispatchAdapter;
import app.session.AppSession;
import app.settings.SettingsStore;
import app.sound.SoundManager;

import e4.w_2;

/**
 * Application-level component holding the app-wide singletons.
 */
public final class AppComponent extends ScreenComponentBase {

    public final Y_2 module;
    public final AppComponent self = this;
    public final N7.c_2<SoundManager> sessionProvider;
    public final N7.c_2<AppSession> networkProvider;
    public final N7.c_2<MelteFenDatabase> databaseProvider;
    public final N7.c_2<GameDao> playerDaoProvider;
    public final N7.c_2<DeckDao> eventDaoProvider;
    public final N7.c_2<SettingsStore> settingsProvider;

    public AppComponent(Y_2 applicationModule
    ) {
        this.module = applicationModule;
        // The ids must match the cases in Provider.get. The database uses 3 and the game DAO 2, so
        // the field order and the ids differ.
        this.sessionProvider = N7.a_2.a(new Provider<>(self, 0));
        this.networkProvider = N7.a_2.a(new Provider<>(self, 1));
        // Ids 2 and 4 read this field, so no DAO provider's get() may run before the constructor
        // has assigned it.
        this.databaseProvider = N7.a_2.a(new Provider<>(self, 3));
        this.playerDaoProvider = N7.a_2.a(new Provider<>(self, 2));
        this.eventDaoProvider = N7.a_2.a(new Provider<>(self, 4));
        this.settingsProvider = N7.a_2.a(new Provider<>(self, 5));
    }

    /**
     * One class serves all six bindings; the id selects what get() builds. Each value is built
     * anew unless the wrapping provider keeps it.
     */
    public static final class Provider<T> implements N7.c_2<T> {
        public final AppComponent self;
        public final int id;

        public Provider(AppComponent self, int id) {
            this.self = self;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (id) {
                case 0: {
                    Object companion = SoundManager.Companion;
                    MelteFenApplication application = (MelteFenApplication) self.module.a;
                    b3.a_2.g(application);
                    return (T) new SoundManager(application);
                }
                case 1: {
                    MelteFenApplication application = (MelteFenApplication) self.module.a;
                    b3.a_2.g(application);
                    return (T) new AppSession(application);
                }
                case 2: {
                    // The DAO comes from the database provider rather than from a database built
                    // here.
                    MelteFenDatabase database = self.databaseProvider.get();
                    GameDao gameDao = database.gameDao();
                    b3.a_2.g(gameDao);
                    return (T) gameDao;
                }
                case 3: {
                    MelteFenApplication application = (MelteFenApplication) self.module.a;
                    b3.a_2.g(application);
                    return (T) M0.m_2.a(application, MelteFenDatabase.class, "party-fun.localdb").b();
                }
                case 4: {
                    MelteFenDatabase database = self.databaseProvider.get();
                    DeckDao deckDao = database.deckDao();
                    b3.a_2.g(deckDao);
                    return (T) deckDao;
                }
                case 5: {
                    MelteFenApplication application = (MelteFenApplication) self.module.a;
                    b3.a_2.g(application);
                    return (T) new SettingsStore(application);
                }
                default:
                    // An id outside 0 to 5 fails at once.
                    throw new AssertionError(id);
            }
        }
    }

    public static GameRepository createGameRepository(AppComponent component) {
        // Builds a new repository on each call; the game DAO and the database come from their
        // providers.
        return new GameRepository(component.playerDaoProvider.get(), new ValueHolder(component.databaseProvider.get()));
    }

    public static ValueHolder createDatabaseHelper(AppComponent component) {
        MelteFenApplication application = (MelteFenApplication) component.module.a;
        b3.a_2.g(application);
        return new ValueHolder(application);
    }

    @Override
    public final SoundManager getSession() {
        return sessionProvider.get();
    }

    @Override
    public final void inject(App app) {
        // Called with the App instance; the logger use case wraps the session from
        // networkProvider.
        app.configureLoggerUseCase = new EventAdapter(networkProvider.get());
    }

    @Override
    public final w_2 c() {
        int unused = e4.q_2.c;
        return w_2.p;
    }

    @Override
    public final ViewSessionManager d() {
        return new ViewSessionManager(self);
    }

    public final DispatchAdapter getRepository() {
        // A new DispatchAdapter on each call, wrapping the deck DAO.
        return new DispatchAdapter(eventDaoProvider.get());
    }

}

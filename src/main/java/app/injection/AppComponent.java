/*
 * Application-wide component that owns lazily built singletons: a sound manager, an app session, a
 * Room database with its two DAOs, and a data store. Each one is produced by the nested Provider,
 * whose integer id picks the branch in get(), and is wrapped in DoubleCheck so it is built once on
 * first use and reused afterwards. The DAO branches read the database through databaseProvider, so
 * both DAOs come from one shared database. The other methods hand out new wrapper objects around
 * these singletons, plus a builder for the retained component.
 */
package app.injection;

import androidx.room.Room;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.talnolin.meltefen.game.App;
import com.talnolin.meltefen.repository.local.MelteFenDatabase;

import app.adapter.EventAdapter;
import app.adapter.ValueHolder;
import app.components.ViewSessionManager;
import app.deck.repository.DeckDao;
import app.deck.repository.GameDao;
import app.bridge.DispatchAdapter;
import app.session.AppSession;
import app.datastore.AppDataStore;
import sound.SoundManager;

import java.util.Collections;
import java.util.Set;

/**
 * Application-level component holding the app-wide singletons.
 */
public final class AppComponent extends ScreenComponentBase {

    /**
     * Source of the application context for every branch that needs it.
     */
    public final ApplicationContextModule module;
    public final AppComponent self = this;
    public final dagger.internal.Provider<SoundManager> soundManagerProvider;
    public final dagger.internal.Provider<AppSession> appSessionProvider;
    public final dagger.internal.Provider<MelteFenDatabase> databaseProvider;
    public final dagger.internal.Provider<GameDao> gameDaoProvider;
    public final dagger.internal.Provider<DeckDao> deckDaoProvider;
    public final dagger.internal.Provider<AppDataStore> appDataStoreProvider;

    public AppComponent(ApplicationContextModule applicationModule
    ) {
        this.module = applicationModule;
        // Ids must match the switch in Provider.get: 0 sound manager, 1 session, 2 game DAO, 3
        // database, 4 deck DAO, 5 data store. Declaration order doesn't matter, since nothing is
        // built until get() is first called.
        this.soundManagerProvider = DoubleCheck.provider(new Provider<>(self, 0));
        this.appSessionProvider = DoubleCheck.provider(new Provider<>(self, 1));
        this.databaseProvider = DoubleCheck.provider(new Provider<>(self, 3));
        this.gameDaoProvider = DoubleCheck.provider(new Provider<>(self, 2));
        this.deckDaoProvider = DoubleCheck.provider(new Provider<>(self, 4));
        this.appDataStoreProvider = DoubleCheck.provider(new Provider<>(self, 5));
    }

    /**
     * Holds the component rather than the built values, so a branch can reach sibling providers
     * such as databaseProvider at call time.
     */
    public static final class Provider<T> implements dagger.internal.Provider<T> {
        public final AppComponent component;
        public final int id;

        public Provider(AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (id) {
                case 0: {
                    MelteFenApplication application = (MelteFenApplication) ApplicationContextModule_ProvideContextFactory.provideContext(component.module);
                    Preconditions.checkNotNullFromProvides(application);
                    return (T) new SoundManager(application);
                }
                case 1: {
                    MelteFenApplication application = (MelteFenApplication) ApplicationContextModule_ProvideContextFactory.provideContext(component.module);
                    Preconditions.checkNotNullFromProvides(application);
                    return (T) new AppSession(application);
                }
                case 2: {
                    // Goes through the cached provider, so asking for the game DAO first also
                    // builds the database once, and a later deck DAO request reuses it.
                    MelteFenDatabase database = component.databaseProvider.get();
                    GameDao gameDao = database.gameDao();
                    Preconditions.checkNotNullFromProvides(gameDao);
                    return (T) gameDao;
                }
                case 3: {
                    MelteFenApplication application = (MelteFenApplication) ApplicationContextModule_ProvideContextFactory.provideContext(component.module);
                    Preconditions.checkNotNullFromProvides(application);
                    // Room opens the named database file in the application context; the
                    // DoubleCheck around id 3 keeps it to one instance.
                    return (T) Room.databaseBuilder(application, MelteFenDatabase.class, "party-fun.localdb").build();
                }
                case 4: {
                    MelteFenDatabase database = component.databaseProvider.get();
                    DeckDao deckDao = database.deckDao();
                    Preconditions.checkNotNullFromProvides(deckDao);
                    return (T) deckDao;
                }
                case 5: {
                    MelteFenApplication application = (MelteFenApplication) ApplicationContextModule_ProvideContextFactory.provideContext(component.module);
                    Preconditions.checkNotNullFromProvides(application);
                    return (T) new AppDataStore(application);
                }
                default:
                    // Reached only for an id outside 0 to 5, which the constructor never passes.
                    throw new AssertionError(id);
            }
        }
    }

    /**
     * A new repository per call, but the DAO and the database inside the holder are the shared
     * singletons.
     */
    public static GameRepository createGameRepository(AppComponent component) {
        return new GameRepository(component.gameDaoProvider.get(), new ValueHolder(component.databaseProvider.get()));
    }

    /**
     * Builds a new holder around the application on each call; no provider caches it.
     */
    public static ValueHolder createResources(AppComponent component) {
        MelteFenApplication application = (MelteFenApplication) ApplicationContextModule_ProvideContextFactory.provideContext(component.module);
        Preconditions.checkNotNullFromProvides(application);
        return new ValueHolder(application);
    }

    @Override
    public final SoundManager getSoundManager() {
        return soundManagerProvider.get();
    }

    @Override
    public final void inject(App app) {
        // Called with the App instance; the logger use case wraps the session from
        // appSessionProvider.
        app.configureLoggerUseCase = new EventAdapter(appSessionProvider.get());
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // Empty set: no value is contributed for the fragment get-context flag.
        return Collections.emptySet();
    }

    @Override
    public final ViewSessionManager retainedComponentBuilder() {
        // A new builder per call, handed this component so retained components share its
        // singletons.
        return new ViewSessionManager(self);
    }

    public final DispatchAdapter getRepository() {
        // A new adapter per call, around the one cached deck DAO.
        return new DispatchAdapter(deckDaoProvider.get());
    }

}

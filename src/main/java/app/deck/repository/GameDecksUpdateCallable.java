package app.deck.repository;

import converter.Converters;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Replaces a game's selected decks with the JSON form of the given set.
 */
public final class GameDecksUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final Set decks;
    public final long gameId;

    public GameDecksUpdateCallable(final GameDaoImpl dao, final Set decks, final long gameId) {
        this.dao = dao;
        this.decks = decks;
        this.gameId = gameId;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        final M0.u_2 sharedStatement = dao.updateDecksStatement;
        final M0.n_2 database = dao.database;
        final R0.e_2 statement = sharedStatement.a();
        final Set decks = this.decks;
        final Converters converters = dao.converters;
        // Serialised with the same adapter GameInsertAdapter uses, so both writers produce the
        // same format.
        final String json = ((e6.i) converters.jsonAdapter.getValue()).f((Collection) decks);
        statement.l(1, json);
        statement.G(2, gameId);
        Unit result;
        try {
            database.c();
            try {
                statement.o();
                database.o();
                result = Unit.INSTANCE;
            } finally {
                database.k();
            }
        } finally {
            sharedStatement.c(statement);
        }
        return result;
    }
}

package app.deck.repository;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the shared delete-turn statement with gameId as its only bound value.
 */
public final class GameTurnDeleteCallable implements Callable {
    public final GameDaoImpl dao;
    public final long gameId;

    public GameTurnDeleteCallable(final GameDaoImpl dao, final long gameId) {
        this.dao = dao;
        this.gameId = gameId;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        // The borrowed statement is released in the finally block even when the delete throws.
        final M0.u_2 sharedStatement = dao.deleteTurnStatement;
        final M0.n_2 database = dao.database;
        final R0.e_2 statement = sharedStatement.a();
        statement.G(1, this.gameId);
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

package app.deck.repository;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the current player index of gameId in its own transaction.
 */
public final class GameCurrentPlayerUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final int currentPlayer;
    public final long gameId;

    public GameCurrentPlayerUpdateCallable(final GameDaoImpl dao, final int currentPlayer, final long gameId) {
        this.dao = dao;
        this.currentPlayer = currentPlayer;
        this.gameId = gameId;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        // The shared statement is handed back through c() in the outer finally, on success or
        // failure.
        final M0.u_2 sharedStatement = dao.updateCurrentPlayerStatement;
        final M0.n_2 database = dao.database;
        final R0.e_2 statement = sharedStatement.a();
        statement.G(1, this.currentPlayer);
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

package app.deck.repository;

import game.GameStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes a game's status as the string from statusToString inside its own transaction.
 */
public final class GameStatusUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final GameStatus status;
    public final long gameId;

    public GameStatusUpdateCallable(final GameDaoImpl dao, final GameStatus status, final long gameId) {
        this.dao = dao;
        this.status = status;
        this.gameId = gameId;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        // The statement is shared and is returned in the outer finally, even if the update fails.
        final M0.u_2 sharedStatement = dao.updateStatusStatement;
        final M0.n_2 database = dao.database;
        final R0.e_2 statement = sharedStatement.a();
        statement.l(1, GameDaoImpl.statusToString(dao, this.status));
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

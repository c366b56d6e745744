package app.deck.repository;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the round of gameId. Index 1 is the round and index 2 the game id.
 */
public final class GameRoundUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final int round;
    public final long gameId;

    public GameRoundUpdateCallable(final GameDaoImpl dao, final int round, final long gameId) {
        this.dao = dao;
        this.round = round;
        this.gameId = gameId;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        // The shared statement is returned in the finally block, so a failed write cannot leak it.
        final M0.u_2 sharedStatement = dao.updateRoundStatement;
        final M0.n_2 database = dao.database;
        final R0.e_2 statement = sharedStatement.a();
        statement.G(1, this.round);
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

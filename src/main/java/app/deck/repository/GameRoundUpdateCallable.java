package app.deck.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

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
        final SharedSQLiteStatement sharedStatement = dao.updateRoundStatement;
        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, this.round);
        statement.bindLong(2, gameId);
        Unit result;
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        return result;
    }
}

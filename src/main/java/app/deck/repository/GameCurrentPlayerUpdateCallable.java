package app.deck.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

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
        // The shared statement is handed back through release() in the outer finally, on success or
        // failure.
        final SharedSQLiteStatement sharedStatement = dao.updateCurrentPlayerStatement;
        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, this.currentPlayer);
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

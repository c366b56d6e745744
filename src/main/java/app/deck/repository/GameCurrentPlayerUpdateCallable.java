/*
 * Writes one integer into a game player row through the DAO's shared order statement, binding
 * order at index 1 and gamePlayerId at index 2. It then runs the update inside a transaction that
 * it begins and ends itself, and returns Unit.
 */
package app.deck.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the order of game player gamePlayerId in its own transaction.
 */
public final class GameCurrentPlayerUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final int order;
    public final long gamePlayerId;

    public GameCurrentPlayerUpdateCallable(final GameDaoImpl dao, final int order, final long gamePlayerId) {
        this.dao = dao;
        this.order = order;
        this.gamePlayerId = gamePlayerId;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        // The shared statement is handed back through release() in the outer finally, on success or
        // failure.
        final SharedSQLiteStatement sharedStatement = dao.updateGamePlayerOrderStatement;
        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        // Values are bound before the transaction starts and stay on the acquired statement until
        // it executes.
        statement.bindLong(1, this.order);
        statement.bindLong(2, gamePlayerId);
        Unit result;
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Marking success right after the update makes endTransaction commit; if
                // executeUpdateDelete throws, this line is skipped and the write rolls back.
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            sharedStatement.release(statement);
        }
        // result is always set by this point, because any exception leaves through the finally
        // blocks instead.
        return result;
    }
}

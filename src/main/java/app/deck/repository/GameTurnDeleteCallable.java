/*
 * Deletes a game player row through the DAO's shared delete statement inside a transaction of its
 * own, then hands the statement back and returns Unit.
 */
package app.deck.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the shared delete-game-player statement with gamePlayerId as its only bound value.
 */
public final class GameTurnDeleteCallable implements Callable {
    public final GameDaoImpl dao;
    public final long gamePlayerId;

    public GameTurnDeleteCallable(final GameDaoImpl dao, final long gamePlayerId) {
        this.dao = dao;
        this.gamePlayerId = gamePlayerId;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        final SharedSQLiteStatement sharedStatement = dao.deleteGamePlayerStatement;
        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        // The single placeholder is bound before the transaction begins.
        statement.bindLong(1, this.gamePlayerId);
        Unit result;
        try {
            database.beginTransaction();
            try {
                // An id with no matching row deletes nothing, and the transaction still commits.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Runs after the inner finally has ended the transaction, so the statement goes back
            // only once the transaction is closed.
            sharedStatement.release(statement);
        }
        return result;
    }
}

/*
 * Writes one integer into a team row through the DAO's shared team-order statement, with order at
 * index 1 and teamId at index 2. The update runs in a transaction begun and ended here, and the
 * call returns Unit.
 */
package app.deck.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the order of team teamId in its own transaction.
 */
public final class GameCurrentTeamUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final int order;
    public final long teamId;

    public GameCurrentTeamUpdateCallable(final GameDaoImpl dao, final int order, final long teamId) {
        this.dao = dao;
        this.order = order;
        this.teamId = teamId;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        // The shared statement is handed back through release() in the outer finally, on success or
        // failure.
        final SharedSQLiteStatement sharedStatement = dao.updateTeamOrderStatement;
        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        // Binding comes before beginTransaction, so the statement is fully prepared before any
        // transaction is opened.
        statement.bindLong(1, this.order);
        statement.bindLong(2, teamId);
        Unit result;
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Success is marked only after the update returns; an exception skips this line,
                // so endTransaction rolls the change back.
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

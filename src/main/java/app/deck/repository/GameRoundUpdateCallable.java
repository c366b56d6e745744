/*
 * Performs one update through the DAO's shared next-player statement, wrapped in a transaction
 * begun and ended here, and returns Unit once the write commits.
 */
package app.deck.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the next player of team teamId. Index 1 is the next player and index 2 the team id.
 */
public final class GameRoundUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final int nextPlayer;
    public final long teamId;

    public GameRoundUpdateCallable(final GameDaoImpl dao, final int nextPlayer, final long teamId) {
        this.dao = dao;
        this.nextPlayer = nextPlayer;
        this.teamId = teamId;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        final SharedSQLiteStatement sharedStatement = dao.updateNextPlayerStatement;
        final RoomDatabase database = dao.database;
        // Each acquire() is paired with the release() below, and the outer finally reaches it even
        // if beginTransaction or the update throws.
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, this.nextPlayer);
        statement.bindLong(2, teamId);
        Unit result;
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // Reached only when the update did not throw, so endTransaction commits only in
                // that case.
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

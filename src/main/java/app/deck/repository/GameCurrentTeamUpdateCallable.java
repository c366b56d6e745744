package app.deck.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the current team index of gameId in its own transaction.
 */
public final class GameCurrentTeamUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final int currentTeam;
    public final long gameId;

    public GameCurrentTeamUpdateCallable(final GameDaoImpl dao, final int currentTeam, final long gameId) {
        this.dao = dao;
        this.currentTeam = currentTeam;
        this.gameId = gameId;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        // The shared statement is handed back through release() in the outer finally, on success or
        // failure.
        final SharedSQLiteStatement sharedStatement = dao.updateCurrentTeamStatement;
        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, this.currentTeam);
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

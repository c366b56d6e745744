/*
 * Changes one game's status. It binds the converted status text and the game id to the DAO's
 * shared status statement and runs it in a transaction opened and closed here.
 */
package app.deck.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import game.GameStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes a game's status as the string from gameStatusToString inside its own transaction.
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
        final SharedSQLiteStatement sharedStatement = dao.updateStatusStatement;
        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        // The same converter is used by GameInsertAdapter, so status text matches whether a game
        // is inserted or updated.
        statement.bindString(1, GameDaoImpl.gameStatusToString(dao, this.status));
        statement.bindLong(2, gameId);
        Unit result;
        try {
            database.beginTransaction();
            try {
                // An unknown gameId updates no row, and the transaction still commits.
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

package app.deck.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import game.TeamColor;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the three team colours of game id in one transaction. A null colour is bound as SQL NULL.
 */
public final class GameTurnUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final TeamColor firstColor;
    public final TeamColor secondColor;
    public final TeamColor thirdColor;
    public final long id;

    public GameTurnUpdateCallable(final GameDaoImpl dao, final TeamColor firstColor, final TeamColor secondColor, final TeamColor thirdColor, final long id) {
        this.dao = dao;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.id = id;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        // The statement is shared, so it must always go back through release() in the outer finally,
        // even when the write throws.
        final SharedSQLiteStatement sharedStatement = dao.updateTurnStatement;
        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        final TeamColor firstColor = this.firstColor;
        if (firstColor == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, GameDaoImpl.colorToString(dao, firstColor));
        }
        final TeamColor secondColor = this.secondColor;
        if (secondColor == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, GameDaoImpl.colorToString(dao, secondColor));
        }
        final TeamColor thirdColor = this.thirdColor;
        if (thirdColor == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, GameDaoImpl.colorToString(dao, thirdColor));
        }
        statement.bindLong(4, id);
        Unit result;
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // setTransactionSuccessful() before endTransaction() marks the transaction successful; if the update throws, endTransaction() runs
                // without it and the write is rolled back.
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

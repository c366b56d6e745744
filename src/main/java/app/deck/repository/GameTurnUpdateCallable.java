package app.deck.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import game.TeamColor;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the team that hit card cardId in each of the three rounds, in one transaction. A null
 * colour is bound as SQL NULL.
 */
public final class GameTurnUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final TeamColor roundOneHit;
    public final TeamColor roundTwoHit;
    public final TeamColor roundThreeHit;
    public final long cardId;

    public GameTurnUpdateCallable(final GameDaoImpl dao, final TeamColor roundOneHit, final TeamColor roundTwoHit, final TeamColor roundThreeHit, final long cardId) {
        this.dao = dao;
        this.roundOneHit = roundOneHit;
        this.roundTwoHit = roundTwoHit;
        this.roundThreeHit = roundThreeHit;
        this.cardId = cardId;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        // The statement is shared, so it must always go back through release() in the outer finally,
        // even when the write throws.
        final SharedSQLiteStatement sharedStatement = dao.updateCardHitsStatement;
        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        final TeamColor roundOneHit = this.roundOneHit;
        if (roundOneHit == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, GameDaoImpl.colorToString(dao, roundOneHit));
        }
        final TeamColor roundTwoHit = this.roundTwoHit;
        if (roundTwoHit == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, GameDaoImpl.colorToString(dao, roundTwoHit));
        }
        final TeamColor roundThreeHit = this.roundThreeHit;
        if (roundThreeHit == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, GameDaoImpl.colorToString(dao, roundThreeHit));
        }
        statement.bindLong(4, cardId);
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

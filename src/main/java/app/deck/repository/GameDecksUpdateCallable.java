/*
 * Stores a game's selected decks as JSON. The set is serialised with the Gson held by
 * dao.converters and bound with the game id to the shared update-decks statement. It is then
 * written in a transaction that this callable opens and closes, and the statement is released
 * afterwards.
 */
package app.deck.repository;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;

import converter.Converters;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class GameDecksUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final Set decks;
    public final long gameId;

    public GameDecksUpdateCallable(final GameDaoImpl dao, final Set decks, final long gameId) {
        this.dao = dao;
        this.decks = decks;
        this.gameId = gameId;
    }

    @Override
    public final Object call() {
        final GameDaoImpl dao = this.dao;
        final SharedSQLiteStatement sharedStatement = dao.updateDecksStatement;
        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement statement = sharedStatement.acquire();
        final Set decks = this.decks;
        final Converters converters = dao.converters;
        // Serialised before the transaction starts. Example: a set holding a and b becomes
        // ["a","b"] in the set's iteration order.
        final String json = ((Gson) converters.jsonAdapter.getValue()).toJson((Collection) decks);
        statement.bindString(1, json);
        statement.bindLong(2, gameId);
        Unit result;
        try {
            database.beginTransaction();
            try {
                // The JSON text fills index 1 and the game id fills index 2, matching the order
                // the shared statement expects.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
                result = Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            // Hands the statement back for reuse whether the write committed or rolled back.
            sharedStatement.release(statement);
        }
        return result;
    }
}

/*
 * Sets the availability of every deck whose id is in a given list, using one UPDATE statement with
 * one placeholder per id, run inside a transaction.
 */
package app.deck.repository;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import model.deck.LockState;

import androidx.room.util.StringUtil;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class UpdateDeckAvailabilityCallable implements Callable {
    /**
     * The DAO whose database field both compiles the statement and runs the transaction.
     */
    public final DeckDaoImpl database;
    public final List ids;
    public final LockState availability;

    public UpdateDeckAvailabilityCallable(DeckDaoImpl deckDaoImpl, List list, LockState lockState) {
        this.database = deckDaoImpl;
        this.ids = list;
        this.availability = lockState;
    }

    @Override
    public final Object call() {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder().append("UPDATE decks SET availability=? WHERE id IN (");
        // Adds one ? per id, separated by commas: three ids give IN (?,?,?). An empty list gives
        // IN (), which SQLite accepts as matching nothing.
        StringUtil.appendPlaceholders(newStringBuilder, this.ids.size());
        newStringBuilder.append(")");
        String string = newStringBuilder.toString();
        SupportSQLiteStatement compileStatement = this.database.database.compileStatement(string);
        // Index 1 holds the availability, so the ids start at index 2 and keep the list order.
        compileStatement.bindString(1, DeckDaoImpl.availabilityToString(this.availability));
        int i = 2;
        for (String str : (List<String>) this.ids) {
            if (str == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str);
            }
            i++;
        }
        RoomDatabase roomDatabase = this.database.database;
        roomDatabase.beginTransaction();
        try {
            // Returns Unit whether or not any row matched; the count of affected rows is dropped.
            compileStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}

/*
 * Builds and runs one UPDATE that writes a single availability value to decks matched on either of
 * two bundle-id columns. The id list is bound twice, once for each IN list, and the statement runs
 * inside its own transaction.
 */
package app.deck.repository;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import model.deck.LockState;

/**
 * Sets one availability value on every deck sold under one of the given Play product ids, as its
 * store bundle id or its legacy one (DeckDao.updateCards).
 */
public final class UpdateBundleAvailabilityCallable implements Callable<Object> {
    public final DeckDaoImpl database;
    public final List<String> ids;
    public final LockState availability;

    public UpdateBundleAvailabilityCallable(DeckDaoImpl deckDaoImpl, List list, LockState lockState) {
        this.database = deckDaoImpl;
        this.ids = list;
        this.availability = lockState;
    }

    @Override
    public final Object call() {
        StringBuilder sql = StringUtil.newStringBuilder().append("UPDATE decks SET availability=? WHERE store_bundle_id IN (");
        // One placeholder per id; an empty list gives IN (), which matches no row.
        StringUtil.appendPlaceholders(sql, ids.size());
        sql.append(") OR legacy_store_bundle_id IN (");
        StringUtil.appendPlaceholders(sql, ids.size());
        SupportSQLiteStatement statement = database.database.compileStatement(sql.append(")").toString());
        statement.bindString(1, DeckDaoImpl.availabilityToString(availability));
        // Index 1 holds the availability; with n ids, id i goes to i+2 in the first list and i+2+n
        // in the second. For example, n=2 binds the ids to 2 and 3, then again to 4 and 5.
        for (int i = 0; i < ids.size(); i++) {
            statement.bindString(i + 2, ids.get(i));
            statement.bindString(i + 2 + ids.size(), ids.get(i));
        }
        database.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.database.endTransaction();
        }
    }
}

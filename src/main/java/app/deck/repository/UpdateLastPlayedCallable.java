/*
 * Builds an UPDATE with one placeholder per id, binds the date as epoch milliseconds and the ids
 * after it, and runs the statement in its own transaction.
 */
package app.deck.repository;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.DateConverter;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Sets the last played date of every deck whose id is in ids, using a single UPDATE.
 */
public final class UpdateLastPlayedCallable implements Callable<Object> {
    public final DeckDaoImpl dao;
    public final List<String> ids;
    public final Date date;

    public UpdateLastPlayedCallable(DeckDaoImpl dao, List<String> ids, Date date) {
        this.dao = dao;
        this.ids = ids;
        this.date = date;
    }

    @Override
    public final Object call() {
        StringBuilder builder = StringUtil.newStringBuilder().append("UPDATE decks SET last_played_date=? WHERE id IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        SupportSQLiteStatement statement = dao.database.compileStatement(builder.append(")").toString());
        // Placeholder 1 is the date, in the epoch-millisecond form that DateConverter also reads
        // back.
        statement.bindLong(1, DateConverter.dateToTimestamp(date));
        // Ids bind from index 2 in list order, so three ids fill 2, 3 and 4.
        int i = 2;
        for (String id : ids) {
            statement.bindString(i++, id);
        }
        dao.database.beginTransaction();
        try {
            // The row count from executeUpdateDelete is dropped; callers get Unit.
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.database.endTransaction();
        }
    }
}

package app.deck.repository;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * One fixed statement of a DAO, compiled once and reused.
 */
public final class SharedStatement extends SharedSQLiteStatement {
    public final String sql;

    public SharedStatement(RoomDatabase database, String sql) {
        super(database);
        this.sql = sql;
    }

    @Override
    public final String createQuery() {
        // The SQL is fixed per instance, so the compiled statement can be reused across acquire
        // calls.
        return sql;
    }
}

package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The automatic migration from schema 1 to 2; the tables it finds are kept as they are.
 */
public final class DatabaseMigration extends Migration {
    public DatabaseMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    /**
     * No statements run: the schema version moves from 1 to 2, and every table and row stays as it
     * was.
     */
    @Override
    public void migrate(SupportSQLiteDatabase db) {
    }
}

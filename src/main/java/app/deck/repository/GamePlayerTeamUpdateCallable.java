/*
 * Moves a list of game players onto one team with a single UPDATE whose IN list is built on each
 * call. Because the SQL text depends on the list size, it compiles its own statement rather than
 * using a shared one. It binds the team id first and the player ids after it, then runs the update
 * in its own transaction.
 */
package app.deck.repository;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class GamePlayerTeamUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final List teamPlayerIds;
    public final long teamId;

    public GamePlayerTeamUpdateCallable(final GameDaoImpl dao, final List teamPlayerIds, final long teamId) {
        this.dao = dao;
        this.teamPlayerIds = teamPlayerIds;
        this.teamId = teamId;
    }

    @Override
    public final Object call() {
        final StringBuilder builder = StringUtil.newStringBuilder().append("UPDATE game_player SET team_id=? WHERE id IN (");
        final List teamPlayerIds = this.teamPlayerIds;
        // Example: three ids give IN (?,?,?), bound at indices 2, 3 and 4 after the team id at
        // index 1.
        StringUtil.appendPlaceholders(builder, teamPlayerIds.size());
        final String sql = builder.append(")").toString();
        final GameDaoImpl dao = this.dao;
        final SupportSQLiteStatement statement = dao.database.compileStatement(sql);
        statement.bindLong(1, teamId);
        int argIndex = 2;
        for (Long playerId : (List<Long>) teamPlayerIds) {
            // A null id binds NULL, which matches no row under IN.
            if (playerId == null) {
                statement.bindNull(argIndex);
            } else {
                statement.bindLong(argIndex, playerId);
            }
            ++argIndex;
        }
        final RoomDatabase database = dao.database;
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            // Success is marked only when executeUpdateDelete returns normally; otherwise
            // endTransaction in the finally rolls the change back.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

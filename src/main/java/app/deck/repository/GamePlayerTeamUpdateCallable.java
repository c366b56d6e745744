package app.deck.repository;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Builds its IN list at call time, so it uses a fresh statement for each call rather than a shared
 * one.
 */
public final class GamePlayerTeamUpdateCallable implements Callable {
    public final GameDaoImpl dao;
    public final ArrayList teamPlayerIds;
    public final long teamId;

    public GamePlayerTeamUpdateCallable(final GameDaoImpl dao, final ArrayList teamPlayerIds, final long teamId) {
        this.dao = dao;
        this.teamPlayerIds = teamPlayerIds;
        this.teamId = teamId;
    }

    @Override
    public final Object call() {
        final StringBuilder builder = A.c_2.g("UPDATE game_player SET team_id=? WHERE id IN (");
        final ArrayList teamPlayerIds = this.teamPlayerIds;
        // Adds one placeholder per player id. Binding starts at 2 because index 1 holds teamId. An
        // empty list gives "IN ()".
        D4.b_2.g(teamPlayerIds.size(), builder);
        final String sql = builder.append(")").toString();
        final GameDaoImpl dao = this.dao;
        final R0.e_2 statement = dao.database.d(sql);
        statement.G(1, teamId);
        int n = 2;
        // A null id binds SQL NULL, which matches no row.
        for (Long playerId : (ArrayList<Long>) teamPlayerIds) {
            if (playerId == null) {
                statement.Y(n);
            } else {
                statement.G(n, playerId);
            }
            ++n;
        }
        final M0.n_2 database = dao.database;
        database.c();
        try {
            statement.o();
            database.o();
            return Unit.INSTANCE;
        } finally {
            database.k();
        }
    }
}

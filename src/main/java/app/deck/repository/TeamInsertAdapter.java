/*
 * Binds a TeamEntity to one insert into team, writing the colour as text from
 * GameDaoImpl.colorToString and the game id, order and next player as longs.
 */
package app.deck.repository;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.TeamEntity;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

public final class TeamInsertAdapter extends EntityInsertionAdapter {
    public final GameDaoImpl dao;

    public TeamInsertAdapter(final GameDaoImpl dao, final MelteFenDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // An id of 0 becomes NULL through nullif, so a new team gets a generated id; `order` is
        // backticked because ORDER is an SQL keyword.
        return "INSERT OR ABORT INTO `team` (`id`,`game_id`,`color`,`order`,`next_player`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final TeamEntity team = (TeamEntity) item;
        statement.bindLong(1, team.id);
        statement.bindLong(2, team.gameId);
        statement.bindString(3, GameDaoImpl.colorToString(dao, team.color));
        statement.bindLong(4, team.order);
        statement.bindLong(5, team.nextPlayer);
    }
}

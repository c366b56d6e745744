package app.deck.repository;

import app.db.entity.TeamEntity;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

/**
 * Binds a TeamEntity to the team row. An id of 0 is turned into NULL by nullif, so a new id is
 * generated.
 */
public final class TeamInsertAdapter extends M0.h_2 {
    public final GameDaoImpl dao;

    public TeamInsertAdapter(final GameDaoImpl dao, final MelteFenDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `team` (`id`,`game_id`,`color`,`order`,`next_player`) VALUES (nullif(?, 0),?,?,?,?)";
    }

    @Override
    public final void d(final R0.e_2 statement, final Object item) {
        final TeamEntity team = (TeamEntity) item;
        statement.G(1, team.id);
        statement.G(2, team.gameId);
        // The colour is bound without a null check, so a team needs a colour.
        statement.l(3, GameDaoImpl.teamColorToString(dao, team.color));
        statement.G(4, team.order);
        statement.G(5, team.nextPlayer);
    }
}

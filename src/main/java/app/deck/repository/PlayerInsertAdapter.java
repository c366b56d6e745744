package app.deck.repository;

import A8.V_2;

import app.db.entity.PlayerEntity;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

/**
 * Binds a PlayerEntity to the player row. Unlike the other adapters, the id is a string bound as
 * given, so with OR ABORT a duplicate id fails the insert.
 */
public final class PlayerInsertAdapter extends M0.h_2 {
    public final GameDaoImpl dao;

    public PlayerInsertAdapter(final GameDaoImpl dao, final MelteFenDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `player` (`id`,`name`,`games_played`,`last_game`) VALUES (?,?,?,?)";
    }

    @Override
    public final void d(final R0.e_2 statement, final Object item) {
        final PlayerEntity player = (PlayerEntity) item;
        final String id = player.id;
        if (id == null) {
            statement.Y(1);
        } else {
            statement.l(1, id);
        }
        final String name = player.name;
        if (name == null) {
            statement.Y(2);
        } else {
            statement.l(2, name);
        }
        statement.G(3, player.gamesPlayed);
        // A null lastGame is stored as NULL, and otherwise the converter's long value is stored.
        final Long lastGame = V_2.f(player.lastGame);
        if (lastGame == null) {
            statement.Y(4);
        } else {
            statement.G(4, lastGame);
        }
    }
}

package app.deck.repository;

import app.db.entity.GameCardEntity;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

import game.TeamColor;

/**
 * Binds a GameCardEntity to the game_card row. An id of 0 is turned into NULL so that a new id is
 * assigned.
 */
public final class GameCardInsertAdapter extends M0.h_2 {
    public final GameDaoImpl dao;

    public GameCardInsertAdapter(final GameDaoImpl dao, final MelteFenDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `game_card` (`id`,`game_id`,`name`,`background_color`,`round_one_hit`,`round_two_hit`,`round_three_hit`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void d(final R0.e_2 statement, final Object item) {
        final GameCardEntity card = (GameCardEntity) item;
        statement.G(1, card.id);
        statement.G(2, card.gameId);
        final String name = card.name;
        if (name == null) {
            statement.Y(3);
        } else {
            statement.l(3, name);
        }
        final String backgroundColor = card.backgroundColor;
        if (backgroundColor == null) {
            statement.Y(4);
        } else {
            statement.l(4, backgroundColor);
        }
        final GameDaoImpl dao = this.dao;
        // A null hit colour is stored as NULL, meaning no team has hit this card in that round.
        final TeamColor roundOneHit = card.roundOneHit;
        if (roundOneHit == null) {
            statement.Y(5);
        } else {
            statement.l(5, GameDaoImpl.teamColorToString(dao, roundOneHit));
        }
        final TeamColor roundTwoHit = card.roundTwoHit;
        if (roundTwoHit == null) {
            statement.Y(6);
        } else {
            statement.l(6, GameDaoImpl.teamColorToString(dao, roundTwoHit));
        }
        final TeamColor roundThreeHit = card.roundThreeHit;
        if (roundThreeHit == null) {
            statement.Y(7);
        } else {
            statement.l(7, GameDaoImpl.teamColorToString(dao, roundThreeHit));
        }
    }
}

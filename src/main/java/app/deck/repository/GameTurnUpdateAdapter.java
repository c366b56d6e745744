package app.deck.repository;

import M0.u_2;
import R0.e_2;
import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;
import converter.TypeConverters;
import e6.i;
import model.GameWithTurn;

import java.util.ArrayList;

/**
 * Binds a GameWithTurn into the full-row UPDATE of the `game` table; the nine placeholders are the
 * eight turn columns plus the id again for the WHERE clause.
 */
public final class GameTurnUpdateAdapter extends u_2 {

    public final GameDaoImpl dao;

    public GameTurnUpdateAdapter(GameDaoImpl dao, MelteFenDatabase_Impl database) {
        this.dao = dao;
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `game` SET `id` = ?,`game_turn_cards` = ?,`game_turn_current_player` = ?,`game_turn_current_team` = ?,`game_turn_remaining_time` = ?,`game_turn_remaining_cards` = ?,`game_turn_round` = ?,`game_turn_status` = ? WHERE `id` = ?";
    }

    /**
     * Placeholder indexes follow the column order of the SQL in b(); reordering either side
     * silently writes values into the wrong columns. An unknown turn status throws here, before
     * anything is written.
     */
    public final void d(e_2 statement, Object entity) {
        GameWithTurn gameWithTurn = (GameWithTurn)entity;
        long id = gameWithTurn.id;
        statement.G(1, id);
        TypeConverters converters = this.dao.converters;
        ArrayList cards = gameWithTurn.cards;
        String cardsJson = ((i)converters.cardsAdapter.getValue()).f(cards);
        statement.l(2, cardsJson);
        statement.G(3, gameWithTurn.currentPlayer);
        statement.G(4, gameWithTurn.currentTeam);
        statement.G(5, gameWithTurn.remainingTime);
        statement.G(6, gameWithTurn.remainingCards);
        statement.G(7, gameWithTurn.round);
        String status = GameDaoImpl.turnPhaseToString(this.dao, gameWithTurn.status);
        statement.l(8, status);
        // the id is bound again for the WHERE clause
        statement.G(9, id);
    }
}

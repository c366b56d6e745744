package app.deck.repository;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;
import converter.Converters;
import com.google.gson.Gson;
import app.relation.GameWithTurn;

import java.util.List;

/**
 * Binds a GameWithTurn into the full-row UPDATE of the `game` table; the nine placeholders are the
 * eight turn columns plus the id again for the WHERE clause.
 */
public final class GameTurnUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    public final GameDaoImpl dao;

    public GameTurnUpdateAdapter(GameDaoImpl dao, MelteFenDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `game` SET `id` = ?,`game_turn_cards` = ?,`game_turn_current_player` = ?,`game_turn_current_team` = ?,`game_turn_remaining_time` = ?,`game_turn_remaining_cards` = ?,`game_turn_round` = ?,`game_turn_status` = ? WHERE `id` = ?";
    }

    /**
     * Placeholder indexes follow the column order of the SQL in createQuery(); reordering either side
     * silently writes values into the wrong columns. An unknown turn status throws here, before
     * anything is written.
     */
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        GameWithTurn gameWithTurn = (GameWithTurn)entity;
        long id = gameWithTurn.id;
        statement.bindLong(1, id);
        Converters converters = this.dao.converters;
        List cards = gameWithTurn.cards;
        String cardsJson = ((Gson)converters.cardsAdapter.getValue()).toJson(cards);
        statement.bindString(2, cardsJson);
        statement.bindLong(3, gameWithTurn.currentPlayer);
        statement.bindLong(4, gameWithTurn.currentTeam);
        statement.bindLong(5, gameWithTurn.remainingTime);
        statement.bindLong(6, gameWithTurn.remainingCards);
        statement.bindLong(7, gameWithTurn.round);
        String status = GameDaoImpl.turnStatusToString(this.dao, gameWithTurn.status);
        statement.bindString(8, status);
        // the id is bound again for the WHERE clause
        statement.bindLong(9, id);
    }
}

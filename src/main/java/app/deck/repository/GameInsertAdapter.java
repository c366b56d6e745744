package app.deck.repository;

import A8.V_2;

import app.db.entity.GameConfigEntity;
import app.db.entity.GameEntity;
import app.db.entity.GameTurnEntity;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

import converter.Converters;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Binds a GameEntity to the game row. The 17 placeholders must line up with the column list in
 * b().
 */
public final class GameInsertAdapter extends M0.h_2 {
    public final GameDaoImpl dao;

    public GameInsertAdapter(final GameDaoImpl dao, final MelteFenDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String b() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. Any non-zero id
        // is inserted as given, and OR ABORT fails if that id already exists.
        return "INSERT OR ABORT INTO `game` (`id`,`locale`,`decks_selected`,`status`,`last_update`,`game_config_num_cards`,`game_config_time_per_round`,`game_config_round_one_enabled`,`game_config_round_two_enabled`,`game_config_round_three_enabled`,`game_turn_cards`,`game_turn_current_player`,`game_turn_current_team`,`game_turn_remaining_time`,`game_turn_remaining_cards`,`game_turn_round`,`game_turn_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(final R0.e_2 statement, final Object item) {
        final GameEntity game = (GameEntity) item;
        statement.G(1, game.id);
        final String locale = game.locale;
        if (locale == null) {
            statement.Y(2);
        } else {
            statement.l(2, locale);
        }
        final GameDaoImpl dao = this.dao;
        final Converters converters = dao.converters;
        final Set<String> decksSelected = game.decksSelected;
        // The deck set is stored as JSON text, and reading it back must use the same adapter.
        statement.l(3, ((e6.i) converters.jsonAdapter.getValue()).f((Collection) decksSelected));
        statement.l(4, GameDaoImpl.statusToString(dao, game.status));
        final Long lastUpdate = V_2.f(game.lastUpdate);
        if (lastUpdate == null) {
            statement.Y(5);
        } else {
            statement.G(5, lastUpdate);
        }
        final GameConfigEntity config = game.config;
        statement.G(6, config.numCards);
        statement.G(7, config.timePerRound);
        // Booleans are stored as 1 or 0.
        statement.G(8, config.roundOneEnabled ? 1 : 0);
        statement.G(9, config.roundTwoEnabled ? 1 : 0);
        statement.G(10, config.roundThreeEnabled ? 1 : 0);
        final GameTurnEntity turn = game.turn;
        // With no turn, all seven turn columns are NULL, and a reader should treat that as having
        // no turn.
        if (turn == null) {
            statement.Y(11);
            statement.Y(12);
            statement.Y(13);
            statement.Y(14);
            statement.Y(15);
            statement.Y(16);
            statement.Y(17);
        } else {
            final List<Long> cards = turn.cards;
            statement.l(11, ((e6.i) dao.converters.jsonAdapter.getValue()).f((Collection) cards));
            statement.G(12, turn.currentPlayer);
            statement.G(13, turn.currentTeam);
            statement.G(14, turn.remainingTime);
            statement.G(15, turn.remainingCards);
            statement.G(16, turn.round);
            statement.l(17, GameDaoImpl.turnStatusToString(dao, turn.status));
        }
    }
}

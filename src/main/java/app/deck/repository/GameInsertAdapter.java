/*
 * Flattens a GameEntity into one game row. The embedded config and turn become prefixed columns,
 * the deck set and the turn's card list become JSON text through the DAO's Gson, and enums become
 * text through GameDaoImpl helpers. The lastUpdate Date becomes a timestamp, and a game with no
 * turn writes NULL in all seven turn columns.
 */
package app.deck.repository;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.google.gson.Gson;

import app.convert.DateConverter;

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
 * createQuery().
 */
public final class GameInsertAdapter extends EntityInsertionAdapter {
    public final GameDaoImpl dao;

    public GameInsertAdapter(final GameDaoImpl dao, final MelteFenDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) maps an id of 0 to NULL so an unsaved game gets a generated id, as in the
        // card and team adapters.
        return "INSERT OR ABORT INTO `game` (`id`,`locale`,`decks_selected`,`status`,`last_update`,`game_config_num_cards`,`game_config_time_per_round`,`game_config_round_one_enabled`,`game_config_round_two_enabled`,`game_config_round_three_enabled`,`game_turn_cards`,`game_turn_current_player`,`game_turn_current_team`,`game_turn_remaining_time`,`game_turn_remaining_cards`,`game_turn_round`,`game_turn_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final GameEntity game = (GameEntity) item;
        statement.bindLong(1, game.id);
        final String locale = game.locale;
        if (locale == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, locale);
        }
        final GameDaoImpl dao = this.dao;
        final Converters converters = dao.converters;
        final Set<String> decksSelected = game.decksSelected;
        // decksSelected and status go through bindString with no null branch, so columns 3 and 4
        // are never bound as NULL here.
        statement.bindString(3, ((Gson) converters.jsonAdapter.getValue()).toJson((Collection) decksSelected));
        statement.bindString(4, GameDaoImpl.gameStatusToString(dao, game.status));
        // When the converter yields null, column 5 becomes NULL; otherwise it gets the long
        // timestamp.
        final Long lastUpdate = DateConverter.dateToTimestamp(game.lastUpdate);
        if (lastUpdate == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, lastUpdate);
        }
        final GameConfigEntity config = game.gameConfig;
        statement.bindLong(6, config.numCards);
        statement.bindLong(7, config.timePerRound);
        // Booleans are stored as 1 or 0; example: with round two switched off, index 9 binds 0.
        statement.bindLong(8, config.roundOneEnabled ? 1 : 0);
        statement.bindLong(9, config.roundTwoEnabled ? 1 : 0);
        statement.bindLong(10, config.roundThreeEnabled ? 1 : 0);
        final GameTurnEntity turn = game.gameTurn;
        // Without a turn, indices 11 to 17 are all bound NULL, so none of the turn columns keeps a
        // value.
        if (turn == null) {
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
        } else {
            final List<Long> cards = turn.cards;
            // The turn's card ids go in as a JSON array; example: ids 4 and 9 become [4,9].
            statement.bindString(11, ((Gson) dao.converters.jsonAdapter.getValue()).toJson((Collection) cards));
            statement.bindLong(12, turn.currentPlayer);
            statement.bindLong(13, turn.currentTeam);
            statement.bindLong(14, turn.remainingTime);
            statement.bindLong(15, turn.remainingCards);
            statement.bindLong(16, turn.round);
            // The turn status uses turnStatusToString, a converter separate from the one used for
            // the game status at index 4.
            statement.bindString(17, GameDaoImpl.turnStatusToString(dao, turn.status));
        }
    }
}

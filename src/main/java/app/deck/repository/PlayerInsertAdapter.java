/*
 * Binds a PlayerEntity to one insert into player. The nullable id and name go in as text or NULL,
 * the games-played count as a long, and the last-game Date as a timestamp from DateConverter, or
 * NULL.
 */
package app.deck.repository;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.convert.DateConverter;

import app.db.entity.PlayerEntity;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

public final class PlayerInsertAdapter extends EntityInsertionAdapter {
    public final GameDaoImpl dao;

    public PlayerInsertAdapter(final GameDaoImpl dao, final MelteFenDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Unlike the game, team and card adapters, the id here is text bound as given, with no
        // nullif, so the row keeps whatever id the entity carries.
        return "INSERT OR ABORT INTO `player` (`id`,`name`,`games_played`,`last_game`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final PlayerEntity player = (PlayerEntity) item;
        final String id = player.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        final String name = player.name;
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        statement.bindLong(3, player.gamesPlayed);
        // When the converter yields null, column 4 becomes NULL instead of a timestamp.
        final Long lastGame = DateConverter.dateToTimestamp(player.lastGame);
        if (lastGame == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, lastGame);
        }
    }
}

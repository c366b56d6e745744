/*
 * Gives Room the insert statement for game_player rows and binds a GamePlayerEntity's id, team id,
 * name and order to its four placeholders.
 */
package app.deck.repository;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.GamePlayerEntity;

/**
 * Writes the players of a team; an id of 0 gets a new id.
 */
public final class GamePlayerInsertAdapter extends EntityInsertionAdapter<GamePlayerEntity> {
    public GamePlayerInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif sends NULL in place of a bound 0; OR ABORT fails the statement on a constraint
        // conflict, such as a repeated id.
        return "INSERT OR ABORT INTO `game_player` (`id`,`team_id`,`name`,`order`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, GamePlayerEntity player) {
        statement.bindLong(1, player.id);
        statement.bindLong(2, player.teamId);
        statement.bindString(3, player.name);
        statement.bindLong(4, player.order);
    }
}

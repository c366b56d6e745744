/*
 * Binds a GameCardEntity to one insert into game_card. The id, game id and two text fields go in
 * as given, and each round-hit colour becomes text from GameDaoImpl.colorToString, or NULL when
 * unset.
 */
package app.deck.repository;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.GameCardEntity;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

import game.TeamColor;

public final class GameCardInsertAdapter extends EntityInsertionAdapter {
    public final GameDaoImpl dao;

    public GameCardInsertAdapter(final GameDaoImpl dao, final MelteFenDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `game_card` (`id`,`game_id`,`name`,`background_color`,`round_one_hit`,`round_two_hit`,`round_three_hit`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object item) {
        final GameCardEntity card = (GameCardEntity) item;
        // Example: a new card with id 0 binds 0 here, which the nullif above turns into NULL.
        statement.bindLong(1, card.id);
        statement.bindLong(2, card.gameId);
        final String name = card.name;
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
        final String backgroundColor = card.backgroundColor;
        if (backgroundColor == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, backgroundColor);
        }
        final GameDaoImpl dao = this.dao;
        // The three nullable round colours bind to indices 5, 6 and 7, an order that must match
        // the column list.
        final TeamColor roundOneHit = card.roundOneHit;
        if (roundOneHit == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, GameDaoImpl.colorToString(dao, roundOneHit));
        }
        final TeamColor roundTwoHit = card.roundTwoHit;
        if (roundTwoHit == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, GameDaoImpl.colorToString(dao, roundTwoHit));
        }
        final TeamColor roundThreeHit = card.roundThreeHit;
        if (roundThreeHit == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, GameDaoImpl.colorToString(dao, roundThreeHit));
        }
    }
}

/*
 * Gives Room the insert statement for card rows and binds a CardEntity's id, deck id and name to
 * its three placeholders, in column order.
 */
package app.deck.repository;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.CardEntity;

/**
 * Writes card rows; a card whose id is already stored is replaced.
 */
public final class CardInsertAdapter extends EntityInsertionAdapter<CardEntity> {
    public CardInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `cards` (`id`,`deck_id`,`name`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, CardEntity card) {
        // Placeholder indexes start at 1 and follow the column order in createQuery.
        statement.bindString(1, card.id);
        statement.bindString(2, card.deckId);
        statement.bindString(3, card.name);
    }
}

/*
 * Binds a deck entity's fields to a Room insert statement that replaces any row with the same key
 * in the decks table. createQuery supplies the SQL with fourteen placeholders, and bind fills them
 * in column order. Null strings and null timestamps become SQL NULL, dates become long timestamps
 * through the date converter, and the availability and level enums are stored as their names.
 */
package app.deck.repository;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.DeckEntity;

import model.deck.BadgeType;

import app.convert.DateConverter;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

public final class DeckInsertionAdapter extends EntityInsertionAdapter {
    public final DeckDaoImpl dao;

    public DeckInsertionAdapter(DeckDaoImpl dao, MelteFenDatabase_Impl database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Placeholder positions 1 to 14 follow this column list, and bind must use the same order,
        // so adding a column means changing both.
        return "INSERT OR REPLACE INTO `decks` (`id`,`locale`,`order`,`name`,`background_color`,`text_color`,`store_bundle_id`,`legacy_store_bundle_id`,`min_app_version`,`published_date`,`last_played_date`,`last_updated`,`availability`,`level`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object item) {
        // The item arrives untyped from the base adapter and must be a DeckEntity, or the cast
        // throws.
        DeckEntity deckEntity = (DeckEntity) item;
        String id = deckEntity.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        String text = deckEntity.locale;
        if (text == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, text);
        }
        // order and minAppVersion are primitive ints, so they are always bound as values and never
        // as NULL.
        statement.bindLong(3, deckEntity.order);
        String name = deckEntity.name;
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        String backgroundColor = deckEntity.backgroundColor;
        if (backgroundColor == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, backgroundColor);
        }
        String textColor = deckEntity.textColor;
        if (textColor == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, textColor);
        }
        String storeBundleId = deckEntity.storeBundleId;
        if (storeBundleId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, storeBundleId);
        }
        String legacyStoreBundleId = deckEntity.legacyStoreBundleId;
        if (legacyStoreBundleId == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, legacyStoreBundleId);
        }
        statement.bindLong(9, deckEntity.minAppVersion);
        // Dates are stored as Long timestamps; a null result from the converter is bound as NULL.
        Long publishedDate = DateConverter.dateToTimestamp(deckEntity.publishedDate);
        if (publishedDate == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, publishedDate);
        }
        Long lastPlayedDate = DateConverter.dateToTimestamp(deckEntity.lastPlayedDate);
        if (lastPlayedDate == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, lastPlayedDate);
        }
        Long lastUpdated = DateConverter.dateToTimestamp(deckEntity.lastUpdated);
        if (lastUpdated == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, lastUpdated);
        }
        // Availability has no null branch, unlike the text columns above.
        statement.bindString(13, DeckDaoImpl.availabilityToString(deckEntity.availability));
        BadgeType badgeType = deckEntity.level;
        // The level is mapped by ordinal: 0 to NORMAL, 1 to ADVANCED, 2 to EXPERT and 3 to KIDS.
        // Any other ordinal throws, so adding or reordering BadgeType constants needs this chain
        // updated. A null level fails at ordinal().
        int ordinal = badgeType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + badgeType);
                    }
                    text = "KIDS";
                } else {
                    text = "EXPERT";
                }
            } else {
                text = "ADVANCED";
            }
        } else {
            text = "NORMAL";
        }
        // text is reused here to hold the level; the locale was already bound at index 2.
        statement.bindString(14, text);
    }
}

package app.deck.repository;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.DeckEntity;

import model.deck.BadgeType;

import app.convert.DateConverter;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

/**
 * Writes DeckEntity rows with INSERT OR REPLACE, so a deck whose id already exists is fully
 * overwritten.
 */
public final class DeckInsertionAdapter extends EntityInsertionAdapter {
    public final DeckDaoImpl database;

    public DeckInsertionAdapter(DeckDaoImpl deckDaoImpl, MelteFenDatabase_Impl melteFenDatabase_Impl) {
        super(melteFenDatabase_Impl);
        this.database = deckDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The column order here fixes the bind indexes 1 to 14 used in bind(); both must change
        // together.
        return "INSERT OR REPLACE INTO `decks` (`id`,`locale`,`order`,`name`,`background_color`,`text_color`,`store_bundle_id`,`legacy_store_bundle_id`,`min_app_version`,`published_date`,`last_played_date`,`last_updated`,`availability`,`level`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        DeckEntity deckEntity = (DeckEntity) obj;
        String str = deckEntity.id;
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        String str2 = deckEntity.locale;
        if (str2 == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str2);
        }
        // order and min_app_version are primitives and are always bound, never NULL.
        statement.bindLong(3, deckEntity.order);
        String str3 = deckEntity.name;
        if (str3 == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str3);
        }
        String str4 = deckEntity.backgroundColor;
        if (str4 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str4);
        }
        String str5 = deckEntity.textColor;
        if (str5 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str5);
        }
        String str6 = deckEntity.storeBundleId;
        if (str6 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, str6);
        }
        String str7 = deckEntity.legacyStoreBundleId;
        if (str7 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, str7);
        }
        statement.bindLong(9, deckEntity.minAppVersion);
        DateConverter appSettings = this.database.dateConverter;
        // Dates are stored as the Long from dateToTimestamp, and a null result becomes SQL NULL.
        Long dateToTimestamp = DateConverter.dateToTimestamp(deckEntity.publishedDate);
        if (dateToTimestamp == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, dateToTimestamp);
        }
        Long dateToTimestamp2 = DateConverter.dateToTimestamp(deckEntity.lastPlayedDate);
        if (dateToTimestamp2 == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, dateToTimestamp2);
        }
        Long dateToTimestamp3 = DateConverter.dateToTimestamp(deckEntity.lastUpdated);
        if (dateToTimestamp3 == null) {
            statement.bindNull(12);
        } else {
            statement.bindLong(12, dateToTimestamp3);
        }
        // availability is bound as non-null text, so the converter must return a string for every
        // value.
        statement.bindString(13, DeckDaoImpl.availabilityToString(deckEntity.availability));
        BadgeType badgeType = deckEntity.level;
        // Maps the level ordinals 0 to 3 to NORMAL, ADVANCED, EXPERT and KIDS; a reordered or
        // added BadgeType constant throws, so this must track the enum.
        int ordinal = badgeType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + badgeType);
                    }
                    str2 = "KIDS";
                } else {
                    str2 = "EXPERT";
                }
            } else {
                str2 = "ADVANCED";
            }
        } else {
            str2 = "NORMAL";
        }
        // str2 is reused here to hold the level text; the locale was already bound at index 2.
        statement.bindString(14, str2);
    }
}

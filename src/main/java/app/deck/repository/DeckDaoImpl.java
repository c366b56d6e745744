/*
 * Stores decks and their cards in Room and reads them back, either as suspend results or as flows.
 * Each write method passes this DAO and its argument to a callable; upsertDeck does the same
 * through one withTransaction lambda. Lock states and badge levels are stored as upper-case
 * strings and converted by the static helpers at the end. getLastPlayedDate and loadCardsIntoDecks
 * query on the calling thread, while every other method suspends or returns a Flow.
 */
package app.deck.repository;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.convert.DateConverter;
import app.data.query.ConfigQueryCallable;
import app.data.query.QueryCallable;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.db.entity.CardEntity;
import app.db.entity.DeckEntity;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import model.deck.BadgeType;
import model.deck.Deck;
import model.deck.LockState;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Data access for decks and their cards. Writes go through CoroutinesRoom.execute with a callable, queries are
 * prepared as RoomSQLiteQuery statements with 1-based bind indices, and observed queries re-run when the
 * "cards" or "decks" tables change.
 */
public final class DeckDaoImpl implements DeckDao {

    public final DateConverter dateConverter;
    /**
     * The generated database that every statement, adapter and query in this class runs against.
     */
    public final MelteFenDatabase_Impl database;
    public final DeckInsertionAdapter deckInsertionAdapter;
    /**
     * Deletes every card of one deck; its single placeholder takes the deck id.
     */
    public final SharedStatement deleteCardsStatement;
    public final CardInsertAdapter cardInsertionAdapter;
    /**
     * Deletes one deck row by its id; the SQL itself touches no card rows.
     */
    public final SharedStatement deleteDeckStatement;

    public DeckDaoImpl(final MelteFenDatabase_Impl database) {
        this.dateConverter = new DateConverter();
        this.database = database;
        this.deckInsertionAdapter = new DeckInsertionAdapter(this, database);
        this.deleteCardsStatement = new SharedStatement(database, "DELETE FROM cards WHERE deck_id=?");
        this.cardInsertionAdapter = new CardInsertAdapter(database);
        this.deleteDeckStatement = new SharedStatement(database, "DELETE FROM decks WHERE id=?");
    }

    @Override
    public final Object insertDeckEntity(final DeckEntity deckEntity, final Continuation continuation) {
        // The true argument runs the callable inside a Room transaction. The DaoCallable integer
        // differs for each write method, so keep each value paired with its own method.
        return CoroutinesRoom.execute(database, true, new DaoCallable(2, this, deckEntity), continuation);
    }

    @Override
    public final Object insertDeckCards(final List cards, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new DaoCallable(1, this, cards), continuation);
    }

    @Override
    public final Object deleteCardsForDeck(final String deckId, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new DaoCallable(3, this, deckId), continuation);
    }

    @Override
    public final Object getDeckWithCards(final Continuation deckWithCardsContinuation) {
        // Only decks whose availability column equals the stored PURCHASED text are returned. That
        // text comes from availabilityToString, so it must match how the rows were written.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM decks WHERE availability=?", 1);
        query.bindString(1, availabilityToString(LockState.PURCHASED));
        // Reads pass false for the transaction flag and a fresh CancellationSignal, so cancelling
        // the coroutine can cancel the running query.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new QueryCallable(1, this, query), deckWithCardsContinuation);
    }

    @Override
    public final Flow observeDecks(final String locale) {
        // `order` is backticked because ORDER is an SQL keyword; decks come back sorted ascending
        // by that column.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM decks WHERE locale=? ORDER by `order` ASC", 1);
        query.bindString(1, locale);
        // The query reads only decks, but cards is listed as well, so a change to any card also
        // makes the flow emit a fresh result.
        return CoroutinesRoom.createFlow(database, false, new String[]{
            "cards", "decks"
        }, new DeckQueryCallable(this, query, 0));
    }

    @Override
    public final Object deleteDeck(final String id, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new DaoCallable(4, this, id), continuation);
    }

    @Override
    public final Flow observeDeckCards(final String deckId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM decks WHERE id=?", 1);
        query.bindString(1, deckId);
        return CoroutinesRoom.createFlow(database, false, new String[]{
            "cards", "decks"
        }, new DaoCallable(0, this, new DeckQueryCallable(this, query, 0)));
    }

    @Override
    public final Object updateLastPlayed(final List ids, final Date date, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new UpdateLastPlayedCallable(this, ids, date), continuation);
    }

    @Override
    public final Object updateCards(final List list, final LockState availability, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new UpdateBundleAvailabilityCallable(this, list, availability), continuation);
    }

    @Override
    public final Date getLastPlayedDate(final String deckId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT last_played_date FROM decks WHERE id=?", 1);
        // A null id binds SQL NULL, and id=NULL matches no row, so the method then returns null.
        if (deckId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, deckId);
        }
        // The call to assertNotSuspendingTransaction() comes before the query runs on this thread, so it must stay ahead of the
        // cursor being opened.
        database.assertNotSuspendingTransaction();
        // false skips copying the cursor into memory and null means no cancellation signal; the
        // cursor is read in place and closed below.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            Date date;
            // A missing row yields null here directly, while a NULL last_played_date passes null
            // into timestampToDate; column 0 is the only column selected.
            if (cursor.moveToFirst()) {
                date = DateConverter.timestampToDate(cursor.isNull(0) ? null : cursor.getLong(0));
            } else {
                date = null;
            }
            return date;
        } finally {
            // The cursor and the pooled query are both given back whatever the outcome; after
            // release() the query belongs to Room's pool and must not be touched.
            cursor.close();
            query.release();
        }
    }

    @Override
    public final Object findDeck(final String id, final Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM decks WHERE id=?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new ConfigQueryCallable(1, this, query), continuation);
    }

    @Override
    public final Object upsertDeck(final Deck deck, final Continuation continuation) {
        // withTransaction runs the whole lambda as one suspending transaction, so its steps commit
        // or roll back together.
        return RoomDatabaseKt.withTransaction(database, new DeckTransactionLambda(this, deck), continuation);
    }

    /**
     * Adds cards to the lists already present in cardsByDeck, whose keys are deck ids. Rows for
     * deck ids that have no entry are dropped, so each deck must be mapped to a list beforehand.
     * Example: a map with keys a and b, each holding an empty list, plus rows (c1,a,x) and
     * (c2,b,y), leaves a with card c1 and b with card c2.
     */
    public final void loadCardsIntoDecks(final ArrayMap<String, ArrayList<CardEntity>> cardsByDeck) {
        final Set<String> keys = cardsByDeck.keySet();
        // An empty map returns at once, so no query with an empty IN list is ever built.
        if (cardsByDeck.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999 keys and loaded recursively
        if (cardsByDeck.size() > 999) {
            // The batch holds the same ArrayList objects as cardsByDeck, so cards added during
            // recursion land in the caller's own lists.
            final ArrayMap<String, ArrayList<CardEntity>> batch = new ArrayMap<>(999);
            final int size = cardsByDeck.size();
            int i = 0;
            int batchCount = 0;
            while (i < size) {
                batch.put(cardsByDeck.keyAt(i), cardsByDeck.valueAt(i));
                ++i;
                if (++batchCount == 999) {
                    this.loadCardsIntoDecks(batch);
                    // The recursive call has finished with the batch before it is cleared, so one
                    // map is reused for every full batch.
                    batch.clear();
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                // Sends the leftover keys that did not fill a whole batch.
                this.loadCardsIntoDecks(batch);
            }
            return;
        }
        // Only id, deck_id and name are selected, in that order, and the column indices 0, 1 and 2
        // below rely on that order.
        final StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `id`,`deck_id`,`name` FROM `cards` WHERE `deck_id` IN (");
        final int keyCount = cardsByDeck.size();
        // One ? per key; example: 3 keys give IN (?,?,?), bound below at indices 1, 2 and 3.
        StringUtil.appendPlaceholders(builder, keyCount);
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), keyCount);
        final Iterator<String> keyIterator = keys.iterator();
        int argIndex = 1;
        while (keyIterator.hasNext()) {
            final String key = keyIterator.next();
            // A null key binds NULL, which IN never matches, so that key's list stays empty.
            if (key == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, key);
            }
            ++argIndex;
        }
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The column is looked up by name; if it is absent, the method returns and leaves
            // every list unchanged.
            final int deckIdIndex = CursorUtil.getColumnIndex(cursor, "deck_id");
            if (deckIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String deckKey;
                if (cursor.isNull(deckIdIndex)) {
                    deckKey = null;
                } else {
                    deckKey = cursor.getString(deckIdIndex);
                }
                // Rows whose deck_id is NULL, or not a key of the map, are skipped.
                if (deckKey != null) {
                    final ArrayList<CardEntity> cards = cardsByDeck.get(deckKey);
                    if (cards != null) {
                        String id;
                        if (cursor.isNull(0)) {
                            id = null;
                        } else {
                            id = cursor.getString(0);
                        }
                        String deckId;
                        if (cursor.isNull(1)) {
                            deckId = null;
                        } else {
                            deckId = cursor.getString(1);
                        }
                        String name;
                        if (cursor.isNull(2)) {
                            name = null;
                        } else {
                            name = cursor.getString(2);
                        }
                        cards.add(new CardEntity(id, deckId, name));
                    }
                }
            }
        } finally {
            // The cursor is closed even when building or adding a card throws.
            cursor.close();
        }
    }

    @Override
    public final Object insertCardsBatch(final List list, final LockState lockState, final Continuation continuation) {
        return CoroutinesRoom.execute(database, true, new UpdateDeckAvailabilityCallable(this, list, lockState), continuation);
    }

    /**
     * Reverses availabilityToString. Any other text, such as lower-case free, throws
     * IllegalArgumentException, and a null string throws NullPointerException from the String
     * switch.
     */
    public static LockState stringToAvailability(final DeckDaoImpl deckDaoImpl, final String s) {
        switch (s) {
            case "LOCKED":
                return LockState.LOCKED;
            case "FREE":
                return LockState.FREE;
            case "UNLOCKED":
                return LockState.UNLOCKED;
            case "PURCHASED":
                return LockState.PURCHASED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(s));
        }
    }

    /**
     * Same contract for badge levels: the four upper-case names map to BadgeType, and anything
     * else throws.
     */
    public static BadgeType stringToLevel(final DeckDaoImpl dao, final String value) {
        switch (value) {
            case "NORMAL":
                return BadgeType.NORMAL;
            case "KIDS":
                return BadgeType.KIDS;
            case "ADVANCED":
                return BadgeType.ADVANCED;
            case "EXPERT":
                return BadgeType.EXPERT;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }

    /**
     * Switches on ordinal, mapping 0 to FREE, 1 to LOCKED, 2 to UNLOCKED and 3 to PURCHASED, so
     * the stored text depends on LockState's declaration order. A null lockState throws
     * NullPointerException at ordinal().
     */
    public static String availabilityToString(final LockState lockState) {
        switch (lockState.ordinal()) {
            case 0:
                return "FREE";
            case 1:
                return "LOCKED";
            case 2:
                return "UNLOCKED";
            case 3:
                return "PURCHASED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + lockState);
        }
    }
}

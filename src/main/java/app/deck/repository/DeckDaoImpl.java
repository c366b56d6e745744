package app.deck.repository;

import A8.L_2;
import A8.V_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.db.entity.CardEntity;
import app.db.entity.DeckEntity;

import callables.DeckCardsCallable;
import callables.DeckEntityCallable;
import callables.DecksByAvailabilityCallable;
import callables.DeleteDeckCardsCallable;
import callables.FindDeckCallable;

import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import model.BadgeType;
import model.Deck;
import model.LockState;

import repository.DeckWithCardsContinuation;
import repository.FindDeckContinuation;
import repository.UpdateDeckStatusContinuation;

import statements.EntityDeletionAdapter;
import statements.EntityResetAdapter;
import statements.EntityUpdateAdapter;

import sync.SyncContinuation;

import transactions.InsertCardsTransaction;
import transactions.UpdateCardsTransaction;
import transactions.UpdateDeckStatusCallable;

/**
 * Data access for decks and their cards. Writes go through V_2.g with a callable, queries are
 * prepared as M0.s_2 statements with 1-based bind indices, and observed queries re-run when the
 * "cards" or "decks" tables change.
 */
public final class DeckDaoImpl implements SearchDao {

    public final V_2 dateConverter;
    public final MelteFenDatabase_Impl database;
    public final DeckInsertionAdapter deckInsertionAdapter;
    public final EntityDeletionAdapter deckDeletionAdapter;
    public final EntityUpdateAdapter deckUpdateAdapter;
    public final EntityResetAdapter deckResetAdapter;

    /**
     * Each adapter is built once and bound to this database instance, so one DAO must not be
     * shared across databases.
     */
    public DeckDaoImpl(final MelteFenDatabase_Impl database) {
        this.dateConverter = new V_2(18);
        this.database = database;
        this.deckInsertionAdapter = new DeckInsertionAdapter(this, database);
        this.deckDeletionAdapter = new EntityDeletionAdapter(database, 1);
        this.deckUpdateAdapter = new EntityUpdateAdapter(database, 2);
        this.deckResetAdapter = new EntityResetAdapter(database, 1);
    }

    @Override
    public final Object insertDeckEntity(final DeckEntity deckEntity, final SuspendContinuation suspendContinuation) {
        return V_2.g(database, new DeckEntityCallable(2, this, deckEntity), suspendContinuation);
    }

    @Override
    public final Object insertDeckCards(final ArrayList arrayList, final SuspendContinuation suspendContinuation) {
        return V_2.g(database, new DeckCardsCallable(1, this, arrayList), suspendContinuation);
    }

    @Override
    public final Object deleteCardsForDeck(final String s, final g8.c_2 continuation) {
        return V_2.g(database, new DeleteDeckCardsCallable(2, this, s), continuation);
    }

    @Override
    public final Object getDeckWithCards(final DeckWithCardsContinuation deckWithCardsContinuation) {
        // Only decks stored with availability "PURCHASED" match, and the string comes from
        // availabilityToString, so the stored text and that mapping must stay in step.
        final M0.s_2 query = M0.s_2.c(1, "SELECT * FROM decks WHERE availability=?");
        query.l(1, availabilityToString(LockState.PURCHASED));
        return V_2.h(database, new CancellationSignal(), new DecksByAvailabilityCallable(1, this, query), deckWithCardsContinuation);
    }

    @Override
    public final L_2 observeDeck(final String s) {
        // Backticks are needed because `order` is an SQL keyword. Results are sorted ascending by
        // that column within one locale.
        final M0.s_2 query = M0.s_2.c(1, "SELECT * FROM decks WHERE locale=? ORDER by `order` ASC");
        query.l(1, s);
        // Both "cards" and "decks" are listed so that a change to either table re-emits the
        // observed result.
        return V_2.e(database, false, new String[]{
            "cards", "decks"
        }, new DeckQueryCallable(this, query, 0));
    }

    @Override
    public final Object updateDeckStatus(final String s, final UpdateDeckStatusContinuation updateDeckStatusContinuation) {
        return V_2.g(database, new UpdateDeckStatusCallable(2, this, s), updateDeckStatusContinuation);
    }

    @Override
    public final L_2 observeDeckCards(final String s) {
        final M0.s_2 query = M0.s_2.c(1, "SELECT * FROM decks WHERE id=?");
        query.l(1, s);
        return V_2.e(database, false, new String[]{
            "cards", "decks"
        }, new DeckEntityCallable(1, this, query));
    }

    @Override
    public final Object insertCards(final ArrayList arrayList, final Date date, final SyncContinuation syncContinuation) {
        return V_2.g(database, new InsertCardsTransaction(this, arrayList, date), syncContinuation);
    }

    @Override
    public final Object updateCards(final List list, final LockState availability, final g8.c_2 continuation) {
        return V_2.g(database, new UpdateCardsTransaction(this, list, availability), continuation);
    }

    /**
     * Returns null when no deck has the id or when its last_played_date is NULL. A null id binds
     * SQL NULL, and "id = NULL" never matches, so the result is null too.
     */
    @Override
    public final Date parseDate(final String s) {
        final M0.s_2 query = M0.s_2.c(1, "SELECT last_played_date FROM decks WHERE id=?");
        if (s == null) {
            query.Y(1);
        } else {
            query.l(1, s);
        }
        final M0.n_2 roomDatabase = database;
        // The call to b() comes before the query runs on this thread, so it must stay ahead of the
        // cursor being opened.
        roomDatabase.b();
        final Cursor cursor = O0.b_2.b(roomDatabase, query, false);
        try {
            Date date;
            if (cursor.moveToFirst()) {
                // The stored value is a long; NULL is passed through as null so the converter can
                // yield a null Date.
                date = V_2.j(cursor.isNull(0) ? null : cursor.getLong(0));
            } else {
                date = null;
            }
            return date;
        } finally {
            cursor.close();
            // The query is released only after the cursor is closed, and both happen even if
            // reading throws.
            query.d();
        }
    }

    @Override
    public final Object findDeck(final String s, final FindDeckContinuation findDeckContinuation) {
        final M0.s_2 query = M0.s_2.c(1, "SELECT * FROM decks WHERE id=?");
        if (s == null) {
            query.Y(1);
        } else {
            query.l(1, s);
        }
        return V_2.h(database, new CancellationSignal(), new FindDeckCallable(1, this, query), findDeckContinuation);
    }

    @Override
    public final Object upsertDeck(final Deck deck, final g8.c_2 continuation) {
        return M0.q_2.a(database, new DeckTransactionLambda(this, deck), continuation);
    }

    /**
     * Fills each deck's list in place with the cards whose deck_id matches a map key. Keys whose
     * list is null, and cards whose deck_id is not a key, are skipped.
     */
    public final void loadCardsIntoDecks(final t.a_2<String, ArrayList<CardEntity>> objects) {
        final t.a_2.c_2 keys = (t.a_2.c_2) objects.keySet();
        final t.h_2 simpleMap = keys.this$0;
        if (simpleMap.isEmpty()) {
            return;
        }
        // Large key sets are split into batches of 999 keys and loaded recursively
        if (objects.c > 999) {
            final t.a_2<String, ArrayList<CardEntity>> objectMap = new t.a_2<>(999);
            final int size = objects.c;
            int i = 0;
            int batchCount = 0;
            while (i < size) {
                objectMap.put(objects.f(i), objects.k(i));
                ++i;
                if (++batchCount == 999) {
                    this.loadCardsIntoDecks(objectMap);
                    objectMap.clear();
                    batchCount = 0;
                }
            }
            // Leftover keys are flushed here; when the key count is an exact multiple of 999,
            // batchCount is 0 and nothing more runs.
            if (batchCount > 0) {
                this.loadCardsIntoDecks(objectMap);
            }
            return;
        }
        final StringBuilder builder = A.c_2.g("SELECT `id`,`deck_id`,`name` FROM `cards` WHERE `deck_id` IN (");
        final int keyCount = simpleMap.c;
        // Appends keyCount placeholders, which must match the binds that follow, one per key
        // starting at index 1.
        D4.b_2.g(keyCount, builder);
        final M0.s_2 query = M0.s_2.c(keyCount, builder.append(")").toString());
        final t.d_2 keyIterator = (t.d_2) keys.iterator();
        int n = 1;
        while (keyIterator.hasNext()) {
            final String key = (String) keyIterator.next();
            if (key == null) {
                query.Y(n);
            } else {
                query.l(n, key);
            }
            ++n;
        }
        final Cursor cursor = O0.b_2.b(database, query, false);
        try {
            final int deckIdIndex = O0.a_2.a(cursor, "deck_id");
            // If the result has no deck_id column, no rows are read and the lists stay unchanged.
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
                if (deckKey != null) {
                    final ArrayList<CardEntity> list = objects.get(deckKey);
                    if (list != null) {
                        String id;
                        // Columns 0 to 2 are read by fixed position, so they depend on the SELECT
                        // order id, deck_id, name.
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
                        list.add(new CardEntity(id, deckId, name));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public final Object insertCardsBatch(final List list, final LockState lockState, final g8.c_2 continuation) {
        return V_2.g(database, new UpdateDeckAvailabilityCallable(this, list, lockState), continuation);
    }

    /**
     * Unknown strings throw rather than map to a default, so any new stored value needs a case
     * here. A null s would throw before the switch is reached.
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

    public static BadgeType stringToLevel(final DeckDaoImpl deckDaoImpl, final String s) {
        switch (s) {
            case "NORMAL":
                return BadgeType.NORMAL;
            case "KIDS":
                return BadgeType.KIDS;
            case "ADVANCED":
                return BadgeType.ADVANCED;
            case "EXPERT":
                return BadgeType.EXPERT;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(s));
        }
    }

    /**
     * This maps by ordinal, so reordering the LockState constants silently changes the stored
     * strings unless these cases are updated.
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

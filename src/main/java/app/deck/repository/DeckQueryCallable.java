package app.deck.repository;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converter.ListTypeToken;
import app.converter.SetTypeToken;

import app.db.entity.CardEntity;
import app.db.entity.DeckEntity;
import app.db.entity.GameCardEntity;
import app.db.entity.GameConfigEntity;
import app.db.entity.GameEntity;
import app.db.entity.GameTurnEntity;

import app.relation.DeckWithCards;
import app.relation.GameWithDetails;
import app.relation.TeamWithPlayers;

import app.convert.DateConverter;

import com.google.gson.Gson;

import game.GameStatus;
import game.TurnStatus;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * kind 0 loads decks with their cards, and any other kind loads one game with its cards and teams;
 * input must be the matching DAO.
 */
public final class DeckQueryCallable implements Callable {
    public final int kind;
    public final Object input;
    public final RoomSQLiteQuery statement;

    public DeckQueryCallable(Object obj, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.input = obj;
        this.statement = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        Lazy lazy;
        Object value;
        Object value2;
        TurnStatus turnStatus;
        switch (this.kind) {
            case 0:
                DeckDaoImpl deckDaoImpl = (DeckDaoImpl) this.input;
                // The cursor is read twice, so it is queried with cancellation support and closed
                // in finally whatever happens.
                Cursor query = DBUtil.query(deckDaoImpl.database, this.statement, true);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "locale");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "order");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "background_color");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "text_color");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "store_bundle_id");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "legacy_store_bundle_id");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "min_app_version");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "published_date");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "last_played_date");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "last_updated");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "availability");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "level");
                    ArrayMap<String, ArrayList<CardEntity>> objectMap = new ArrayMap<>();
                    // First pass: collect the deck ids so their cards can be loaded in one batch.
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        // Null ids are skipped, and duplicate ids share one list, so each deck id
                        // is fetched once.
                        if (string != null && !objectMap.containsKey(string)) {
                            objectMap.put(string, new ArrayList());
                        }
                    }
                    // Rewinds to before the first row so the second pass starts again at row 0.
                    query.moveToPosition(-1);
                    // Must run before the second pass so the lists in objectMap are already filled
                    // when decks are built.
                    deckDaoImpl.loadCardsIntoDecks(objectMap);
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        String string2 = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string3 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        // getInt returns 0 for a NULL order, so a null column becomes 0 rather
                        // than failing.
                        int i = query.getInt(columnIndexOrThrow3);
                        String string4 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string5 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string6 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string7 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string8 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        int i2 = query.getInt(columnIndexOrThrow9);
                        Long valueOf = query.isNull(columnIndexOrThrow10) ? null : Long.valueOf(query.getLong(columnIndexOrThrow10));
                        // A deck with a null id gets a new empty card list; otherwise it gets the
                        // shared list from objectMap.
                        arrayList.add(new DeckWithCards(new DeckEntity(string2, string3, i, string4, string5, string6, string7, string8, i2, DateConverter.timestampToDate(valueOf), DateConverter.timestampToDate(query.isNull(columnIndexOrThrow11) ? null : Long.valueOf(query.getLong(columnIndexOrThrow11))), DateConverter.timestampToDate(query.isNull(columnIndexOrThrow12) ? null : Long.valueOf(query.getLong(columnIndexOrThrow12))), DeckDaoImpl.stringToAvailability(deckDaoImpl, query.getString(columnIndexOrThrow13)), DeckDaoImpl.stringToLevel(deckDaoImpl, query.getString(columnIndexOrThrow14))), (query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow)) != null ? objectMap.get(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow)) : new ArrayList()));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            default:
                GameDaoImpl gameDaoImpl = (GameDaoImpl) this.input;
                RoomDatabase roomDatabase = gameDaoImpl.database;
                // The game and its child rows are read in one transaction so all batches see the
                // same snapshot.
                roomDatabase.beginTransaction();
                try {
                    Cursor query2 = DBUtil.query(roomDatabase, this.statement, true);
                    try {
                        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query2, "locale");
                        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query2, "decks_selected");
                        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query2, "status");
                        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query2, "last_update");
                        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query2, "game_config_num_cards");
                        int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query2, "game_config_time_per_round");
                        int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query2, "game_config_round_one_enabled");
                        int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query2, "game_config_round_two_enabled");
                        int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query2, "game_config_round_three_enabled");
                        int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query2, "game_turn_cards");
                        int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query2, "game_turn_current_player");
                        int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query2, "game_turn_current_team");
                        int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query2, "game_turn_remaining_time");
                        int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query2, "game_turn_remaining_cards");
                        int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(query2, "game_turn_round");
                        int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(query2, "game_turn_status");
                        LongSparseArray<ArrayList<GameCardEntity>> objectSet = new LongSparseArray<>();
                        LongSparseArray<ArrayList<TeamWithPlayers>> objectSet2 = new LongSparseArray<>();
                        // First pass: collect the game ids so cards and teams can be loaded in one batch.
                        while (query2.moveToNext()) {
                            // The Unit/null checks only test whether the id is present; each id
                            // gets exactly one empty list in each map.
                            long j = query2.getLong(columnIndexOrThrow15);
                            if (objectSet.indexOfKey(j) >= 0) {
                                value2 = Unit.INSTANCE;
                            } else {
                                value2 = null;
                            }
                            if (value2 == null) {
                                objectSet.put(j, new ArrayList());
                            }
                            long j2 = query2.getLong(columnIndexOrThrow15);
                            if (objectSet2.indexOfKey(j2) >= 0) {
                                value = Unit.INSTANCE;
                            } else {
                                value = null;
                            }
                            if (value == null) {
                                objectSet2.put(j2, new ArrayList());
                            }
                        }
                        query2.moveToPosition(-1);
                        // Fills the card and team lists in place; the entries made above are the
                        // only keys looked up later.
                        gameDaoImpl.fillGameCards(objectSet);
                        gameDaoImpl.fillTeams(objectSet2);
                        GameWithDetails gameWithDetails = null;
                        // Only the first row is mapped; with no rows the result is null, and the
                        // transaction is still marked successful.
                        if (query2.moveToFirst()) {
                            long j3 = query2.getLong(columnIndexOrThrow15);
                            String string9 = query2.isNull(columnIndexOrThrow16) ? null : query2.getString(columnIndexOrThrow16);
                            String string10 = query2.isNull(columnIndexOrThrow17) ? null : query2.getString(columnIndexOrThrow17);
                            gameDaoImpl.converters.getClass();
                            lazy = gameDaoImpl.converters.gson;
                            String str = string10;
                            // decks_selected is parsed as a JSON set; a NULL column fails this
                            // non-null check and throws.
                            Intrinsics.checkNotNullParameter(str, "value");
                            Type type = new SetTypeToken().getType();
                            Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                            Object fromJson = ((Gson) lazy.getValue()).fromJson(str, type);
                            Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                            Set set = (Set) fromJson;
                            String string11 = query2.getString(columnIndexOrThrow18);
                            GameStatus gameStatus;
                            // Status text must exactly match one of the four names; any other
                            // value throws and aborts the load.
                            switch (string11) {
                                case "ONGOING":
                                    gameStatus = GameStatus.ONGOING;
                                    break;
                                case "DRAFT":
                                    gameStatus = GameStatus.DRAFT;
                                    break;
                                case "FINISHED":
                                    gameStatus = GameStatus.FINISHED;
                                    break;
                                case "CANCELED":
                                    gameStatus = GameStatus.CANCELED;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string11));
                            }
                            Long valueOf2 = query2.isNull(columnIndexOrThrow19) ? null : Long.valueOf(query2.getLong(columnIndexOrThrow19));
                            gameDaoImpl.dateConverter.getClass();
                            Date date = DateConverter.timestampToDate(valueOf2);
                            // The three round flags are stored as integers, and any non-zero value
                            // counts as enabled.
                            GameConfigEntity gameConfigEntity = new GameConfigEntity(query2.getInt(columnIndexOrThrow20), query2.getInt(columnIndexOrThrow21), query2.getInt(columnIndexOrThrow22) != 0, query2.getInt(columnIndexOrThrow23) != 0, query2.getInt(columnIndexOrThrow24) != 0);
                            GameTurnEntity gameTurnEntity;
                            // The turn is embedded; it is absent only when all of its columns are null.
                            if (query2.isNull(columnIndexOrThrow25) && query2.isNull(columnIndexOrThrow26) && query2.isNull(columnIndexOrThrow27) && query2.isNull(columnIndexOrThrow28) && query2.isNull(columnIndexOrThrow29) && query2.isNull(columnIndexOrThrow30) && query2.isNull(columnIndexOrThrow31)) {
                                gameTurnEntity = null;
                            } else {
                                // Once any turn column is set, game_turn_cards must be non-null
                                // JSON, or the check below throws.
                                String string12 = query2.isNull(columnIndexOrThrow25) ? null : query2.getString(columnIndexOrThrow25);
                                Intrinsics.checkNotNullParameter(string12, "value");
                                Type type2 = new ListTypeToken().getType();
                                Intrinsics.checkNotNullExpressionValue(type2, "getType(...)");
                                Object fromJson2 = ((Gson) lazy.getValue()).fromJson(string12, type2);
                                Intrinsics.checkNotNullExpressionValue(fromJson2, "fromJson(...)");
                                List list = (List) fromJson2;
                                // Null numeric turn columns read as 0 through getLong and getInt.
                                long j4 = query2.getLong(columnIndexOrThrow26);
                                long j5 = query2.getLong(columnIndexOrThrow27);
                                int i3 = query2.getInt(columnIndexOrThrow28);
                                int i4 = query2.getInt(columnIndexOrThrow29);
                                int i5 = query2.getInt(columnIndexOrThrow30);
                                String string13 = query2.getString(columnIndexOrThrow31);
                                switch (string13) {
                                    case "REVIEW":
                                        turnStatus = TurnStatus.REVIEW;
                                        break;
                                    case "ONGOING":
                                        turnStatus = TurnStatus.ONGOING;
                                        break;
                                    case "LOBBY":
                                        turnStatus = TurnStatus.LOBBY;
                                        break;
                                    default:
                                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(string13));
                                }
                                gameTurnEntity = new GameTurnEntity(list, j4, j5, i3, i4, i5, turnStatus);
                            }
                            GameEntity gameEntity = new GameEntity(j3, string9, set, gameConfigEntity, gameTurnEntity, gameStatus, date);
                            // The lists are looked up by the row's own id, which was added to both
                            // maps in the first pass.
                            ArrayList<GameCardEntity> arrayList3 = objectSet.get(query2.getLong(columnIndexOrThrow15));
                            ArrayList<TeamWithPlayers> arrayList4 = objectSet2.get(query2.getLong(columnIndexOrThrow15));
                            gameWithDetails = new GameWithDetails(gameEntity, arrayList3, arrayList4);
                        }
                        roomDatabase.setTransactionSuccessful();
                        return gameWithDetails;
                    } finally {
                        query2.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
        }
    }

    /**
     * Releases the pooled query when the callable is collected; both kinds own their statement the
     * same way.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.statement.release();
                return;
            default:
                this.statement.release();
                return;
        }
    }
}

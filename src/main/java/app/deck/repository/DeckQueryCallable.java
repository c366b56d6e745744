/*
 * Runs one of two Room reads when called, chosen by kind. For decks, it reads every deck row,
 * collects the deck ids, has the deck DAO fill one card list per id, then rewinds and builds each
 * deck with its list. For a game, it follows the same two-pass pattern inside a transaction, with
 * cards and teams keyed by game id. It builds only the first row, decoding JSON columns with Gson
 * and status text into enums. finalize releases the query statement whichever kind was used.
 */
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
 * dao must be the matching DAO.
 */
public final class DeckQueryCallable implements Callable {
    public final int kind;
    /**
     * Typed only as Object; call casts it to DeckDaoImpl or GameDaoImpl according to kind, so a
     * mismatch fails with ClassCastException.
     */
    public final Object dao;
    /**
     * The query to run, owned by this object; finalize releases it, and call does not.
     */
    public final RoomSQLiteQuery statement;

    public DeckQueryCallable(Object dao, RoomSQLiteQuery statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        // Declared up front for the game branch. gson holds the converter's lazy Gson, and
        // teamsKnown and cardsKnown are only null-or-Unit flags for map membership.
        Lazy gson;
        Object teamsKnown;
        Object cardsKnown;
        TurnStatus turnStatus;
        switch (this.kind) {
            case 0:
                DeckDaoImpl deckDao = (DeckDaoImpl) this.dao;
                // This branch opens no transaction of its own.
                Cursor cursor = DBUtil.query(deckDao.database, this.statement, true);
                try {
                    // Looking up every column by name first makes a missing column throw before
                    // any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int localeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locale");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int backgroundColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "background_color");
                    int textColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text_color");
                    int storeBundleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "store_bundle_id");
                    int legacyStoreBundleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "legacy_store_bundle_id");
                    int minAppVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "min_app_version");
                    int publishedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "published_date");
                    int lastPlayedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_played_date");
                    int lastUpdatedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_updated");
                    int availabilityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "availability");
                    int levelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "level");
                    // Keyed by deck id; each value is the list that loadCardsIntoDecks fills and
                    // that the matching DeckWithCards later shares.
                    ArrayMap<String, ArrayList<CardEntity>> cardsByDeck = new ArrayMap<>();
                    // First pass: collect the deck ids so their cards can be loaded in one batch.
                    while (cursor.moveToNext()) {
                        String deckId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        // Null ids are skipped, and a repeated id keeps its first list, so
                        // duplicate rows end up sharing one list.
                        if (deckId != null && !cardsByDeck.containsKey(deckId)) {
                            cardsByDeck.put(deckId, new ArrayList());
                        }
                    }
                    // Rewinds to before the first row so the second loop's moveToNext starts again
                    // at row 0.
                    cursor.moveToPosition(-1);
                    // Must run before the second pass so the lists in cardsByDeck are already filled
                    // when decks are built.
                    deckDao.loadCardsIntoDecks(cardsByDeck);
                    // Sized from the row count, giving one result per row, duplicate rows
                    // included.
                    ArrayList decks = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String locale = cursor.isNull(localeIndex) ? null : cursor.getString(localeIndex);
                        // Integer columns are read without a null check, unlike the string
                        // columns.
                        int order = cursor.getInt(orderIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String backgroundColor = cursor.isNull(backgroundColorIndex) ? null : cursor.getString(backgroundColorIndex);
                        String textColor = cursor.isNull(textColorIndex) ? null : cursor.getString(textColorIndex);
                        String storeBundleId = cursor.isNull(storeBundleIdIndex) ? null : cursor.getString(storeBundleIdIndex);
                        String legacyStoreBundleId = cursor.isNull(legacyStoreBundleIdIndex) ? null : cursor.getString(legacyStoreBundleIdIndex);
                        int minAppVersion = cursor.getInt(minAppVersionIndex);
                        // The three dates are read as nullable Long timestamps and turned into
                        // Date objects by the converter. Availability and level are read as text
                        // and mapped back to enums by the DAO's helpers.
                        Long publishedTimestamp = cursor.isNull(publishedDateIndex) ? null : Long.valueOf(cursor.getLong(publishedDateIndex));
                        // A deck with a null id gets a new empty card list; otherwise it gets the
                        // shared list from cardsByDeck.
                        decks.add(new DeckWithCards(new DeckEntity(id, locale, order, name, backgroundColor, textColor, storeBundleId, legacyStoreBundleId, minAppVersion, DateConverter.timestampToDate(publishedTimestamp), DateConverter.timestampToDate(cursor.isNull(lastPlayedDateIndex) ? null : Long.valueOf(cursor.getLong(lastPlayedDateIndex))), DateConverter.timestampToDate(cursor.isNull(lastUpdatedIndex) ? null : Long.valueOf(cursor.getLong(lastUpdatedIndex))), DeckDaoImpl.stringToAvailability(deckDao, cursor.getString(availabilityIndex)), DeckDaoImpl.stringToLevel(deckDao, cursor.getString(levelIndex))), (cursor.isNull(idIndex) ? null : cursor.getString(idIndex)) != null ? cardsByDeck.get(cursor.isNull(idIndex) ? null : cursor.getString(idIndex)) : new ArrayList()));
                    }
                    // Returns an empty list when the query matched no rows.
                    return decks;
                } finally {
                    // Closed on every path, including a throw from the card load or an enum
                    // conversion.
                    cursor.close();
                }
            default:
                GameDaoImpl gameDao = (GameDaoImpl) this.dao;
                RoomDatabase database = gameDao.database;
                // The transaction spans the game query and the card and team loads, so all three
                // read the same database state. It commits only if the row is built without
                // throwing.
                database.beginTransaction();
                try {
                    Cursor gameCursor = DBUtil.query(database, this.statement, true);
                    try {
                        int gameIdIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "id");
                        int gameLocaleIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "locale");
                        int decksSelectedIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "decks_selected");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "status");
                        int lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "last_update");
                        int numCardsIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "game_config_num_cards");
                        int timePerRoundIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "game_config_time_per_round");
                        int roundOneEnabledIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "game_config_round_one_enabled");
                        int roundTwoEnabledIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "game_config_round_two_enabled");
                        int roundThreeEnabledIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "game_config_round_three_enabled");
                        int turnCardsIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "game_turn_cards");
                        int currentPlayerIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "game_turn_current_player");
                        int currentTeamIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "game_turn_current_team");
                        int remainingTimeIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "game_turn_remaining_time");
                        int remainingCardsIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "game_turn_remaining_cards");
                        int roundIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "game_turn_round");
                        int turnStatusIndex = CursorUtil.getColumnIndexOrThrow(gameCursor, "game_turn_status");
                        // Keyed by game id as a primitive long; a game with no cards or no teams
                        // keeps its empty list.
                        LongSparseArray<ArrayList<GameCardEntity>> cardsByGame = new LongSparseArray<>();
                        LongSparseArray<ArrayList<TeamWithPlayers>> teamsByGame = new LongSparseArray<>();
                        // First pass: collect the game ids so cards and teams can be loaded in one batch.
                        while (gameCursor.moveToNext()) {
                            // Unlike the deck branch, the id is not checked for NULL.
                            long cardsKey = gameCursor.getLong(gameIdIndex);
                            // cardsKnown is Unit when the id already has a list and null
                            // otherwise. Only a new id gets a list, so repeated ids share one.
                            if (cardsByGame.indexOfKey(cardsKey) >= 0) {
                                cardsKnown = Unit.INSTANCE;
                            } else {
                                cardsKnown = null;
                            }
                            if (cardsKnown == null) {
                                cardsByGame.put(cardsKey, new ArrayList());
                            }
                            // Same membership step for teams, keyed by the same id read again.
                            long teamsKey = gameCursor.getLong(gameIdIndex);
                            if (teamsByGame.indexOfKey(teamsKey) >= 0) {
                                teamsKnown = Unit.INSTANCE;
                            } else {
                                teamsKnown = null;
                            }
                            if (teamsKnown == null) {
                                teamsByGame.put(teamsKey, new ArrayList());
                            }
                        }
                        gameCursor.moveToPosition(-1);
                        // Both fills run after the first pass and before the row is built, so the
                        // lists handed to GameWithDetails are already filled.
                        gameDao.fillGameCards(cardsByGame);
                        gameDao.fillTeams(teamsByGame);
                        // Stays null when the query matches no rows, and null is then returned
                        // after committing.
                        GameWithDetails gameWithDetails = null;
                        // Only the first row is built; any further rows still had their cards and
                        // teams loaded but are dropped.
                        if (gameCursor.moveToFirst()) {
                            long gameId = gameCursor.getLong(gameIdIndex);
                            String gameLocale = gameCursor.isNull(gameLocaleIndex) ? null : gameCursor.getString(gameLocaleIndex);
                            String decksSelectedJson = gameCursor.isNull(decksSelectedIndex) ? null : gameCursor.getString(decksSelectedIndex);
                            gameDao.converters.getClass();
                            gson = gameDao.converters.gson;
                            // A NULL decks_selected column makes this check throw, which ends the
                            // call and rolls the transaction back.
                            Intrinsics.checkNotNullParameter(decksSelectedJson, "value");
                            // The stored JSON is parsed into a Set using the type captured by
                            // SetTypeToken. The lazy Gson instance is created on its first
                            // getValue.
                            Type decksType = new SetTypeToken().getType();
                            Intrinsics.checkNotNullExpressionValue(decksType, "getType(...)");
                            Object parsedDecks = ((Gson) gson.getValue()).fromJson(decksSelectedJson, decksType);
                            Intrinsics.checkNotNullExpressionValue(parsedDecks, "fromJson(...)");
                            Set decksSelected = (Set) parsedDecks;
                            String statusText = gameCursor.getString(statusIndex);
                            GameStatus gameStatus;
                            // Status text must match one of these four names exactly, so any other
                            // value, including a different letter case, throws. A NULL status
                            // throws as well, since a switch on a null String does.
                            switch (statusText) {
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
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(statusText));
                            }
                            // last_update may be NULL, and the converter receives that null as is.
                            Long lastUpdateTimestamp = gameCursor.isNull(lastUpdateIndex) ? null : Long.valueOf(gameCursor.getLong(lastUpdateIndex));
                            gameDao.dateConverter.getClass();
                            Date lastUpdate = DateConverter.timestampToDate(lastUpdateTimestamp);
                            // The three round flags are stored as integers, and any non-zero value
                            // counts as enabled: 1 and 2 are both true, 0 is false.
                            GameConfigEntity gameConfig = new GameConfigEntity(gameCursor.getInt(numCardsIndex), gameCursor.getInt(timePerRoundIndex), gameCursor.getInt(roundOneEnabledIndex) != 0, gameCursor.getInt(roundTwoEnabledIndex) != 0, gameCursor.getInt(roundThreeEnabledIndex) != 0);
                            GameTurnEntity gameTurn;
                            // The turn is embedded; it is absent only when all of its columns are null.
                            if (gameCursor.isNull(turnCardsIndex) && gameCursor.isNull(currentPlayerIndex) && gameCursor.isNull(currentTeamIndex) && gameCursor.isNull(remainingTimeIndex) && gameCursor.isNull(remainingCardsIndex) && gameCursor.isNull(roundIndex) && gameCursor.isNull(turnStatusIndex)) {
                                gameTurn = null;
                            } else {
                                // Once any turn column is set, the turn cards must be set too, or
                                // the not-null check below throws.
                                String turnCardsJson = gameCursor.isNull(turnCardsIndex) ? null : gameCursor.getString(turnCardsIndex);
                                Intrinsics.checkNotNullParameter(turnCardsJson, "value");
                                Type cardsType = new ListTypeToken().getType();
                                Intrinsics.checkNotNullExpressionValue(cardsType, "getType(...)");
                                Object parsedCards = ((Gson) gson.getValue()).fromJson(turnCardsJson, cardsType);
                                Intrinsics.checkNotNullExpressionValue(parsedCards, "fromJson(...)");
                                List turnCards = (List) parsedCards;
                                // The numeric turn columns are read without null checks, so a row
                                // with only some turn columns set is not detected here.
                                long currentPlayer = gameCursor.getLong(currentPlayerIndex);
                                long currentTeam = gameCursor.getLong(currentTeamIndex);
                                int remainingTime = gameCursor.getInt(remainingTimeIndex);
                                int remainingCards = gameCursor.getInt(remainingCardsIndex);
                                int round = gameCursor.getInt(roundIndex);
                                String turnStatusText = gameCursor.getString(turnStatusIndex);
                                // Turn status accepts only REVIEW, ONGOING and LOBBY. A stored
                                // DRAFT, for example, throws here even though it is a valid game
                                // status.
                                switch (turnStatusText) {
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
                                        throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(turnStatusText));
                                }
                                gameTurn = new GameTurnEntity(turnCards, currentPlayer, currentTeam, remainingTime, remainingCards, round, turnStatus);
                            }
                            GameEntity game = new GameEntity(gameId, gameLocale, decksSelected, gameConfig, gameTurn, gameStatus, lastUpdate);
                            // Both lookups use the same id that keyed the first pass, so they find
                            // the lists filled above.
                            ArrayList<GameCardEntity> gameCards = cardsByGame.get(gameCursor.getLong(gameIdIndex));
                            ArrayList<TeamWithPlayers> teams = teamsByGame.get(gameCursor.getLong(gameIdIndex));
                            gameWithDetails = new GameWithDetails(game, gameCards, teams);
                        }
                        // Marks the transaction to commit. The commit happens when endTransaction
                        // runs in the outer finally, after the cursor is closed.
                        database.setTransactionSuccessful();
                        return gameWithDetails;
                    } finally {
                        gameCursor.close();
                    }
                } finally {
                    // Without the successful mark, as when a conversion throws, this rolls the
                    // transaction back.
                    database.endTransaction();
                }
        }
    }

    @Override
    public final void finalize() {
        // Both kinds release the statement the same way.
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

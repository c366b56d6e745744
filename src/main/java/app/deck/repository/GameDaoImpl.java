/*
 * Room data access for games, teams, cards and players. Each write method wraps its work in a
 * callable and runs it through CoroutinesRoom.execute. Each observe method builds a
 * RoomSQLiteQuery and returns a Flow that runs it again when the listed tables change. The three
 * fill methods load child rows for a map of parent ids using one IN query: fillTeams first
 * collects team ids and calls fillTeamPlayers, then wraps each team with its players. The
 * converters, the insert and update adapters and the SharedStatements are all built once in the
 * constructor and shared by every call, and the static helpers turn the game enums into stored
 * text and back.
 */
package app.deck.repository;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import android.database.Cursor;
import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;
import converter.Converters;
import app.convert.DateConverter;
import app.data.query.ConfigQueryCallable;
import app.data.query.QueryCallable;
import app.db.entity.GameCardEntity;
import app.db.entity.GameEntity;
import app.db.entity.GamePlayerEntity;
import app.db.entity.PlayerEntity;
import app.db.entity.TeamEntity;
import app.relation.GameWithTurn;
import app.relation.TeamWithPlayers;
import game.GameStatus;
import game.TeamColor;
import game.TurnStatus;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class GameDaoImpl implements GameDao {
    /**
     * The Room database that every query, statement and coroutine call in this class runs against;
     * the adapters and SharedStatements below are built on this same instance.
     */
    public final MelteFenDatabase_Impl database;
    /**
     * GameTurnUpdateAdapter.bind reads this through its back-reference to turn a turn's card list
     * into JSON.
     */
    public final Converters converters;
    public final DateConverter dateConverter;
    /**
     * Most adapters get this DAO as well as the database so they can reach its converters and enum
     * helpers while binding; GamePlayerInsertAdapter is built from the database alone.
     */
    public final GameInsertAdapter gameInsertionAdapter;
    public final TeamInsertAdapter teamInsertionAdapter;
    public final GameCardInsertAdapter gameCardInsertionAdapter;
    public final GamePlayerInsertAdapter gamePlayerInsertionAdapter;
    public final PlayerInsertAdapter playerInsertionAdapter;
    public final GameTurnUpdateAdapter gameTurnUpdateAdapter;
    /**
     * Each SharedStatement is built once with fixed SQL whose ? placeholders take the new value
     * first and the row id last.
     */
    public final SharedStatement updateGamePlayerOrderStatement;
    public final SharedStatement updateTeamOrderStatement;
    public final SharedStatement deletePlayerStatement;
    public final SharedStatement updateCardHitsStatement;
    public final SharedStatement updateNextPlayerStatement;
    public final SharedStatement deleteGamePlayerStatement;
    public final SharedStatement updateStatusStatement;
    public final SharedStatement updateDecksStatement;

    public GameDaoImpl(MelteFenDatabase_Impl database) {
        this.converters = new Converters();
        this.dateConverter = new DateConverter();
        this.database = database;
        this.gameInsertionAdapter = new GameInsertAdapter(this, database);
        this.teamInsertionAdapter = new TeamInsertAdapter(this, database);
        this.gameCardInsertionAdapter = new GameCardInsertAdapter(this, database);
        this.gamePlayerInsertionAdapter = new GamePlayerInsertAdapter(database);
        this.playerInsertionAdapter = new PlayerInsertAdapter(this, database);
        this.gameTurnUpdateAdapter = new GameTurnUpdateAdapter(this, database);
        // order is quoted with backticks because ORDER is an SQL keyword; the team statement on
        // the next line quotes it for the same reason.
        this.updateGamePlayerOrderStatement = new SharedStatement(database, "UPDATE game_player SET `order`=? WHERE id=?");
        this.updateTeamOrderStatement = new SharedStatement(database, "UPDATE team SET `order`=? WHERE id=?");
        this.deletePlayerStatement = new SharedStatement(database, "DELETE FROM player WHERE id=?");
        // All three round hit columns are written together, so any update through this statement
        // must supply every round, not only the one that changed.
        this.updateCardHitsStatement = new SharedStatement(database, "UPDATE game_card SET round_one_hit=?,round_two_hit=?,round_three_hit=? WHERE id=?");
        this.updateNextPlayerStatement = new SharedStatement(database, "UPDATE team SET next_player=? WHERE id=?");
        this.deleteGamePlayerStatement = new SharedStatement(database, "DELETE FROM game_player WHERE id=?");
        this.updateStatusStatement = new SharedStatement(database, "UPDATE game SET status=? WHERE id=?");
        this.updateDecksStatement = new SharedStatement(database, "UPDATE game SET decks_selected=? WHERE id=?");
    }

    @Override  // app.deck.repository.GameDao
    public final Object deletePlayer(String playerId, Continuation continuation) {
        // The true argument makes CoroutinesRoom.execute run the callable inside a database
        // transaction, and the suspending caller resumes with its result; every write method in
        // this class passes true the same way.
        DaoCallable callable = new DaoCallable(9, this, playerId);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object insertGamePlayers(List players, Continuation continuation) {
        DaoCallable callable = new DaoCallable(6, this, players);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Loads the game_card rows for every game id key and appends them to that key's list in place.
     * It never adds keys, so the caller must put an empty list under each game id it wants filled.
     */
    public final void fillGameCards(LongSparseArray<ArrayList<GameCardEntity>> cardsByGame) {
        // An empty map needs no query and leaves nothing to fill.
        if(cardsByGame.size() == 0) {
            return;
        }
        // too many keys for one statement: load them in chunks
        if(cardsByGame.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(cardsByGame, true, new FillGameCardsFunction(this));
            return;
        }
        // Builds a single IN list with one placeholder per key; for keys 4 and 9 the SQL ends in
        // IN (?,?), with 4 bound to parameter 1 and 9 to parameter 2.
        StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `id`,`game_id`,`name`,`background_color`,`round_one_hit`,`round_two_hit`,`round_three_hit` FROM `game_card` WHERE `game_id` IN (");
        int keyCount = cardsByGame.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        builder.append(")");
        String sql = builder.toString();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, keyCount);
        // SQLite numbers parameters from 1, so the bind index stays one ahead of the key index.
        int argIndex = 1;
        for(int index = 0; index < cardsByGame.size(); ++index) {
            long gameId = cardsByGame.keyAt(index);
            query.bindLong(argIndex, gameId);
            ++argIndex;
        }
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int gameIdColumn = CursorUtil.getColumnIndex(cursor, "game_id");
            // Without a game_id column the method returns having added nothing; the finally block
            // still closes the cursor.
            if(gameIdColumn == -1) {
                return;
            }
            while(cursor.moveToNext()) {
                long gameId = cursor.getLong(gameIdColumn);
                // The IN filter should give only requested game ids, and the null check skips any
                // row whose game is not a key.
                ArrayList<GameCardEntity> cards = cardsByGame.get(gameId);
                if(cards != null) {
                    // Columns 0 to 6 are read by position in the order of the SELECT list above,
                    // so changing that list means changing these indexes too.
                    long id = cursor.getLong(0);
                    long cardGameId = cursor.getLong(1);
                    String backgroundColor = null;
                    String name = cursor.isNull(2) ? null : cursor.getString(2);
                    if(!cursor.isNull(3)) {
                        backgroundColor = cursor.getString(3);
                    }
                    // A NULL hit column stays null; only non-null text goes through stringToColor,
                    // which throws for anything but RED or BLUE.
                    TeamColor roundOneHit = cursor.isNull(4) ? null : GameDaoImpl.stringToColor(cursor.getString(4));
                    TeamColor roundTwoHit = cursor.isNull(5) ? null : GameDaoImpl.stringToColor(cursor.getString(5));
                    TeamColor roundThreeHit = cursor.isNull(6) ? null : GameDaoImpl.stringToColor(cursor.getString(6));
                    GameCardEntity gameCard = new GameCardEntity(id, cardGameId, name, backgroundColor, roundOneHit, roundTwoHit, roundThreeHit);
                    cards.add(gameCard);
                }
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Loads the game_player rows for every team id key and appends them to that key's list in
     * place, with the same empty-map, chunking and missing-column rules as fillGameCards.
     */
    public final void fillTeamPlayers(LongSparseArray<ArrayList<GamePlayerEntity>> playersByTeam) {
        if(playersByTeam.size() == 0) {
            return;
        }
        if(playersByTeam.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(playersByTeam, true, new FillTeamPlayersFunction(this));
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `id`,`team_id`,`name`,`order` FROM `game_player` WHERE `team_id` IN (");
        int keyCount = playersByTeam.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        builder.append(")");
        String sql = builder.toString();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, keyCount);
        int argIndex = 1;
        for(int index = 0; index < playersByTeam.size(); ++index) {
            long teamId = playersByTeam.keyAt(index);
            query.bindLong(argIndex, teamId);
            ++argIndex;
        }
        Cursor cursor = DBUtil.query(this.database, query, false);
        try {
            int teamIdColumn = CursorUtil.getColumnIndex(cursor, "team_id");
            if(teamIdColumn == -1) {
                return;
            }
            while(cursor.moveToNext()) {
                long teamId = cursor.getLong(teamIdColumn);
                ArrayList<GamePlayerEntity> players = playersByTeam.get(teamId);
                if(players != null) {
                    long id = cursor.getLong(0);
                    long playerTeamId = cursor.getLong(1);
                    String name = cursor.isNull(2) ? null : cursor.getString(2);
                    int order = cursor.getInt(3);
                    // The constructor takes order, name, id and team id, not the column order of
                    // the SELECT; id and team id are both long, so swapping them here would still
                    // compile.
                    GamePlayerEntity gamePlayer = new GamePlayerEntity(order, name, id, playerTeamId);
                    players.add(gamePlayer);
                }
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Loads the team rows for every game id key, loads each team's players through
     * fillTeamPlayers, and appends a TeamWithPlayers to the game's list. For game 4 with teams 10
     * and 11, the map gains two entries under key 4, each holding its team's players.
     */
    public final void fillTeams(LongSparseArray<ArrayList<TeamWithPlayers>> teamsByGame) {
        if(teamsByGame.size() == 0) {
            return;
        }
        if(teamsByGame.size() > 999) {
            RelationUtil.recursiveFetchLongSparseArray(teamsByGame, true, new FillGameTeamsFunction(this));
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder().append("SELECT `id`,`game_id`,`color`,`order`,`next_player` FROM `team` WHERE `game_id` IN (");
        int keyCount = teamsByGame.size();
        StringUtil.appendPlaceholders(builder, keyCount);
        builder.append(")");
        String sql = builder.toString();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, keyCount);
        int argIndex = 1;
        for(int index = 0; index < teamsByGame.size(); ++index) {
            long gameId = teamsByGame.keyAt(index);
            query.bindLong(argIndex, gameId);
            ++argIndex;
        }
        // This is the only fill that passes true to DBUtil.query, the others pass false.
        Cursor cursor = DBUtil.query(this.database, query, true);
        try {
            int gameIdColumn = CursorUtil.getColumnIndex(cursor, "game_id");
            if(gameIdColumn == -1) {
                return;
            }
            // first pass collects the team ids so their players can be loaded in one go
            LongSparseArray<ArrayList<GamePlayerEntity>> playersByTeam = new LongSparseArray<>();
            while(cursor.moveToNext()) {
                long teamId = cursor.getLong(0);
                // Each team id gets one empty list; an id seen again keeps the list already there.
                int known = playersByTeam.indexOfKey(teamId) >= 0 ? 1 : 0;
                if(known == 0) {
                    playersByTeam.put(cursor.getLong(0), new ArrayList<>());
                }
            }
            // Rewinds to before the first row; without this the cursor stays past the last row and
            // the second loop would build no teams.
            cursor.moveToPosition(-1);
            // Fills the lists in playersByTeam in place before the second pass wraps them, so each
            // TeamWithPlayers holds the same list object with its players already added.
            this.fillTeamPlayers(playersByTeam);
            while(cursor.moveToNext()) {
                long gameId = cursor.getLong(gameIdColumn);
                ArrayList<TeamWithPlayers> teams = teamsByGame.get(gameId);
                if(teams != null) {
                    // As in the other fill methods, these positions follow the SELECT list: id,
                    // game_id, color, order, next_player.
                    long id = cursor.getLong(0);
                    long teamGameId = cursor.getLong(1);
                    String color = cursor.getString(2);
                    TeamColor teamColor = GameDaoImpl.stringToColor(color);
                    int order = cursor.getInt(3);
                    int nextPlayer = cursor.getInt(4);
                    TeamEntity teamEntity = new TeamEntity(id, teamGameId, teamColor, order, nextPlayer);
                    // The first pass put every team id from this cursor into the map, so this
                    // lookup finds a list, which is empty when the team has no players.
                    ArrayList<GamePlayerEntity> players = playersByTeam.get(cursor.getLong(0));
                    TeamWithPlayers team = new TeamWithPlayers(teamEntity, players);
                    teams.add(team);
                }
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Maps by ordinal, so the stored text depends on the declaration order of GameStatus: ordinal
     * 2 gives FINISHED. A null status throws NullPointerException at ordinal(), and an ordinal
     * past 3 throws IllegalArgumentException.
     */
    public static String gameStatusToString(GameDaoImpl dao, GameStatus gameStatus) {
        dao.getClass();
        switch(gameStatus.ordinal()) {
            case 0: {
                return "DRAFT";
            }
            case 1: {
                return "ONGOING";
            }
            case 2: {
                return "FINISHED";
            }
            case 3: {
                return "CANCELED";
            }
            default: {
                throw new IllegalArgumentException("Can\'t convert enum to string, unknown enum value: " + gameStatus);
            }
        }
    }

    /**
     * getClass() throws NullPointerException for a null value before any comparison. Matching is
     * exact and case-sensitive: RED and BLUE give their constants, while red or GREEN throws
     * IllegalArgumentException.
     */
    public static TeamColor stringToColor(String value) {
        value.getClass();
        if(!value.equals("RED")) {
            if(!value.equals("BLUE")) {
                throw new IllegalArgumentException("Can\'t convert value to enum, unknown value: " + value);
            }
            return TeamColor.BLUE;
        }
        return TeamColor.RED;
    }

    /**
     * GameTurnUpdateAdapter.bind uses this for the game_turn_status column. Ordinals 0, 1 and 2
     * give LOBBY, ONGOING and REVIEW, so the stored text depends on TurnStatus keeping that
     * declaration order.
     */
    public static String turnStatusToString(GameDaoImpl dao, TurnStatus turnStatus) {
        dao.getClass();
        switch(turnStatus.ordinal()) {
            case 0: {
                return "LOBBY";
            }
            case 1: {
                return "ONGOING";
            }
            case 2: {
                return "REVIEW";
            }
            default: {
                throw new IllegalArgumentException("Can\'t convert enum to string, unknown enum value: " + turnStatus);
            }
        }
    }

    /**
     * Reverses stringToColor only while RED is the first TeamColor constant and BLUE the second,
     * because this side maps by ordinal and stringToColor maps by name.
     */
    public static String colorToString(GameDaoImpl dao, TeamColor teamColor) {
        dao.getClass();
        switch(teamColor.ordinal()) {
            case 0: {
                return "RED";
            }
            case 1: {
                return "BLUE";
            }
            default: {
                throw new IllegalArgumentException("Can\'t convert enum to string, unknown enum value: " + teamColor);
            }
        }
    }

    @Override  // app.deck.repository.GameDao
    public final Object deleteGamePlayer(long gamePlayerId, Continuation continuation) {
        GameTurnDeleteCallable callable = new GameTurnDeleteCallable(this, gamePlayerId);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * Reads the player table sorted by name, and the observed table list names only "player".
     */
    @Override  // app.deck.repository.GameDao
    public final Flow observePlayers() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM player ORDER BY name ASC", 0);
        String[] tables = {"player"};
        QueryCallable callable = new QueryCallable(3, this, query);
        // The read runs outside a transaction, while observeGame passes true.
        return CoroutinesRoom.createFlow(this.database, false, tables, callable);
    }

    @Override  // app.deck.repository.GameDao
    public final Object updateGameTurn(GameWithTurn gameWithTurn, Continuation continuation) {
        DaoCallable callable = new DaoCallable(8, this, gameWithTurn);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object insertPlayer(PlayerEntity playerEntity, Continuation continuation) {
        DaoCallable callable = new DaoCallable(5, this, playerEntity);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object insertGameCards(List cards, Continuation continuation) {
        ConfigQueryCallable callable = new ConfigQueryCallable(2, this, cards);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object insertTeam(TeamEntity teamEntity, Continuation continuation) {
        QueryCallable callable = new QueryCallable(2, this, teamEntity);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Flow observeGame(String locale) {
        // Ordering by last_update DESC with LIMIT 1 picks the most recently updated game for the
        // locale. A null locale binds NULL, and locale=NULL is never true in SQL, so then no game
        // row matches.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM game WHERE locale=? ORDER by last_update DESC LIMIT 1", 1);
        if(locale == null) {
            query.bindNull(1);
        }
        else {
            query.bindString(1, locale);
        }
        // The flow queries again when any of these four tables changes, not only game, so edits to
        // cards, players or teams reach observers too.
        String[] tables = {"game_card", "game_player", "team", "game"};
        DeckQueryCallable callable = new DeckQueryCallable(this, query, 1);
        // true runs the callable inside a transaction for each emission.
        return CoroutinesRoom.createFlow(this.database, true, tables, callable);
    }

    @Override  // app.deck.repository.GameDao
    public final Flow observePlayer(String playerId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM player WHERE id=?", 1);
        // playerId is bound with bindString and has no null branch, unlike the locale in
        // observeGame.
        query.bindString(1, playerId);
        String[] tables = {"player"};
        ConfigQueryCallable callable = new ConfigQueryCallable(3, this, query);
        return CoroutinesRoom.createFlow(this.database, false, tables, callable);
    }

    @Override  // app.deck.repository.GameDao
    public final Object updateDecksSelected(long gameId, Set decks, Continuation continuation) {
        // The game id and the decks set are handed to the callable unchanged; updateDecksStatement
        // targets decks_selected for one game id.
        GameDecksUpdateCallable callable = new GameDecksUpdateCallable(this, decks, gameId);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object setPlayerTeams(long teamId, List players, Continuation continuation) {
        // Every player in the list is paired with the single teamId given.
        GamePlayerTeamUpdateCallable callable = new GamePlayerTeamUpdateCallable(this, players, teamId);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object updateTeamOrder(long teamId, int order, Continuation continuation) {
        // Both the order and the team id pass straight to the callable; updateTeamOrderStatement
        // takes the order first and the id last.
        GameCurrentTeamUpdateCallable callable = new GameCurrentTeamUpdateCallable(this, order, teamId);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object insertGame(GameEntity gameEntity, Continuation continuation) {
        DaoCallable callable = new DaoCallable(7, this, gameEntity);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object updateGameStatus(long gameId, GameStatus gameStatus, Continuation continuation) {
        GameStatusUpdateCallable callable = new GameStatusUpdateCallable(this, gameStatus, gameId);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    /**
     * updateGamePlayerOrder hands its value to GameCurrentPlayerUpdateCallable, and
     * updateTeamNextPlayer hands its value to GameRoundUpdateCallable; the callables' names do not
     * say which column is written.
     */
    @Override  // app.deck.repository.GameDao
    public final Object updateGamePlayerOrder(long gamePlayerId, int order, Continuation continuation) {
        GameCurrentPlayerUpdateCallable callable = new GameCurrentPlayerUpdateCallable(this, order, gamePlayerId);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object updateTeamNextPlayer(long teamId, int nextPlayer, Continuation continuation) {
        GameRoundUpdateCallable callable = new GameRoundUpdateCallable(this, nextPlayer, teamId);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object updateCardHits(long cardId, TeamColor roundOneHit, TeamColor roundTwoHit, TeamColor roundThreeHit, Continuation continuation) {
        // The rounds keep their order into the callable, matching the SET order of
        // updateCardHitsStatement, and the card id goes last as the WHERE value.
        GameTurnUpdateCallable callable = new GameTurnUpdateCallable(this, roundOneHit, roundTwoHit, roundThreeHit, cardId);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}

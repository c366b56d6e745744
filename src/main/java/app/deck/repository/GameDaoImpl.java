package app.deck.repository;

import A.c_2;
import A0.h_2;
import A8.L_2;
import A8.V_2;
import M0.s_2;
import O0.a_2;
import O0.b_2;
import android.database.Cursor;
import com.talnolin.meltefen.repository.local.MelteFenDatabase_Impl;
import converter.TypeConverters;
import app.deck.viewmodel.DeckUnlockCoroutine;
import app.db.entity.GameCardEntity;
import app.db.entity.GameEntity;
import app.db.entity.GamePlayerEntity;
import app.db.entity.PlayerEntity;
import app.db.entity.TeamEntity;
import game.GameStatus;
import game.TeamColor;
import game.TurnStatus;
import k3.R0_2;
import k3.V0_2;
import k3.t0_2;
import k3.v0_2;
import k3.w0_2;
import k3.y2_2;
import model.GameWithTurn;
import model.TeamWithPlayers;
import n1.g_2;
import n1.k_2;
import n1.l_2;
import n1.m_2;
import n1.q_2;
import n1.r_2;
import n1.t_2;
import n1.u_2;
import play.GameProgressContinuation;
import play.TurnContinuation;
import setup.PlayerSetupContinuation;
import setup.PlayerTeamsContinuation;
import setup.TeamSetupContinuation;
import sync.SyncContinuation;
import t.e_2;
import viewmodel.DeleteGameContinuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class GameDaoImpl implements GameDao {
    public final MelteFenDatabase_Impl database;
    public final TypeConverters converters;
    public final V_2 queryHelper;
    public final GameInsertAdapter gameInsertionAdapter;
    public final TeamInsertAdapter teamInsertionAdapter;
    public final GameCardInsertAdapter gameCardInsertionAdapter;
    public final k_2 playerInsertionAdapter;
    public final PlayerInsertAdapter teamPlayerInsertionAdapter;
    public final GameTurnUpdateAdapter gameTurnUpdateAdapter;
    public final u_2 gameUpdateAdapter;
    public final g_2 teamUpdateAdapter;
    public final q_2 playerDeletionAdapter;
    public final r_2 gameCardDeletionAdapter;
    public final n1.s_2 teamDeletionAdapter;
    public final t_2 gamePlayerDeletionAdapter;
    public final l_2 gameDeletionAdapter;
    public final m_2 teamCardDeletionAdapter;

    public GameDaoImpl(MelteFenDatabase_Impl database) {
        this.converters = new TypeConverters();
        this.queryHelper = new V_2(18);
        this.database = database;
        this.gameInsertionAdapter = new GameInsertAdapter(this, database);
        this.teamInsertionAdapter = new TeamInsertAdapter(this, database);
        this.gameCardInsertionAdapter = new GameCardInsertAdapter(this, database);
        this.playerInsertionAdapter = new k_2(database, 1);
        this.teamPlayerInsertionAdapter = new PlayerInsertAdapter(this, database);
        this.gameTurnUpdateAdapter = new GameTurnUpdateAdapter(this, database);
        this.gameUpdateAdapter = new u_2(database, 1);
        this.teamUpdateAdapter = new g_2(database, 3);
        this.playerDeletionAdapter = new q_2(database, 2);
        this.gameCardDeletionAdapter = new r_2(database, 1);
        this.teamDeletionAdapter = new n1.s_2(database, 1);
        this.gamePlayerDeletionAdapter = new t_2(database, 1);
        this.gameDeletionAdapter = new l_2(database, 2);
        this.teamCardDeletionAdapter = new m_2(database, 2);
    }

    @Override  // app.deck.repository.GameDao
    public final Object deleteGame(String gameId, DeleteGameContinuation continuation) {
        y2_2 callable = new y2_2(4, this, gameId);
        return V_2.g(this.database, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object deletePlayers(List players, TurnContinuation continuation) {
        V0_2 callable = new V0_2(3, this, players);
        return V_2.g(this.database, callable, continuation);
    }

    public final void fillGameCards(e_2<ArrayList<GameCardEntity>> cardsByGame) {
        // No keys means nothing to fill, and an empty IN () list would not be valid SQL.
        if(cardsByGame.k() == 0) {
            return;
        }
        // too many keys for one statement: load them in chunks
        if(cardsByGame.k() > 999) {
            h_2.s(cardsByGame, new UpdateForwarderT(this));
            return;
        }
        StringBuilder builder = c_2.g("SELECT `id`,`game_id`,`name`,`background_color`,`round_one_hit`,`round_two_hit`,`round_three_hit` FROM `game_card` WHERE `game_id` IN (");
        int keyCount = cardsByGame.k();
        D4.b_2.g(keyCount, builder);
        builder.append(")");
        String sql = builder.toString();
        s_2 query = s_2.c(keyCount, sql);
        int argIndex = 1;
        for(int index = 0; index < cardsByGame.k(); ++index) {
            long gameId = cardsByGame.i(index);
            query.G(argIndex, gameId);
            ++argIndex;
        }
        // Rows are matched back by game_id; a game with no cards keeps the empty list its caller
        // put in the map.
        Cursor cursor = b_2.b(this.database, query, false);
        try {
            int gameIdColumn = a_2.a(cursor, "game_id");
            // Without a game_id column no row can be routed to a list, so the lists stay as given.
            if(gameIdColumn == -1) {
                return;
            }
            while(cursor.moveToNext()) {
                long gameId = cursor.getLong(gameIdColumn);
                ArrayList<GameCardEntity> cards = cardsByGame.d(gameId);
                // A null list means the row's game was not asked for; the row is skipped.
                if(cards != null) {
                    long id = cursor.getLong(0);
                    long cardGameId = cursor.getLong(1);
                    String backgroundColor = null;
                    String name = cursor.isNull(2) ? null : cursor.getString(2);
                    if(!cursor.isNull(3)) {
                        backgroundColor = cursor.getString(3);
                    }
                    // Hit columns are nullable; a stored value other than RED or BLUE throws and
                    // aborts the whole fill.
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
     * Same chunked IN-query pattern as fillGameCards, keyed by team_id: each team's list receives
     * its game_player rows, and teams with none keep an empty list.
     */
    public final void fillTeamPlayers(e_2<ArrayList<GamePlayerEntity>> playersByTeam) {
        if(playersByTeam.k() == 0) {
            return;
        }
        if(playersByTeam.k() > 999) {
            h_2.s(playersByTeam, new UpdateForwarderU(this));
            return;
        }
        StringBuilder builder = c_2.g("SELECT `id`,`team_id`,`name`,`order` FROM `game_player` WHERE `team_id` IN (");
        int keyCount = playersByTeam.k();
        D4.b_2.g(keyCount, builder);
        builder.append(")");
        String sql = builder.toString();
        s_2 query = s_2.c(keyCount, sql);
        int argIndex = 1;
        for(int index = 0; index < playersByTeam.k(); ++index) {
            long teamId = playersByTeam.i(index);
            query.G(argIndex, teamId);
            ++argIndex;
        }
        Cursor cursor = b_2.b(this.database, query, false);
        try {
            int teamIdColumn = a_2.a(cursor, "team_id");
            if(teamIdColumn == -1) {
                return;
            }
            while(cursor.moveToNext()) {
                long teamId = cursor.getLong(teamIdColumn);
                ArrayList<GamePlayerEntity> players = playersByTeam.d(teamId);
                if(players != null) {
                    long id = cursor.getLong(0);
                    long playerTeamId = cursor.getLong(1);
                    String name = cursor.isNull(2) ? null : cursor.getString(2);
                    int order = cursor.getInt(3);
                    // GamePlayerEntity takes order and name before id and team id, unlike the
                    // column order of the query.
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
     * Loads teams for the given games and, for each team, its players. The cursor is read twice,
     * so the position reset between the passes is needed; without it the second loop would see no
     * rows.
     */
    public final void fillTeams(e_2<ArrayList<TeamWithPlayers>> teamsByGame) {
        if(teamsByGame.k() == 0) {
            return;
        }
        if(teamsByGame.k() > 999) {
            h_2.s(teamsByGame, new UpdateForwarderV(this));
            return;
        }
        StringBuilder builder = c_2.g("SELECT `id`,`game_id`,`color`,`order`,`next_player` FROM `team` WHERE `game_id` IN (");
        int keyCount = teamsByGame.k();
        D4.b_2.g(keyCount, builder);
        builder.append(")");
        String sql = builder.toString();
        s_2 query = s_2.c(keyCount, sql);
        int argIndex = 1;
        for(int index = 0; index < teamsByGame.k(); ++index) {
            long gameId = teamsByGame.i(index);
            query.G(argIndex, gameId);
            ++argIndex;
        }
        // This is the only fill that passes true to b_2.b, the others pass false.
        Cursor cursor = b_2.b(this.database, query, true);
        try {
            int gameIdColumn = a_2.a(cursor, "game_id");
            if(gameIdColumn == -1) {
                return;
            }
            // first pass collects the team ids so their players can be loaded in one go
            e_2<ArrayList<GamePlayerEntity>> playersByTeam = new e_2<>();
            while(cursor.moveToNext()) {
                long teamId = cursor.getLong(0);
                // Duplicate team ids share one list, so each team gets a single entry in the
                // player map.
                int known = playersByTeam.g(teamId) >= 0 ? 1 : 0;
                if(known == 0) {
                    playersByTeam.j(cursor.getLong(0), new ArrayList<>());
                }
            }
            cursor.moveToPosition(-1);
            // Players must be loaded before the second pass, which attaches each team's list while
            // building TeamWithPlayers.
            this.fillTeamPlayers(playersByTeam);
            while(cursor.moveToNext()) {
                long gameId = cursor.getLong(gameIdColumn);
                ArrayList<TeamWithPlayers> teams = teamsByGame.d(gameId);
                if(teams != null) {
                    long id = cursor.getLong(0);
                    long teamGameId = cursor.getLong(1);
                    // color is read without a null check; a NULL or unknown value reaches
                    // stringToColor, which throws.
                    String color = cursor.getString(2);
                    TeamColor teamColor = GameDaoImpl.stringToColor(color);
                    int order = cursor.getInt(3);
                    int nextPlayer = cursor.getInt(4);
                    TeamEntity teamEntity = new TeamEntity(id, teamGameId, teamColor, order, nextPlayer);
                    ArrayList<GamePlayerEntity> players = playersByTeam.d(cursor.getLong(0));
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
     * Maps by ordinal position, so the case order must match the GameStatus constant order:
     * reordering the enum changes what is stored. The dao argument is unused apart from a null
     * check.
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
     * Inverse of colorToString; only the exact strings "RED" and "BLUE" are accepted, anything
     * else throws, and a null value fails on value.getClass().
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
     * Ordinal 0 to 2 map to LOBBY, ONGOING and REVIEW; this must stay in step with the TurnStatus
     * constant order and with whatever reads the column back.
     */
    public static String turnPhaseToString(GameDaoImpl dao, TurnStatus turnStatus) {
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
     * RED must stay ordinal 0 and BLUE ordinal 1 for stored colors to round-trip through
     * stringToColor.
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
    public final Object getGame(long gameId, TurnContinuation continuation) {
        GameTurnDeleteCallable callable = new GameTurnDeleteCallable(this, gameId);
        return V_2.g(this.database, callable, continuation);
    }

    /**
     * Despite its name, this query reads the player table sorted by name, and the observed table
     * list names only "player".
     */
    @Override  // app.deck.repository.GameDao
    public final L_2 getAllGames() {
        s_2 query = s_2.c(0, "SELECT * FROM player ORDER BY name ASC");
        String[] tables = {"player"};
        v0_2 callable = new v0_2(3, this, query);
        return V_2.e(this.database, false, tables, callable);
    }

    @Override  // app.deck.repository.GameDao
    public final Object insertGame(GameWithTurn gameWithTurn, GameProgressContinuation continuation) {
        y2_2 callable = new y2_2(3, this, gameWithTurn);
        return V_2.g(this.database, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object insertPlayer(PlayerEntity playerEntity, PlayerSetupContinuation continuation) {
        R0_2 callable = new R0_2(2, this, playerEntity);
        return V_2.g(this.database, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object insertPlayers(ArrayList players, SyncContinuation continuation) {
        w0_2 callable = new w0_2(2, this, players);
        return V_2.g(this.database, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object insertTeam(TeamEntity teamEntity, TeamSetupContinuation continuation) {
        v0_2 callable = new v0_2(2, this, teamEntity);
        return V_2.g(this.database, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final L_2 observeGame(String locale) {
        // A null locale binds SQL NULL, and locale = NULL matches no row, so the result is then
        // empty. LIMIT 1 gives only the game updated most recently.
        s_2 query = s_2.c(1, "SELECT * FROM game WHERE locale=? ORDER by last_update DESC LIMIT 1");
        if(locale == null) {
            query.Y(1);
        }
        else {
            query.l(1, locale);
        }
        // Every table the nested fills read is listed, so changes to cards, players or teams also
        // re-run the query.
        String[] tables = {"game_card", "game_player", "team", "game"};
        DeckQueryCallable callable = new DeckQueryCallable(this, query, 1);
        return V_2.e(this.database, true, tables, callable);
    }

    @Override  // app.deck.repository.GameDao
    public final L_2 observePlayer(String playerId) {
        s_2 query = s_2.c(1, "SELECT * FROM player WHERE id=?");
        query.l(1, playerId);
        String[] tables = {"player"};
        w0_2 callable = new w0_2(3, this, query);
        return V_2.e(this.database, false, tables, callable);
    }

    @Override  // app.deck.repository.GameDao
    public final Object removeCards(long gameId, Set cards, DeckUnlockCoroutine continuation) {
        GameDecksUpdateCallable callable = new GameDecksUpdateCallable(this, cards, gameId);
        return V_2.g(this.database, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object setPlayerTeams(long gameId, ArrayList players, PlayerTeamsContinuation continuation) {
        GamePlayerTeamUpdateCallable callable = new GamePlayerTeamUpdateCallable(this, players, gameId);
        return V_2.g(this.database, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object updateCurrentTeam(long gameId, int value, SyncContinuation continuation) {
        GameCurrentTeamUpdateCallable callable = new GameCurrentTeamUpdateCallable(this, value, gameId);
        return V_2.g(this.database, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object updateGame(GameEntity gameEntity, TeamSetupContinuation continuation) {
        t0_2 callable = new t0_2(2, this, gameEntity);
        return V_2.g(this.database, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object updateGameStatus(long gameId, GameStatus gameStatus, GameProgressContinuation continuation) {
        GameStatusUpdateCallable callable = new GameStatusUpdateCallable(this, gameStatus, gameId);
        return V_2.g(this.database, callable, continuation);
    }

    /**
     * updateRound hands its value to GameCurrentPlayerUpdateCallable, and updateRoundStatus hands
     * its value to GameRoundUpdateCallable; follow the callables, not the method names, for which
     * column is written.
     */
    @Override  // app.deck.repository.GameDao
    public final Object updateRound(long gameId, int value, SyncContinuation continuation) {
        GameCurrentPlayerUpdateCallable callable = new GameCurrentPlayerUpdateCallable(this, value, gameId);
        return V_2.g(this.database, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object updateRoundStatus(long gameId, int value, GameProgressContinuation continuation) {
        GameRoundUpdateCallable callable = new GameRoundUpdateCallable(this, value, gameId);
        return V_2.g(this.database, callable, continuation);
    }

    @Override  // app.deck.repository.GameDao
    public final Object updateTurn(long gameId, TeamColor firstColor, TeamColor secondColor, TeamColor thirdColor, TurnContinuation continuation) {
        GameTurnUpdateCallable callable = new GameTurnUpdateCallable(this, firstColor, secondColor, thirdColor, gameId);
        return V_2.g(this.database, callable, continuation);
    }
}

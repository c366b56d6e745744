/*
 * Declares game persistence operations: inserts of games, teams, players and cards, updates of
 * single fields keyed by a long id, deletes and reads. Most methods take a continuation as their
 * last parameter and return Object, as compiled Kotlin suspend functions do. getAllGames,
 * observeGame and observePlayer take none and return L_2.
 */
package app.deck.repository;

import A8.L_2;

import app.db.entity.GameEntity;
import app.db.entity.PlayerEntity;
import app.db.entity.TeamEntity;

import game.GameStatus;
import game.TeamColor;

import game.viewmodel.GameDeleteContinuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import relation.GameWithTurn;

import repository.GameWriteContinuation;
import repository.PlayerInsertContinuation;
import repository.PlayerTeamContinuation;

import setup.UpdateDecksContinuation;

import sync.SyncContinuation;

public interface GameDao {
    Object insertPlayer(PlayerEntity player, PlayerInsertContinuation continuation);

    Object insertGameCards(ArrayList cards, SyncContinuation continuation);

    Object updateDecksSelected(long gameId, Set decks, UpdateDecksContinuation continuation);

    L_2 getAllGames();

    Object insertGame(GameEntity game, GameWriteContinuation continuation);

    Object getGame(long gameId, g8.i continuation);

    Object updateRound(long gameId, int round, g8.c_2 continuation);

    L_2 observeGame(String gameId);

    L_2 observePlayer(String name);

    Object deleteGame(String id, GameDeleteContinuation continuation);

    /**
     * An overload of insertGame that takes a GameWithTurn rather than a GameEntity; the static
     * argument type decides which one is called.
     */
    Object insertGame(GameWithTurn game, g8.c_2 continuation);

    Object deletePlayers(List playerIds, g8.i continuation);

    /**
     * The three colours are given in round order: first, second, third.
     */
    Object updateTurn(long id, TeamColor firstColor, TeamColor secondColor, TeamColor thirdColor, g8.i continuation);

    Object updateCurrentTeam(long gameId, int currentTeam, SyncContinuation continuation);

    Object updateGameStatus(long gameId, GameStatus status, g8.c_2 continuation);

    Object updateCurrentPlayer(long gameId, int currentPlayer, SyncContinuation continuation);

    /**
     * Puts every id in teamPlayerIds onto the team teamId.
     */
    Object setPlayerTeams(long teamId, ArrayList teamPlayerIds, PlayerTeamContinuation continuation);

    Object insertTeam(TeamEntity team, GameWriteContinuation continuation);
}

package app.deck.repository

import app.db.entity.GameCardEntity
import app.db.entity.GameEntity
import app.db.entity.GamePlayerEntity
import app.db.entity.PlayerEntity
import app.db.entity.TeamEntity
import app.relation.GameWithDetails
import app.relation.GameWithTurn
import game.GameStatus
import game.TeamColor
import kotlinx.coroutines.flow.Flow

/**
 * Game persistence, as GameDaoImpl implements it.
 */
interface GameDao {
    /** Deletes the stored player (player table) with this id. */
    suspend fun deletePlayer(playerId: String)

    /** Inserts the players of a team (game_player rows). */
    suspend fun insertGamePlayers(players: List<GamePlayerEntity>)

    /** Deletes one game_player row. */
    suspend fun deleteGamePlayer(gamePlayerId: Long)

    /** All stored players, by name. */
    fun observePlayers(): Flow<List<PlayerEntity>>

    /** Writes the turn columns of a game. */
    suspend fun updateGameTurn(game: GameWithTurn)

    /** Inserts a stored player; a player with the same id fails with SQLiteConstraintException. */
    suspend fun insertPlayer(player: PlayerEntity)

    /** Inserts the cards of a game. */
    suspend fun insertGameCards(cards: List<GameCardEntity>)

    /**
     * Inserts a team and returns its row id.
     */
    suspend fun insertTeam(team: TeamEntity): Long

    /** The game of this locale updated last, with its cards and teams. */
    fun observeGame(locale: String): Flow<GameWithDetails?>

    /**
     * The stored player with this id; emits null while there is none.
     */
    fun observePlayer(playerId: String): Flow<PlayerEntity?>

    /** Replaces the selected decks of a game. */
    suspend fun updateDecksSelected(gameId: Long, decks: Set<String>)

    /** Moves the listed game players onto a team. */
    suspend fun setPlayerTeams(teamId: Long, gamePlayerIds: List<Long>)

    /** Sets the order of a team. */
    suspend fun updateTeamOrder(teamId: Long, order: Int)

    /** Inserts a game and returns its id. */
    suspend fun insertGame(game: GameEntity): Long

    /**
     * Sets the status of a game.
     */
    suspend fun updateGameStatus(gameId: Long, status: GameStatus)

    /** Sets the order of a game player. */
    suspend fun updateGamePlayerOrder(gamePlayerId: Long, order: Int)

    /** Sets the next player of a team. */
    suspend fun updateTeamNextPlayer(teamId: Long, nextPlayer: Int)

    /** Sets the team that guessed a card in each round; null for none. */
    suspend fun updateCardHits(cardId: Long, roundOne: TeamColor?, roundTwo: TeamColor?, roundThree: TeamColor?)
}

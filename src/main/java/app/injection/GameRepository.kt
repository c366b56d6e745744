package app.injection

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.util.Log
import app.db.entity.PlayerEntity
import app.deck.repository.GameDao
import app.error.DuplicateEntryException
import app.relation.GameWithDetails
import app.relation.GameWithTurn
import game.Game
import game.GameCard
import game.GameConfig
import game.GamePlayer
import game.GameStatus
import game.GameTurn
import game.Player
import game.Team
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Pair of collaborators used in one of three roles: a lock file channel and its lock for
 * cross-process locking, the game DAO for game storage, or an upstream flow and a function that
 * wraps each collector of it.
 */
class GameRepository(@JvmField val primary: Any?, @JvmField val secondary: Any?) : Flow<Any?> {

    /**
     * The DAO becomes primary and the store becomes secondary, for the game-storage role.
     */
    constructor(dao: GameDao, store: Any?) : this(dao as Any, store)

    /** The game DAO of the game-storage role. */
    val gameDao: GameDao get() = primary as GameDao

    companion object {
        /**
         * Creates the lock file and acquires its lock; returns null if that fails.
         */
        @JvmStatic
        fun acquire(context: Context): GameRepository? {
            // These are kept outside the try so the failure path can undo whatever step succeeded
            // before the error.
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val lockFile = File(context.filesDir, "generatefid.lock")
                val unsafeChannel = RandomAccessFile(lockFile, "rw").channel
                channel = unsafeChannel
                // FileChannel.lock() blocks until the lock is held. It throws
                // OverlappingFileLockException if this process already holds an overlapping lock
                // on the file.
                val unsafeLock = unsafeChannel.lock()
                lock = unsafeLock
                // On success the method returns here and skips the cleanup below. The caller must
                // call release().
                return GameRepository(unsafeChannel, unsafeLock)
            } catch (e: IOException) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            } catch (e: Error) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            } catch (e: OverlappingFileLockException) {
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
            }
            // The lock is released before its channel is closed. Each step ignores its own
            // IOException so the next step still runs.
            try {
                lock?.release()
            } catch (ex: IOException) {
                // Ignored
            }
            try {
                channel?.close()
            } catch (ex: IOException) {
                // Ignored
            }
            return null
        }
    }

    /**
     * Only valid on an instance returned by acquire. If release() throws, close() is skipped.
     */
    fun release() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /** The game of this locale updated last, or null. */
    fun observeGame(locale: String): Flow<Game?> {
        val storedGame = gameDao.observeGame(locale)
        return storedGame.map { it?.toGame() }
    }

    /** The stored players, by name. */
    fun observePlayers(): Flow<List<Player>> =
        gameDao.observePlayers().map { players -> players.map { Player(it.name, it.gamesPlayed, it.lastGame) } }

    @Throws(DuplicateEntryException::class)
    suspend fun insertPlayer(player: Player) {
        val entity = PlayerEntity(player.id.value as String, player.name, player.gamesPlayed, player.lastGame)
        try {
            gameDao.insertPlayer(entity)
        } catch (e: SQLiteConstraintException) {
            // A constraint violation on insert is reported as a duplicate player.
            throw DuplicateEntryException()
        }
    }

    suspend fun updateGameStatus(gameId: Long, status: GameStatus) {
        gameDao.updateGameStatus(gameId, status)
    }

    /** Stores the hits of a card. */
    suspend fun updateCardHits(card: GameCard) =
        gameDao.updateCardHits(card.id, card.roundOneHit, card.roundTwoHit, card.roundThreeHit)

    /** Removes a player from its team. */
    suspend fun removePlayer(gamePlayerId: Long) = gameDao.deleteGamePlayer(gamePlayerId)

    /**
     * Only valid when primary is a Flow and secondary a function from a collector to the collector
     * that transforms each value before passing it on.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val transformed = (secondary as (FlowCollector<Any?>) -> FlowCollector<Any?>)(collector)
        (primary as Flow<Any?>).collect(transformed)
    }

    suspend fun saveTurn(gameId: Long, turn: GameTurn) {
        // Card ids keep the order of turn.cards.
        val cardIds = turn.cards.map { it.id }
        val entity = GameWithTurn(
                gameId,
                cardIds,
                turn.currentPlayer.id,
                turn.currentTeam.id,
                turn.remainingTime,
                turn.remainingCards,
                turn.round,
                turn.status
        )
        gameDao.updateGameTurn(entity)
    }
}

/** The stored game as a game; the turn's ids are resolved to its cards, player and team. */
private fun GameWithDetails.toGame(): Game {
    val gameCards = cards.map { GameCard(it.id, it.name, it.backgroundColor, it.roundOneHit, it.roundTwoHit, it.roundThreeHit) }
    val gameTeams = teams.map { stored ->
        val team = stored.team
        Team(team.id, team.color, team.order, stored.players.map { GamePlayer(it.id, it.name, it.order) }.toSet(), team.nextPlayer)
    }
    val turn = game.gameTurn?.let { stored ->
        val team = gameTeams.first { it.id == stored.currentTeam }
        GameTurn(
            stored.cards.map { id -> gameCards.first { it.id == id } }, team.players.first { it.id == stored.currentPlayer },
            team, stored.remainingTime, stored.remainingCards, stored.round, stored.status
        )
    }
    val config = game.gameConfig.run { GameConfig(numCards, timePerRound, roundOneEnabled, roundTwoEnabled, roundThreeEnabled) }
    return Game(game.id, game.locale, game.decksSelected, gameTeams.toSet(), gameCards.toSet(), config, turn, game.status, game.lastUpdate)
}

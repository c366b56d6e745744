package app.injection

import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.util.Log
import app.db.entity.PlayerEntity
import app.db.state.GameTurnEntity
import app.deck.repository.GameDao
import app.error.DuplicateEntryException
import app.mapping.EmitTransform
import app.mapping.TransformingCollector
import app.store.LocalStore
import app.support.FlowBridge
import game.GameTurn
import game.Player
import game.Team
import game.TurnStatus
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Pair of collaborators used in one of three roles: a lock file channel and its lock for
 * cross-process locking, the game DAO for game storage, or an upstream flow and a transform
 * applied while collecting it.
 */
class GameRepository(@JvmField val primary: Any?, @JvmField val secondary: Any?) : Flow<Any?> {

    /**
     * The DAO becomes primary and the store becomes secondary, for the game-storage role.
     */
    constructor(dao: GameDao, store: LocalStore?) : this(dao as Any, store)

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

    fun loadLocale(locale: String): FlowBridge {
        val flow = (primary as GameDao).observeGames(locale)
        return FlowBridge(flow, 12)
    }

    @Throws(DuplicateEntryException::class)
    suspend fun insertPlayer(player: Player) {
        val entity = PlayerEntity(player.key, player.name, player.id, player.createdAt)
        try {
            (primary as GameDao).insert(entity)
        } catch (e: SQLiteConstraintException) {
            // A constraint violation on insert is reported as a duplicate player.
            throw DuplicateEntryException()
        }
    }

    suspend fun updateTeam(team: Team) {
        val color = team.color
        val accentColor = team.accentColor
        (primary as GameDao).updateTeam(team.id, team.name, color, accentColor)
    }

    suspend fun updateTurnStatus(gameId: Long, status: TurnStatus) {
        (primary as GameDao).updateTurnStatus(gameId, status)
    }

    /**
     * Only valid when primary is a FlowBridge and secondary is an EmitTransform. Each value is
     * transformed before reaching the collector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val transformed = TransformingCollector(collector, secondary as EmitTransform)
        (primary as FlowBridge).collect(transformed)
    }

    suspend fun saveTurn(gameId: Long, turn: GameTurn) {
        // Team ids keep the order of turn.teams.
        val teamIds = turn.teams.map { it.id }
        val entity = GameTurnEntity(
                gameId,
                teamIds,
                turn.currentTeam.id,
                turn.nextTeam.id,
                turn.round,
                turn.turnNumber,
                turn.timeLeft,
                turn.status
        )
        (primary as GameDao).updateTurn(entity)
    }
}

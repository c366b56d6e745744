package game.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.R
import app.error.DataException
import app.game.model.PlayerItem
import app.game.navigation.PlayerSelectionArgs
import app.injection.GameRepository
import app.prefs.getLocale
import app.session.AppSession
import app.ui.base.ActionHandler
import app.db.entity.GamePlayerEntity
import game.Player
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Date

class PlayerSelectionViewModel(
    appSession: AppSession,
    private val gameRepository: GameRepository,
    savedStateHandle: SavedStateHandle
) : ActionHandler() {
    /**
     * The team id from the navigation arguments decides which team new and toggled players join.
     */
    private val args: PlayerSelectionArgs = PlayerSelectionArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Emits an empty list until both players and the game have emitted once; updates whenever
     * either changes.
     */
    internal val playerState: StateFlow<List<PlayerItem>> = appSession.getLocale().id.let { playerId ->
        gameRepository.observePlayers()
            .combine(gameRepository.observeGame(playerId)) { players, game ->
                PlayerItem.from(players, game, args.teamId)
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    fun newPlayer(playerName: String) {
        // Whitespace-only names count as empty and are rejected before any write.
        val trimmedName = playerName.trim()
        if (trimmedName.isEmpty())
            return showMessage(R.string.toast_invalid_player)

        // Launch on ViewModel-scoped CoroutineScope
        viewModelScope.launch {
            try {
                // A DataException here shows the "exists" message and skips the team insert.
                gameRepository.addPlayer(
                    Player(
                        name = trimmedName,
                        color = 0,
                        creationDate = Date()
                    )
                )
                // After adding a new player, immediately add it to the team
                gameRepository.gameDao.insertPlayers(
                    listOf(
                        GamePlayerEntity(0, trimmedName, 0L, args.teamId)
                    )
                )
            } catch (e: DataException) {
                // Any DataException from either write lands here, including one from the team
                // insert after the player was already added.
                showMessage(R.string.toast_player_exists)
            }
        }
    }

    fun togglePlayer(playerItem: PlayerItem) {
        viewModelScope.launch {
            // A non-null id means the player is already in this team, so tapping removes that row.
            val id = playerItem.id
            if (id != null) {
                // Already in the team: remove by ID
                gameRepository.gameDao.deletePlayer(id)
            } else {
                // Not in the team yet: insert a new entity
                gameRepository.gameDao.insertPlayers(
                    listOf(
                        GamePlayerEntity(0, playerItem.name, 0L, args.teamId)
                    )
                )
            }
        }
    }
}

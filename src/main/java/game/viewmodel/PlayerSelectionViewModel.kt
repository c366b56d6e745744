package game.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.R
import app.error.DuplicateEntryException
import game.ui.PlayerSelectionItemUiModel
import app.game.navigation.PlayerSelectionArgs
import app.injection.GameRepository
import app.prefs.getLocale
import app.session.AppSession
import app.ui.base.BaseViewModel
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
) : BaseViewModel() {
    /**
     * The team id from the navigation arguments decides which team new and toggled players join.
     */
    @JvmField
    val args: PlayerSelectionArgs = PlayerSelectionArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Emits an empty list until both players and the game have emitted once; updates whenever
     * either changes.
     */
    @JvmField
    val playerState: StateFlow<List<PlayerSelectionItemUiModel>> = appSession.getLocale().code.let { localeCode ->
        gameRepository.observePlayers()
            .combine(gameRepository.observeGame(localeCode)) { players, game ->
                PlayersSuspendLambda(this, null).invoke(players, game, null) as List<PlayerSelectionItemUiModel>
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    }

    fun addPlayer(playerName: String) {
        // Whitespace-only names count as empty and are rejected before any write.
        val trimmedName = playerName.trim()
        if (trimmedName.isEmpty())
            return showMessage(R.string.toast_invalid_player)

        // Launch on ViewModel-scoped CoroutineScope
        viewModelScope.launch {
            try {
                // A DuplicateEntryException here shows the "exists" message and skips the team insert.
                gameRepository.insertPlayer(
                    Player(
                        trimmedName,
                        0,
                        Date()
                    )
                )
                // After adding a new player, immediately add it to the team
                gameRepository.gameDao.insertGamePlayers(
                    listOf(
                        GamePlayerEntity(0, trimmedName, 0L, args.teamId)
                    )
                )
            } catch (e: DuplicateEntryException) {
                // Any DuplicateEntryException from either write lands here, including one from the team
                // insert after the player was already added.
                showMessage(R.string.toast_player_exists)
            }
        }
    }

    fun togglePlayer(playerItem: PlayerSelectionItemUiModel) {
        viewModelScope.launch {
            // A non-null id means the player is already in this team, so tapping removes that row.
            val id = playerItem.gamePlayerId
            if (id != null) {
                // Already in the team: remove by ID
                gameRepository.removePlayer(id)
            } else {
                // Not in the team yet: insert a new entity
                gameRepository.gameDao.insertGamePlayers(
                    listOf(
                        GamePlayerEntity(0, playerItem.name, 0L, args.teamId)
                    )
                )
            }
        }
    }
}

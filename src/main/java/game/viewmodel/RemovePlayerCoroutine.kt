/*
 * Removes one player from the game through the repository, by id.
 */
package game.viewmodel

import game.GamePlayer

class RemovePlayerCoroutine(
    private val viewModel: GameSetupViewModel,
    private val player: GamePlayer
) {
    suspend fun run() {
        viewModel.gameRepository.removePlayer(player.id)
    }
}

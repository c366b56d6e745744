/*
 * Records a hit on the card for the current round and team color, but only while a game with a
 * turn is loaded.
 */
package game.viewmodel

import game.GameCard

class UpdateHitCardCoroutine(
    private val viewModel: GameViewModel,
    private val card: GameCard
) {
    suspend fun run() {
        viewModel.game?.gameTurn?.run {
            viewModel.gameRepository.updateCardHits(card.withHit(round, currentTeam.color))
        }
    }
}

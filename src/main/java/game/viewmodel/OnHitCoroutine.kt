/*
 * Marks the item's card as hit in the item's round, credited to the current team's colour, and
 * saves it.
 */
package game.viewmodel

import game.GameCard
import game.ui.TurnReviewCardUiModel

class OnHitCoroutine(val viewModel: TurnReviewViewModel)

suspend fun OnHitCoroutine.invoke(item: TurnReviewCardUiModel) {
    val card = item.gameCard

    val currentTeam =
        viewModel.currentTeam

    val updated: GameCard = card.withHit(
        item.round,
        currentTeam.color
    )

    viewModel.repository.updateCardHits(updated)
}

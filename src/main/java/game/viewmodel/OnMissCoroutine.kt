/*
 * Stores null as the card's hit for the item's round, then saves the updated card.
 */
package game.viewmodel

import game.ui.TurnReviewCardUiModel

class OnMissCoroutine(val viewModel: TurnReviewViewModel)

suspend fun OnMissCoroutine.invoke(item: TurnReviewCardUiModel) {
    val updated = item.gameCard.withHit(
        item.round,
        null
    )

    viewModel.repository.updateCardHits(updated)
}

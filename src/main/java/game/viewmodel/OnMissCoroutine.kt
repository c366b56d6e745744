package game.viewmodel

import game.ui.TurnReviewCardUiModel

class OnMissCoroutine(val viewModel: TurnReviewViewModel)

suspend fun OnMissCoroutine.invoke(event: TurnReviewCardUiModel) {
    /**
     * A null color records the card's round as a miss.
     */
    val updated = event.gameCard.withHit(
        event.round,
        null
    )

    viewModel.repository.updateEntries(updated)
}

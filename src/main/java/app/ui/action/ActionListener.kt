package app.ui.action

import game.ui.TurnReviewCardUiModel

/** A reviewed card switched to guessed or to missed. */
interface ActionListener {
    /**
     * The card was marked guessed.
     */
    fun onHit(card: TurnReviewCardUiModel)

    /**
     * The card was marked missed.
     */
    fun onMiss(card: TurnReviewCardUiModel)
}

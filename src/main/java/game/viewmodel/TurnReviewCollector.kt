package game.viewmodel

import game.Game
import game.ui.TurnReviewCardUiModel
import game.ui.TurnReviewUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that maps a [Game] to a [TurnReviewUiModel].
 *
 * It calculates which cards of the current turn were hit or
 * missed and which player of the next team plays next.
 */
class TurnReviewCollector<T>(
    private val downstream: FlowCollector<TurnReviewUiModel>,
    private val viewModel: TurnReviewViewModel
) : FlowCollector<Any?> {
    /**
     * Transform [Game] instances into the review model and forward it.
     * Nothing is emitted while the game has no turn.
     */
    override suspend fun emit(value: Any?) {
        // A non-null value that is not a Game throws ClassCastException. A null game clears both
        // the current game and the selected id.
        val game = value as Game?
        viewModel.currentGame = game
        viewModel.selectedGameId = game?.id
        var model: TurnReviewUiModel? = null

        if (game != null) {
            val gameTurn = game.gameTurn
            if (gameTurn != null) {
                // remainingCards appears to count the card on screen as still remaining, so one is
                // subtracted. With 10 cards and remainingCards 4, remaining is 3 and the first 7
                // cards are reviewed. A count of 0 reviews all cards.
                val remaining = kotlin.math.max(0, gameTurn.remainingCards - 1)
                // Cards before the still remaining ones
                val turnCards = gameTurn.cards.let { it.take(it.size - remaining) }
                val round = gameTurn.round
                val hits = turnCards.count { it.getHit(round) != null }
                // Once a current player is stored, this block is skipped, so repeated emissions
                // keep the same next player.
                var nextPlayer = viewModel.currentPlayer?.name
                
                if (nextPlayer == null) {
                    // Throws IllegalArgumentException if the turn has no current team.
                    val currentTeam = requireNotNull(gameTurn.currentTeam)
                    viewModel.currentTeam = currentTeam
                    // Team orders wrap around: with 3 teams, order 2 is followed by order 0.
                    val nextOrder = (currentTeam.order + 1) % game.teams.size
                    // Throws NoSuchElementException if no team has that order. This also applies
                    // to the player lookup below.
                    viewModel.nextTeam = game.teams.first {
                        it.order == nextOrder
                    }
                    val player = viewModel.nextTeam.players.first {
                        it.order == viewModel.nextTeam.nextPlayer
                    }
                    viewModel.currentPlayer = player
                    nextPlayer = player.name
                }

                model = TurnReviewUiModel(
                    gameTurn.currentPlayer.name,
                    viewModel.resources.getFormattedString(R.string.hit_count, hits),
                    viewModel.resources.getFormattedString(R.string.miss_count, turnCards.size - hits),
                    viewModel.resources.getFormattedString(R.string.next_player, nextPlayer),
                    turnCards.map { card ->
                        TurnReviewCardUiModel(
                            card,
                            card.getHit(round) != null,
                            round
                        )
                    }
                )
            }
        }

        // Nothing is emitted for a null game or a game without a turn.
        model?.let { downstream.emit(it) }
    }
}

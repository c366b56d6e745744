/*
 * Turns each emitted game into the lobby screen's model. The selected game id is recorded on the
 * menu view model first, and only then is a model built, using text from the view model's resource
 * holder. A model is built only when both the game and its turn are present.
 */
package game.viewmodel

import app.game.ui.nameRes
import game.Game
import game.ui.GameLobbyUiModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that maps a [Game] to a [GameLobbyUiModel].
 *
 * It derives friendly texts for the lobby screen from
 * the current team, player rotation and turn data.
 */
class GameLobbyCollector<T>(
    private val downstream: FlowCollector<GameLobbyUiModel>,
    private val viewModel: MenuViewModel
) : FlowCollector<Any?> {
    /** Map [Game] emissions to the lobby model and forward. */
    override suspend fun emit(value: Any?) {
        val game = value as Game?
        var model: GameLobbyUiModel? = null
        // Runs before the null checks, so a null emission also clears the selected id.
        viewModel.selectedGameId = game?.id

        if (game != null) {
            val gameTurn = game.gameTurn
            if (gameTurn != null) {
                // Throws if a turn has no current team.
                val currentTeam = gameTurn.currentTeam!!
                val currentPlayer = gameTurn.currentPlayer
                // Filters by name, so any teammate sharing the current player's name is also left
                // out; for team Ann, Bob, Cy with Bob playing, this yields "Ann - Cy".
                val nextPlayers = currentTeam.players
                    .filter { it.name != currentPlayer.name }
                    .joinToString(" - ") { it.name }
                val teamName = viewModel.resources.getStringResource(currentTeam.nameRes())
                val remainingCards = viewModel.resources.getFormattedString(R.string.remaining_cards_count, gameTurn.remainingCards)
                val round = gameTurn.round
                val roundCount = viewModel.resources.getFormattedString(R.string.remaining_rounds_count, round)
                // Rounds outside 1 to 3 get an empty description.
                val roundDescription = when (round) {
                    1 -> viewModel.resources.getStringResource(R.string.remaining_rounds_description_first)
                    2 -> viewModel.resources.getStringResource(R.string.remaining_rounds_description_second)
                    3 -> viewModel.resources.getStringResource(R.string.remaining_rounds_description_third)
                    else -> ""
                }

                model = GameLobbyUiModel(
                    teamName,
                    currentPlayer.name,
                    nextPlayers,
                    remainingCards,
                    roundCount,
                    roundDescription
                )
            }
        }

        // When no model was built, nothing is emitted and the screen keeps whatever model it last
        // received.
        model?.let { downstream.emit(it) }
    }
}

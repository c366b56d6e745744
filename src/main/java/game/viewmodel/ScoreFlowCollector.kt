package game.viewmodel

import game.ui.ScoreItem
import game.ui.ScoreUiModel
import app.game.ui.nameRes
import game.Game
import game.GameStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Values that are not a Game fail the cast; a null value emits nothing downstream.
 */
class ScoreFlowCollector<T>(
    private val downstream: FlowCollector<ScoreUiModel>,
    private val viewModel: GameAdminViewModel
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as Game?)?.let { game ->

            val isFinished = game.status == GameStatus.FINISHED

            // No round is shown once the game is finished
            val roundLevel = game.gameTurn?.round.takeUnless { isFinished }

            // Only a non-null game produces a state; the last let passes it downstream.
            return@let ScoreUiModel(
                scoreItems(
                    viewModel = viewModel,
                    game = game,
                    roundLevel = roundLevel,
                    isFinished = isFinished
                ),
                isFinished
            )
        }
            ?.let { downstream.emit(it) }
    }
}

/**
 * Returns a list of ScoreItem, starting with the round header
 * and followed by one row per team. When the game is finished,
 * the teams with the best score are marked as winners.
 */
fun scoreItems(
    viewModel: GameAdminViewModel,
    game: Game,
    roundLevel: Int?,
    isFinished: Boolean
) = mutableListOf<ScoreItem>().apply {
    // Without a round, as when finished or no turn exists, header and rows use 0.
    val round = roundLevel ?: 0
    // 1) Prepend the round header
    add(ScoreItem.Header(round))

    // One row per team, with the cards it won in each round
    val rows = game.teams.map { team ->
        val teamName = viewModel.resources
            .getStringResource(team.nameRes())
        // Each count is the cards whose hit in that round went to the team's color.
        ScoreItem.TeamScore(
            teamName,
            round,
            game.cards.count { it.roundOneHit == team.color },
            game.cards.count { it.roundTwoHit == team.color },
            false,
            game.cards.count { it.roundThreeHit == team.color }
        )
    }
    addAll(
        if (isFinished) {
            // Ties are shared: two teams both on 7 are both marked winners. maxOf throws if there
            // are no teams.
            val bestScore = rows.maxOf { it.totalScore }
            rows.map { it.copy(isWinner = it.totalScore == bestScore) }
        } else {
            rows
        }
    )
}

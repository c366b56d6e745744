/*
 * Collects each Game from the repository into the GameViewModel. On the first emission, while
 * viewModel.game is still null and the game has a turn, it seeds round and remainingCards, builds
 * the static and mutable UI models and starts a start countdown timer. After that, every emission
 * only stores the game in viewModel.game, so the setup never runs again.
 */
package game.viewmodel

import app.game.ui.nameRes
import com.talnolin.meltefen.R
import game.Game
import game.ui.MutableGameUiModel
import game.ui.StaticGameUiModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.util.Timer
import kotlin.jvm.internal.Ref

class GameInfoCollector(
    private val viewModel: GameViewModel
) : FlowCollector<Game> {

    override suspend fun emit(value: Game) {
        // Setup depends on this null check, so the game must be stored only at the end of emit.
        if (viewModel.game == null) {
            value.gameTurn?.run {
                viewModel.round = round
                viewModel.remainingCards = remainingCards
                viewModel.turnState.update {
                    StaticGameUiModel(
                        viewModel.resources.getStringResource(
                            currentTeam.nameRes()
                        ),
                        currentPlayer.name,
                        viewModel.resources.getFormattedString(
                            R.string.round_number,
                            viewModel.round
                        ),
                        // only the last `remainingCards` cards of the turn are still to play
                        cards.drop(cards.size - remainingCards),
                        value.gameConfig.timePerRound
                    )
                }
                // The counter starts at 3, matching the countdown below.
                viewModel.counterState.update {
                    MutableGameUiModel(
                        viewModel.resources.getFormattedString(
                            R.string.remaining_cards,
                            remainingCards
                        ),
                        remainingTime,
                        3
                    )
                }
                // CountdownTask gets this holder set to 3, matching the counter. The task runs at
                // once and then every 1000 ms.
                val countdown = Ref.IntRef()
                countdown.element = 3
                viewModel.timer = Timer("StartCountDown", false).apply {
                    schedule(CountdownTask(viewModel, countdown), 0L, 1000L)
                }
            }
        }
        // This is assigned after the check, so the first emission still sees null.
        viewModel.game = value
    }
}

package game.viewmodel

import app.adapter.ValueHolder
import com.talnolin.meltefen.R
import game.Game
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import java.util.Timer
import kotlin.jvm.internal.Ref

class GameInfoCollector(
    private val viewModel: GameViewModel
) : FlowCollector<Game> {

    /**
     * Only the first game seen sets up turn state, the counter and the countdown; later emissions
     * just replace viewModel.game.
     */
    override suspend fun emit(value: Game) {
        val res = value
        // A null viewModel.game marks the first emission, so the setup below runs at most once per
        // view model.
        if (viewModel.game == null) {
            res.gameTurn?.run {
                viewModel.round = round
                viewModel.state.update {
                    GameInfoState(
                        team = viewModel.valueHolder.getStringResource(
                            ValueHolder.fromSecretKey(currentTeam)
                        ),
                        turn = currentPlayer.name,
                        remainingCards = viewModel.valueHolder.getFormattedString(
                            R.string.remaining_cards,
                            remainingCards
                        ),
                        // only the last `round` cards of the turn are shown
                        cards = cards.drop(cards.size - viewModel.round),
                        size = res.gameConfig.round
                    )
                }
                // The counter starts at 3, matching the countdown handle below.
                viewModel.countState.update {
                    CounterState(
                        viewModel.valueHolder.getFormattedString(
                            R.string.round_number,
                            viewModel.round
                        ),
                        remainingTime,
                        3
                    )
                }
                // Shared mutable counter for CountdownTask, starting at 3 and ticking every 1000
                // ms from now.
                val handle = Ref.IntRef()
                handle.element = 3
                viewModel.timer = Timer("StartCountDown", false).apply {
                    schedule(CountdownTask(viewModel, handle), 0L, 1000L)
                }
            }
        }
        // Stored after the check above so the first emission still sees null.
        viewModel.game = res
    }
}

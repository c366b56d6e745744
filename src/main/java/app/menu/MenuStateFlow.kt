/*
 * Lets a view model expose one flow whose values are turned into screen state by a collector
 * chosen from the view model's concrete type.
 */
package app.menu

import app.ui.base.BaseViewModel
import game.viewmodel.DeletePlayerCollector
import game.viewmodel.GameAdminViewModel
import game.viewmodel.GameLobbyCollector
import game.viewmodel.MenuViewModel
import game.viewmodel.ScoreFlowCollector
import game.viewmodel.TurnReviewCollector
import game.viewmodel.TurnReviewViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** A view model's source flow, each value mapped to its screen state by that screen's collector. */
class MenuStateFlow(private val upstream: Flow<*>, private val viewModel: BaseViewModel) : Flow<Any?> {
    /**
     * Each collect wraps the downstream collector anew and collects upstream into it. A view model
     * of none of the three listed types gets DeletePlayerCollector, which is given no view model.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(
        when (viewModel) {
            is MenuViewModel -> GameLobbyCollector<Any?>(collector, viewModel)
            is GameAdminViewModel -> ScoreFlowCollector<Any?>(collector, viewModel)
            is TurnReviewViewModel -> TurnReviewCollector<Any?>(collector, viewModel)
            else -> DeletePlayerCollector<Any?>(collector)
        }
    )
}

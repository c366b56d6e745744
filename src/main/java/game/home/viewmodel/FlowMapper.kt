/*
 * Forwards whether each emitted ad presenter is non-null to the downstream collector as a Boolean.
 */
package game.home.viewmodel

import app.ads.AdPresenter
import kotlinx.coroutines.flow.FlowCollector

class FlowMapper<T>(
    val downstream: FlowCollector<Boolean>
) : FlowCollector<AdPresenter?> {

    override suspend fun emit(value: AdPresenter?) =
        downstream.emit(value != null)
}

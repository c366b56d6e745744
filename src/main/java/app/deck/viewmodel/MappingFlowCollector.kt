package app.deck.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import model.deck.Deck
import model.deck.DeckListItem

/**
 * Collector that turns each emitted list of [Deck]s into unselected [DeckListItem]s
 * before passing it downstream.
 */
class MappingFlowCollector<T>(
    @JvmField val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The value must be a List of Deck, or the cast throws. An empty list emits an empty list.
        val list = value as List<Deck>
        // Every item starts unselected.
        val mapped = list.map { DeckListItem<Deck>(it, false) }
        downstream.emit(mapped)
    }
}

package game.viewmodel

import app.db.entity.PlayerEntity
import kotlinx.coroutines.flow.FlowCollector

/** Emits the player's name, or an empty string when there is no player. */
class DeletePlayerCollector<T>(
    private val downstream: FlowCollector<String>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null player yields "", so the collector still emits a value.
        val name = (value as PlayerEntity?)?.name.orEmpty()
        downstream.emit(name)
    }
}

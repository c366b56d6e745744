/*
 * Adapts a collector of Long so it can collect preference snapshots, passing each snapshot's coin
 * entry downstream.
 */
package app.datastore

import androidx.datastore.preferences.core.Preferences
import app.datastore.CoinsKt.COINS_KEY
import kotlinx.coroutines.flow.FlowCollector

class DelayedMapCollector<T>(@JvmField val upstream: FlowCollector<Long>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A missing value is emitted as 0
        val amount = (value as Preferences)[COINS_KEY] ?: 0L

        upstream.emit(amount)
    }
}

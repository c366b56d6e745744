package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The delegate gives one DataStore per process for this file name; the file is only reached
 * through it.
 */
private val Context.appDataStore: DataStore<Preferences> by preferencesDataStore("app_data_store")

/** The app's DataStore; it holds the user's coins. */
class AppDataStore(@JvmField val application: Context) {
    // Lazy, so the DataStore is not created until it is first used.
    @JvmField
    val store: Lazy<DataStore<Preferences>> = lazy { application.appDataStore }

    /** The stored coins; 0 until some are written. */
    val coins: Flow<Long> get() = CoinsFlow(store.value.data)
}

/** The coins in each Preferences value of data. */
fun CoinsFlow(data: Flow<Preferences>): Flow<Long> = flow { data.collect(DelayedMapCollector(this)) }

/** Stores coins as the new balance. */
suspend fun AppDataStore.updateCoins(coins: Long) {
    // Hands this coroutine's continuation on; the call either returns at once or resumes the
    // coroutine later.
    suspendCoroutineUninterceptedOrReturn<Any?> { CoinsKt.updateCoins(this, coins, it) }
}

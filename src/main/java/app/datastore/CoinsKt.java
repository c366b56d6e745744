/*
 * Writes a coin count into the app's preferences DataStore under one long key. The write itself is
 * done by a suspend lambda that the DataStore edit call runs.
 */
package app.datastore;

import androidx.datastore.core.DataStore;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class CoinsKt {
    public static final Preferences.Key<Long> COINS_KEY = new Preferences.Key<>("COINS");

    /**
     * Returns the suspend marker unchanged when the edit suspends, so the caller's continuation
     * resumes later; otherwise it reports completion with Unit.
     */
    public static final Object updateCoins(AppDataStore holder, long coins, Continuation continuation) {
        DataStore dataStore = (DataStore) holder.store.getValue();
        UpdateCoinsLambda lambda = new UpdateCoinsLambda(coins, null);
        Object result = PreferencesKt.edit(dataStore, lambda, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}

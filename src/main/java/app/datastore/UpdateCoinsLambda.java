/*
 * Suspend lambda handed to the preferences edit call, which invokes it with the mutable
 * preferences; it writes the captured coin count under COINS_KEY. create makes a fresh instance
 * with the same count and stores the preferences argument, invoke chains create with
 * invokeSuspend, and invokeSuspend does the write without ever suspending.
 */
package app.datastore;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.talnolin.meltefen.common.feature.datastore.DataStoreKtxKt$updateCoins$2", f = "DataStoreKtx.kt", l = {}, m = "invokeSuspend")
public final class UpdateCoinsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create; holds the MutablePreferences that invokeSuspend writes into.
    public Object preferences;
    public final long coins;

    public UpdateCoinsLambda(long coins, Continuation<? super UpdateCoinsLambda> completion) {
        super(2, (Continuation) completion);
        this.coins = coins;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        UpdateCoinsLambda lambda = new UpdateCoinsLambda(this.coins, (Continuation) completion);
        lambda.preferences = value;
        return (Continuation<Unit>) (Continuation) lambda;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((UpdateCoinsLambda) (Object) create((MutablePreferences) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any write happens.
        ResultKt.throwOnFailure(result);
        MutablePreferences mutablePreferences = (MutablePreferences) this.preferences;
        Long coinsValue = new Long(this.coins);
        mutablePreferences.getClass();
        Preferences.Key<Long> key = CoinsKt.COINS_KEY;
        Intrinsics.checkNotNullParameter(key, "key");
        // Replaces any earlier value stored for the key; the old value is never read or added to.
        mutablePreferences.set(key, coinsValue);
        return Unit.INSTANCE;
    }
}

/*
 * Keeps the paused state of getDecks$suspendImpl: its repository, resume label and latest result.
 * When resumed, invokeSuspend stores the result and re-enters that method with null as the second
 * argument and this object as the continuation.
 */
package app.pelletix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.talnolin.meltefen.repository.pelleTix.RemoteProductionDeckRepositoryImpl", f = "RemoteProductionDeckRepositoryImpl.kt", l = {60}, m = "getDecks$suspendImpl")
public final class GetDecksContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final RemoteProductionDeckRepositoryImpl repository;

    public GetDecksContinuation(RemoteProductionDeckRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return RemoteProductionDeckRepositoryImpl.getDecks$suspendImpl(this.repository, null, this);
    }
}

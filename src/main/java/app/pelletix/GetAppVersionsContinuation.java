/*
 * Keeps the paused state of getAppVersions$suspendImpl: the repository it runs on, the resume
 * label and the result it resumes with. When resumed, invokeSuspend stores the result and calls
 * that method again with this object as its continuation.
 */
package app.pelletix;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.talnolin.meltefen.repository.pelleTix.RemoteProductionDeckRepositoryImpl", f = "RemoteProductionDeckRepositoryImpl.kt", l = {74}, m = "getAppVersions$suspendImpl")
public final class GetAppVersionsContinuation extends ContinuationImpl {
    public Object result;
    // Setting the sign bit leaves the low bits unchanged, so label 1 becomes -2147483647.
    public int label;
    public final RemoteProductionDeckRepositoryImpl repository;

    public GetAppVersionsContinuation(RemoteProductionDeckRepositoryImpl repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // marks this call as a resumption
        this.label |= Integer.MIN_VALUE;
        return RemoteProductionDeckRepositoryImpl.getAppVersions$suspendImpl(this.repository, this);
    }
}

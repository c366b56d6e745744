package app.coroutine;

import futures.Holder;
import futures.Waiter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;

/**
 * Completion handler that copies a Deferred's outcome into the held future: cancellation cancels
 * it, a failure sets the exception, and a normal finish sets the result.
 */
public final class ContinuationCanceller extends Lambda implements Function1 {
    public final Holder<Object> $cancellationHandle;
    public final Deferred $this_asContinuation;

    public ContinuationCanceller(Holder holder, Deferred deferred) {
        super(1);
        this.$cancellationHandle = holder;
        this.$this_asContinuation = deferred;
    }

    /**
     * A null Throwable means normal completion, so getCompleted() is valid only in that branch.
     */
    public final void invoke(Throwable th) {
        if (th != null) {
            if (th instanceof CancellationException) {
                // The flag is set before the attempt, so it records the try even when the future
                // was already completed or is missing.
                this.$cancellationHandle.attemptedSetting = true;
                Waiter<Object> waiter = this.$cancellationHandle.future;
                if (waiter != null && waiter.delegate.cancel(true)) {
                    // References are cleared only when this call actually completed the future, so
                    // a lost race leaves the handle as it is.
                    this.$cancellationHandle.tag = null;
                    this.$cancellationHandle.future = null;
                    this.$cancellationHandle.cancellationFuture = null;
                }
            } else {
                this.$cancellationHandle.attemptedSetting = true;
                Waiter<Object> waiter = this.$cancellationHandle.future;
                if (waiter == null ? false : waiter.delegate.setException(th)) {
                    this.$cancellationHandle.tag = null;
                    this.$cancellationHandle.future = null;
                    this.$cancellationHandle.cancellationFuture = null;
                }
            }
        } else {
            Object result = this.$this_asContinuation.getCompleted();
            this.$cancellationHandle.attemptedSetting = true;
            Waiter<Object> waiter = this.$cancellationHandle.future;
            if (waiter != null && waiter.delegate.set(result)) {
                this.$cancellationHandle.tag = null;
                this.$cancellationHandle.future = null;
                this.$cancellationHandle.cancellationFuture = null;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        // Kotlin Function1 bridge; it always returns Unit.
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }
}

/*
 * A completion callback that copies a coroutine Deferred's outcome into a Holder's future.
 * Cancellation cancels the future, any other failure sets it as the exception, and normal
 * completion sets the completed value. Each path first marks the holder as having attempted a
 * setting. The tag, future and cancellation future are cleared only when the waiter's delegate
 * accepts the outcome. A null future means the holder was already cleared, and nothing is
 * delivered.
 */
package app.coroutine;

import futures.Holder;
import futures.Waiter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;

public final class ContinuationCanceller extends Lambda implements Function1 {
    public final Holder<Object> completer;
    public final Deferred deferred;

    public ContinuationCanceller(Holder completer, Deferred deferred) {
        super(1);
        this.completer = completer;
        this.deferred = deferred;
    }

    /**
     * A null cause means the Deferred finished normally, so getCompleted can read its value.
     */
    public final void invoke(Throwable cause) {
        if (cause != null) {
            if (cause instanceof CancellationException) {
                this.completer.attemptedSetting = true;
                Waiter<Object> waiter = this.completer.future;
                // cancel(true) also requests interruption of any running work behind the future.
                if (waiter != null && waiter.delegate.cancel(true)) {
                    // References are cleared only when this call actually completed the future, so
                    // a lost race leaves the completer as it is.
                    this.completer.tag = null;
                    this.completer.future = null;
                    this.completer.cancellationFuture = null;
                }
            } else {
                this.completer.attemptedSetting = true;
                Waiter<Object> waiter = this.completer.future;
                // Any throwable other than a CancellationException becomes the future's exception.
                if (waiter == null ? false : waiter.delegate.setException(cause)) {
                    this.completer.tag = null;
                    this.completer.future = null;
                    this.completer.cancellationFuture = null;
                }
            }
        } else {
            Object result = this.deferred.getCompleted();
            this.completer.attemptedSetting = true;
            Waiter<Object> waiter = this.completer.future;
            if (waiter != null && waiter.delegate.set(result)) {
                this.completer.tag = null;
                this.completer.future = null;
                this.completer.cancellationFuture = null;
            }
        }
    }

    @Override
    public final Object invoke(Object argument) {
        // The Function1 entry point; the argument must be a Throwable or null, or the cast throws
        // ClassCastException.
        invoke((Throwable) argument);
        return Unit.INSTANCE;
    }
}

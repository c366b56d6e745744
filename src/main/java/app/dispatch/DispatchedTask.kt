/*
 * Resumes a coroutine continuation as a scheduler task. run unwraps the delegate, reads the
 * pending state with takeState, and resumes the continuation with one of three results: the job's
 * cancellation, the state's exception, or its success value. Subclasses supply delegate and
 * takeState, and may override how results are extracted and how cancellation is handled. A
 * throwable from resuming or from afterTask is wrapped and passed to handleCoroutineException with
 * the delegate's context.
 */
package app.dispatch

import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.scheduling.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import java.util.concurrent.CancellationException

internal abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : Task() {
    internal abstract val delegate: Continuation<T>

    internal abstract fun takeState(): Any?

    internal open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? CompletedExceptionally)?.cause

    @Suppress("UNCHECKED_CAST")
    internal open fun <T> getSuccessfulResult(state: Any?): T =
        state as T

    internal open fun handleOnCancellation(state: Any?, cause: CancellationException?) { }

    internal fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // With nothing thrown in either phase there is nothing to report.
        if (exception == null && finallyException == null) return
        // When both phases fail, the afterTask failure is attached as suppressed so neither
        // exception is lost.
        if (exception != null && finallyException != null) {
            exception.addSuppressed(finallyException)
        }
        val finalException = exception ?: finallyException!!
        val message = "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        val fatalException = CoroutinesInternalError(message, finalException)
        handleCoroutineException(delegate.context, fatalException)
    }

    final override fun run() {
        var fatalException: Throwable? = null
        try {
            // The cast requires a DispatchedContinuation; any other delegate throws here, and that
            // is caught below as a fatal exception.
            val delegate = delegate as DispatchedContinuation<T>
            val continuation = delegate.continuation
            withContinuationContext(continuation, delegate.countOrElement) {
                val context = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // The job is only consulted for a non-exceptional state in a cancellable mode, so
                // an exceptional state is resumed with its own exception even if the job has been
                // cancelled.
                val job = if (exception == null && resumeMode.isCancellableMode) context[Job] else null
                // An inactive job wins over the stored state: handleOnCancellation sees the state,
                // and the continuation gets the job's cancellation exception.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    handleOnCancellation(state, cause)
                    continuation.resumeWithException(cause)
                } else {
                    if (exception != null) {
                        continuation.resumeWithException(exception)
                    } else {
                        continuation.resume(getSuccessfulResult(state))
                    }
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // runCatching keeps an afterTask failure from replacing the exception caught above, so
            // both reach handleFatalException.
            val result = runCatching { taskContext.afterTask() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }
}

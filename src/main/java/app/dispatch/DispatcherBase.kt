/*
 * Provides a base for coroutine dispatchers that sit in a context under the
 * ContinuationInterceptor key. Each intercepted continuation is wrapped in a
 * DispatchedContinuation bound to this dispatcher, and that same object is later handed back for
 * release. Subclasses supply dispatch, which dispatchTask forwards to by default. The polymorphic
 * get and minusKey overrides let lookups through KEY find this element.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.dispatch

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey
import kotlinx.coroutines.hexAddress
import kotlinx.coroutines.internal.DispatchedContinuation

/**
 * Dispatcher base that wraps intercepted continuations in [DispatchedContinuation].
 */
public abstract class DispatcherBase() : AbstractCoroutineContextElement(ContinuationInterceptor),
    ContinuationInterceptor {
    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * This may only receive continuations produced by interceptContinuation. Any other type fails
     * the cast with a ClassCastException.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        /*
         * Unconditional cast is safe here: interceptContinuation only produces DispatchedContinuation
         */
        (continuation as DispatchedContinuation<*>).release()
    }

    public open fun dispatchTask(context: CoroutineContext, block: Runnable) = dispatch(context, block)

    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        getPolymorphicElement(key)

    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        minusPolymorphicKey(key)

    /**
     * Returns true for every subclass except an Unconfined one. The check is by type, and
     * subclasses may override it.
     */
    public open fun needsDispatch(): Boolean = this !is Unconfined

    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    override fun toString(): String = "${this::class.java.simpleName}@$hexAddress"

    public class Key(
        key: CoroutineContext.Key<ContinuationInterceptor>,
        safeCast: (element: CoroutineContext.Element) -> DispatcherBase?
    ) : AbstractCoroutineContextKey<ContinuationInterceptor, DispatcherBase>(
        key,
        safeCast
    )

    public companion object {
        /**
         * Its cast returns null for any interceptor that isn't a DispatcherBase, so a lookup by
         * KEY yields null instead of throwing.
         */
        @JvmField
        public val KEY: Key = Key(
            ContinuationInterceptor,
            { it as? DispatcherBase })
    }
}

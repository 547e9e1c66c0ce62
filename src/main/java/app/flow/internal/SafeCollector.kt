/*
 * Guards a downstream collector: every emit is checked against release and against the context
 * captured when collection started.
 */
package app.flow.internal

import app.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/** Passes values on to [collector], only from the collecting coroutine and until released. */
class SafeCollector(@JvmField val collector: FlowCollector, @JvmField val collectContext: CoroutineContext) : FlowCollector {
    @JvmField
    var released = false

    override suspend fun emit(value: Any?) {
        // Emitting from another context, or after releaseIntercepted, throws
        // IllegalStateException.
        check(!released && coroutineContext == collectContext) { "Flow invariant is violated" }
        collector.emit(value)
    }

    fun releaseIntercepted() {
        released = true
    }
}

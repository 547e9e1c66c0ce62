/*
 * A suspending block that takes a collector and may suspend while producing values into it.
 */
package app.function

import app.flow.FlowCollector

/** A flow's block: emits its values into the collector. */
interface SuspendAction {
    suspend fun invoke(collector: FlowCollector)
}

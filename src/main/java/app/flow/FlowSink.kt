/*
 * Runs a flow against a collector inside a coroutine and returns an untyped result.
 */
package app.flow

interface FlowSink {
    suspend fun runSuspend(flow: FlowCollector): Any?
}

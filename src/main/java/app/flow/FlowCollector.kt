/*
 * Receives each value a flow produces; emit may suspend the producer.
 */
package app.flow

interface FlowCollector {
    suspend fun emit(value: Any?)
}

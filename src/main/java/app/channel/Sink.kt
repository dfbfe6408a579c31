/*
 * Declares a consumer of any value, including null, with a plain and a suspending entry point.
 */
package app.channel

import result.UnitResult

interface Sink {
    fun accept(value: Any?)
    /**
     * Unlike accept, suspends the caller and returns a UnitResult.
     */
    suspend fun process(value: Any?): UnitResult
}

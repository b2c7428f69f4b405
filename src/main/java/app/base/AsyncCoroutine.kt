/*
 * Calls a suspending block in the caller's coroutine and returns its result.
 */
package app.base

internal object AsyncCoroutine {

    suspend fun run(block: suspend () -> Any?): Any? {
        return block()
    }
}

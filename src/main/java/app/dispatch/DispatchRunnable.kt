package app.dispatch

import identity.IdentifierProvider

/**
 * Runnable posted to the main thread, chosen by [kind]: 28 hands the looked-up device
 * identifier [second] to the waiting [IdentifierProvider] [first] (see DeferredTask kind 13).
 */
class DispatchRunnable(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            28 -> (first as IdentifierProvider).onIdentifier(second as String?)
        }
    }
}

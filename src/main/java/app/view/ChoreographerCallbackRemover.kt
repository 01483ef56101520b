/*
 * When invoked, removes the posted callback from the owner's handler, whatever throwable it
 * receives.
 */
package app.view

class ChoreographerCallbackRemover(
    val owner: HandlerWrapper,
    callback: ResumeRunnable
) : (Throwable?) -> Unit {

    val callback: Runnable = callback

    override fun invoke(throwable: Throwable?) {
        owner.handler.removeCallbacks(callback)
    }
}

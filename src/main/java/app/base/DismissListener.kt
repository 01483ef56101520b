package app.base

/**
 * Told when a dialog has been dismissed.
 */
interface DismissListener {
    fun dismiss()
}

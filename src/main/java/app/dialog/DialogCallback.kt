package app.dialog

/**
 * Told how adding a friend by share code ended.
 */
interface DialogCallback {
    fun onSuccess(result: Any)

    fun onFailure()
}

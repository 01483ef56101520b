package n8

/**
 * Told how the version check of the home dialog flow ended (api.CommonRequest.getUpdateVersion).
 */
interface DialogCallback {
    /** No newer version: the flow goes on. */
    fun showUpdateDialog()

    /** A newer version ([update], an app.model.AppUpdate) is offered. */
    fun onUpdateChosen(update: Any)
}

package controls


/**
 * The friends map's named actions on the include_map_fun slots (see CardActions): zoom, weather
 * alerts, invitation code, location sharing, location on/off. Each does nothing until the screen
 * overrides it.
 */
abstract class MapControlsListener : app.common.CardViewModel() {
    open fun zoomIn() {}

    open fun zoomOut() {}

    open fun openAlerts() {}

    open fun showShareDialog() {}

    open fun showFriendShare() {}

    open fun enableLocation() {}

    open fun disableLocation() {}

    override fun onRightImageClick() = zoomIn()

    override fun onRightRootClick() = zoomOut()

    override fun onLeftImageClick() = openAlerts()

    override fun onLeftRootClick() = showShareDialog()

    override fun onLeftPanelClick() = showFriendShare()

    override fun onBottomImageClick() = enableLocation()

    override fun onRightPanelClick() = disableLocation()
}

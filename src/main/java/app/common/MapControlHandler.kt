package app.common


// The map screens' named actions on the include_map_fun slots (see CardActions); each screen overrides the ones it shows.
abstract class MapControlHandler : CardViewModel() {
    open fun onZoomIn() {}

    open fun onZoomOut() {}

    open fun onMapType() {}

    open fun onLocate() {}

    open fun onLocateRetry() {}

    override fun onRightImageClick() = onZoomIn()

    override fun onRightRootClick() = onZoomOut()

    override fun onLeftImageClick() = onMapType()

    override fun onBottomImageClick() = onLocate()

    override fun onRightPanelClick() = onLocateRetry()
}

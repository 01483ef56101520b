package common

import ads.GlobalState

/** Whether the ad layer is set up: the ad config from the stored JSON has been handed to it. */
object AdSwitch {
    fun isEnabled(): Boolean = GlobalState.bidCache != null
}

package cache

import ads2.ActionLauncher

/** Whether the open-scene engine has a loaded ad ready to show. */
object AdReadyCache {
    fun hasAd(scene: String): Boolean = ActionLauncher.kit.isReady()
}

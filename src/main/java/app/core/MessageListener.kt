package app.core

import share.AppRelauncher

class MessageListener : AppRelauncher.RelaunchListener {
    override fun onPackageRedirect(pkgName: String) {
        // Intentionally empty
    }
}

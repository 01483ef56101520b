package m5

import share.AppRelauncher
import java.util.concurrent.Callable

/** The background task AppRelauncher.PackageChangeReceiver submits for a changed package: hands it to the relaunch listener. */
class StringCallable(private val packageName: String, private val kind: Int) : Callable<Unit> {
    override fun call() {
        AppRelauncher.relaunchListener?.onPackageRedirect(packageName)
    }
}

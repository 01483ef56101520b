/*
 * Checks for installed packages by looking them up in PackageManager. Opens an update target with
 * ACTION_VIEW intents, trying the store link before the web link.
 */
package app.context

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Installed packages and the store page / web link of an update. */
object IntentUtils {

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        // getPackageInfo throws when no such package is visible, so reaching the next line means
        // the package is installed.
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }

    @JvmStatic
    fun getOwnPackageName(activity: Activity): String = activity.packageName

    /** Opens the store page of packageName, else url in a browser. */
    @JvmStatic
    fun openLink(activity: Activity, packageName: String?, url: String?) {
        val targets = ArrayList<Uri>()
        if (!packageName.isNullOrEmpty()) {
            targets.add(Uri.parse("market://details?id=$packageName"))
        }
        if (!url.isNullOrEmpty()) {
            targets.add(Uri.parse(url))
        }
        // Tries the targets in order, and the first that starts ends the call. If both fail, or
        // both arguments are null or empty, nothing opens.
        for (uri in targets) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

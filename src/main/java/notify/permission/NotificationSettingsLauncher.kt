/*
 * Opens this app's notification settings screen through an activity-result launcher and stores a
 * callback for the result. The launcher is registered when the object is built, which the androidx
 * Activity Result API allows only before the activity reaches STARTED, so instances must be
 * created early, for example in onCreate. requestNotificationSettings stores the callback, picks
 * an intent by API level and device brand, and launches it. The result is delivered to a
 * CallbackAdapter that is given this instance.
 */
package notify.permission

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.callback.CallbackAdapter
import strings.StringDecoder

class NotificationSettingsLauncher(val activity: FragmentActivity) {

    /**
     * Null until the first request, and overwritten by each later request, so only the latest
     * caller's callback is kept.
     */
    var callback: ((Boolean) -> Unit)? = null

    private val launcher =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackAdapter(13, activity, this)
        )

    fun requestNotificationSettings(callback: (Boolean) -> Unit) {
        // On a finishing or destroyed activity nothing is launched and the callback is not stored.
        if (activity != null && (activity.isFinishing != true && activity.isDestroyed != true)) {
            this.callback = callback
            // API 26 and up use a single intent; older devices use an explicit component on
            // restrictive brands, otherwise a generic action carrying the package name and uid.
            val intent: Intent = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    Intent().apply {
                        action = StringDecoder.decode("", "")
                        putExtra(
                            StringDecoder.decode("", ""),
                            activity.packageName
                        )
                    }
                }

                // Only reached below API 26, because the first branch catches every newer device.
                NotificationUtils.isRestrictiveBrand() -> {
                    val componentName = ComponentName(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )

                    Intent().apply {
                        setComponent(componentName)
                        putExtra(
                            StringDecoder.decode("", ""),
                            activity.packageName
                        )
                        // Adds the app's visible label, read from the package manager, as a second
                        // extra.
                        putExtra(
                            StringDecoder.decode("", ""),
                            activity.applicationInfo.loadLabel(activity.packageManager)
                        )
                    }.let { intent ->
                        val info = intent.resolveActivityInfo(
                            activity.packageManager,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )
                        // The explicit intent is kept only if it resolves to an exported activity;
                        // an unresolved or unexported target yields null, so the elvis below falls
                        // back to the generic intent.
                        when {
                            info?.exported == true -> intent
                            info == null -> {
                                StringDecoder.decode("", "")
                                StringDecoder.decode("", "")
                                null
                            }

                            !info.exported -> {
                                StringDecoder.decode("", "")
                                StringDecoder.decode("", "")
                                null
                            }

                            else -> null
                        }

                    } ?: Intent().apply {
                        action = StringDecoder.decode("", "")
                        putExtra(
                            StringDecoder.decode("", ""),
                            activity.packageName
                        )
                        // The fallback carries the app's uid next to its package name, the same as
                        // the else branch.
                        putExtra(
                            StringDecoder.decode("", ""),
                            activity.applicationInfo.uid
                        )
                    }
                }

                else -> {
                    Intent().apply {
                        action = StringDecoder.decode("", "")
                        putExtra(
                            StringDecoder.decode("", ""),
                            activity.packageName
                        )
                        putExtra(
                            StringDecoder.decode("", ""),
                            activity.applicationInfo.uid
                        )
                    }
                }
            }

            // Only reached after the callback has been stored.
            launcher.launch(intent)
        }
    }
}

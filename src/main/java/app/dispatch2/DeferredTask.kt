/*
 * Runs one of many deferred actions chosen by an integer, so a single Runnable class can be queued
 * for each of them. The constructor stores kind, target and arg. run() switches on kind and casts
 * target and arg to the types that branch expects, so a wrong pairing throws ClassCastException
 * only when the task runs. Most branches forward the pair to an ad SDK helper, while kinds 11 to
 * 13 do their work inline. Kinds 7 and 8 have no case and, like any other unlisted value, fall to
 * the ActivityManager branch.
 */
package app.dispatch2

import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowInsets
import app.analytics2.AppUtils
import app.analytics2.MacAddressUtil
import app.binding.AbstractRatingDialogBinding
import app.context.TimerUtils
import app.dialog.AppScoreDialog
import app.dispatch.DispatchRunnable
import identity.IdentifierProvider
import util.Prefs
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.g2_2
import com.inmobi.media.u0_2
import com.inmobi.media.u6_2
import com.inmobi.media.w3_2
import com.inmobi.media.y0_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.kwai.network.animation.gl
import com.kwai.network.animation.gn
import com.kwai.network.animation.hn
import com.vungle.ads.internal.ConfigManager
import com.vungle.ads.internal.load.AdLoaderCallback
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.util.ActivityManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.Serializable
import java.util.UUID

class DeferredTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> com.inmobi.ads.controllers.e_2.m(target as com.inmobi.ads.controllers.e_2, arg as AdMetaInfo)
            1 -> com.inmobi.ads.controllers.e_2.q(target as com.inmobi.ads.controllers.e_2, arg as Map<*, *>)
            2 -> u0_2.a(target as u0_2, arg as ApplicationExitInfo)
            3 -> u6_2.a(target as u6_2, arg as g2_2)
            4 -> w3_2.a(target as WindowInsets, arg as Context)
            5 -> y0_2.c.a(target as Context, arg as y0_2.c)
            6 -> InMobiSdk.c(target as SdkInitializationListener, arg as String?)
            9 -> gl.a(target as gl, arg as Runnable)
            10 -> hn.a(target as hn, arg as gn.a_2)
            // Hides the first rating bar and turns star input back on through
            // AppScoreDialog.setStarsEnabled.
            11 -> {
                val binding = target as AbstractRatingDialogBinding
                val dialog = arg as AppScoreDialog
                binding.ratingBar1.visibility = View.GONE
                AppScoreDialog.setStarsEnabled(binding, true)
            }
            // Launches TimerSuspendTask with the timer and an optional callback in a new
            // IO-dispatcher scope. run() returns without waiting for it.
            12 -> {
                val timer = target as TimerUtils
                val callback = arg as (() -> Unit)?
                CoroutineScope(Dispatchers.IO).launch(block = TimerUtils.TimerSuspendTask(timer, callback, null))
            }
            // Resolves an ID for this device, saves it and reports it. The advertising ID call
            // blocks and is meant for a background thread. Any throw there is caught and leaves
            // result null.
            13 -> {
                val provider = target as IdentifierProvider
                val context = arg as Context
                var result: String? = null
                try {
                    result = AdvertisingIdClient.getAdvertisingIdInfo(context).id
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                // A null or rejected advertising ID sends control into the fallback block.
                if (!provider.isValidId(result)) {
                    // Fall back to a hashed device identifier, else a random one
                    result = run deviceId@{
                        try {
                            var macAddress = MacAddressUtil.getMacAddress(
                                context,
                                "00:00:00:00:00:00"
                            )
                            // An empty MAC result switches to the android_id setting. A null from
                            // that lookup becomes an empty string, so the next check treats it as
                            // missing.
                            if (TextUtils.isEmpty(macAddress)) {
                                macAddress = Settings.Secure.getString(
                                    context.contentResolver,
                                    "android_id"
                                )
                                if ("" == macAddress || macAddress == null) {
                                    macAddress = ""
                                }
                            }
                            // A non-empty value is hashed and returned from the labelled block.
                            // Otherwise, or if any step throws, the block ends with a random UUID,
                            // so result is never null past this point.
                            if (!TextUtils.isEmpty(macAddress)) {
                                return@deviceId AppUtils.hashString(macAddress)
                            }
                        } catch (throwable2: Throwable) {
                            throwable2.printStackTrace()
                        }
                        UUID.randomUUID().toString()
                    }
                }
                // The ID is stored before it is reported, whichever source it came from.
                Prefs.putString("", result)
                // The provider and the ID are wrapped as DispatchRunnable kind 28 so the report
                // can be queued.
                val feedbackTrack = DispatchRunnable(28, provider, result)
                try {
                    // The report is posted to run on the main thread. If creating the Handler or
                    // posting throws, it runs directly on the current thread, and a failure there
                    // is only printed.
                    Handler(Looper.getMainLooper()).post(feedbackTrack)
                } catch (throwable3: Throwable) {
                    try {
                        feedbackTrack.run()
                    } catch (throwable4: Throwable) {
                        throwable4.printStackTrace()
                    }
                }
            }
            // Kinds 14 to 17 and the default case pass target and arg to Vungle SDK helpers, in
            // the same way as the early kinds.
            14 -> ConfigManager.b(target as Context, arg as String)
            15 -> BaseAdLoader.a(target as BaseAdLoader, arg as AdLoaderCallback)
            16 -> TpatSender.b(target as TpatSender, arg as String)
            17 -> FilePreferences.a(target as FilePreferences, arg as Serializable)
            else -> ActivityManager.a(target as Context, arg as ActivityManager)
        }
    }
}

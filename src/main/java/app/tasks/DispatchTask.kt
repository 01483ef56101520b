/*
 * Packs one deferred call into a Runnable. The constructor keeps an int selector and three untyped
 * arguments, and run casts arg1, arg0 and arg2 to the types the chosen branch needs and passes
 * them to a single target. A wrong type throws ClassCastException when run executes, not when the
 * task is built. Branches 0, 1, 4 and the default cast to non-null types, so a null argument there
 * throws; the other branches pass nulls through to their targets.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.ViewGroup

import app.config.ConfigHolder

import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFi1cSDK
import com.appsflyer.internal.AFi1lSDK
import com.facebook.internal.g_2
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.controllers.a_2
import com.inmobi.ads.controllers.e_2
import com.inmobi.media.a9_2
import com.inmobi.media.i7_2
import com.inmobi.media.i9_2
import com.inmobi.media.k2_2
import com.inmobi.media.k6
import com.inmobi.media.m2_2
import com.inmobi.media.rb_2
import com.inmobi.media.ub_2
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.load.`MraidJsLoader$downloadJs$1$2`
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.Response

import java.io.File

import org.json.JSONObject

import app.errors.ErrorCallback
import app.errors.ErrorCallbackState

class DispatchTask(@JvmField val arg1: Any?, @JvmField val type: Int, @JvmField val arg0: Any?, @JvmField val arg2: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Passes the params' first and second values and the pool to the listener's
                // onDownstreamFormatChanged.
                val param = arg1 as DownstreamListener.EventParams
                val listener = arg0 as DownstreamListener
                val adPool = arg2 as AdPool

                listener.onDownstreamFormatChanged(param.first, param.second, adPool)
            }

            1 -> {
                val loader = arg1 as ConfigHolder.ConfigItem

                val factory = ConfigHolder.state
                throw NullPointerException()
            }

            2 -> {
                // This branch, 3, and 5 through 11 each hand their three cast arguments, possibly
                // null, unchanged to one static method of a library class; what happens next is
                // decided there.
                val b1rSDK = arg1 as AFb1rSDK?
                val context = arg0 as Context?
                val intent = arg2 as Intent?

                AFb1rSDK.d(b1rSDK, context, intent)
            }

            3 -> {
                val i1cSDK = arg1 as AFi1cSDK?
                val type = arg0 as AFi1lSDK?
                val runnable = arg2 as Runnable?

                AFi1cSDK.c(i1cSDK, type, runnable)
            }

            4 -> {
                val applicationId = arg1 as String
                val context = arg0 as Context
                val gateKeepersKey = arg2 as String

                // A non-empty result is passed to g_2.d with the application id and written as a
                // string under gateKeepersKey into the APP_GATEKEEPERS shared preferences, using
                // apply, which updates memory at once and writes to disk later. The current time
                // then goes into g_2.e. The two calls after the if run whether or not anything was
                // stored.
                val gateKeepers = g_2.a()
                if (gateKeepers.length() != 0) {
                    g_2.d(applicationId, gateKeepers)
                    context.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", 0).edit()
                        .putString(gateKeepersKey, gateKeepers.toString()).apply()
                    g_2.e = System.currentTimeMillis()
                }
                g_2.e()
                g_2.b.set(false)
            }

            5 -> {
                val controller = arg1 as a_2?
                val param = arg0 as e_2?
                val status = arg2 as InMobiAdRequestStatus?

                e_2.v(controller, param, status)
            }

            6 -> {
                val a9 = arg1 as a9_2?
                val p2s = arg0 as i9_2?
                val itemLoader = arg2 as ViewGroup?

                a9_2.a(a9, p2s, itemLoader)
            }

            7 -> {
                val k6 = arg1 as k6?
                val adUnit = arg0 as ub_2?
                val interactionClient = arg2 as Context?

                com.inmobi.media.k6.a(k6, adUnit, interactionClient)
            }

            8 -> {
                val r = arg1 as k2_2?
                val callback = arg0 as m2_2.b_2?
                val looperCheck = arg2 as Handler?

                m2_2.b_2.a(r, callback, looperCheck)
            }

            9 -> {
                val rbImpl = arg1 as rb_2?
                val callback = arg0 as i7_2?
                val root = arg2 as JSONObject?

                rb_2.a(rbImpl, callback, root)
            }

            10 -> {
                val loader = arg1 as DefaultAdLoader?
                val placement = arg0 as Placement?
                val log = arg2 as Response<*>?

                `DefaultAdLoader$fetchAdMetadata$1`.a(loader, placement, log)
            }

            11 -> {
                val reason = arg1 as AssetDownloadListener.DownloadError?
                val downloadState = arg0 as DownloadRequest?
                val context = arg2 as File?

                `MraidJsLoader$downloadJs$1$2`.a(reason, downloadState, context)
            }

            else -> {
                // Any selector not matched above, negative ones included, ends here and passes
                // param's owner and the throwable to callback.onError.
                val param = arg1 as ErrorCallbackState
                val callback = arg0 as ErrorCallback
                val cause = arg2 as Throwable

                callback.onError(param.owner, cause)
            }
        }
    }
}

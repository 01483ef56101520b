/*
 * Groups static string and null-check helpers with an object that acts both as a Play services
 * SuccessContinuation and as an x7_2. then passes the fetch result to FirebaseRemoteConfig.a and
 * returns its Task, while a forwards the code and message to lp.a.
 */
package com.anythink.core.c.b

import com.anythink.core.common.c.s_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.inmobi.media.l5
import com.kwai.network.animation.lp
import com.kwai.network.animation.x7_2
import com.kwai.network.library.crash.model.message.ExceptionMessage
import kotlin.jvm.internal.Intrinsics

class g_2 : SuccessContinuation<Any?, Any?>, x7_2 {

    companion object {
        @JvmStatic
        fun c(prefix: String, middle: String?, suffix: String?): String {
            return StringBuilder(prefix).append(middle).append(suffix).toString()
        }

        @JvmStatic
        fun b(): com.anythink.core.d.b_2? {
            return com.anythink.core.d.b_2.a(s_2.a().f())
        }

        @JvmStatic
        fun d(builder: StringBuilder, number: Int, text: String?, buffer: StringBuffer, nextPrefix: String): StringBuilder {
            builder.append(number)
            builder.append(text)
            buffer.append(builder.toString())
            return StringBuilder(nextPrefix)
        }

        @JvmStatic
        fun e(
            value: String?,
            expression: String?,
            controller: com.inmobi.ads.controllers.a_2?,
            suffix: String?,
            target: l5,
            key: String?
        ) {
            // Throws NullPointerException naming expression when value is null, so target is never
            // reached in that case.
            Intrinsics.checkNotNullExpressionValue(value, expression)
            target.c(key, Intrinsics.i(controller, suffix))
        }
    }

    override fun a(code: Int, message: ExceptionMessage?) {
        lp.a(code, message)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(response: Any?): Task<Any?> {
        // A null response passes the cast, but any value that is not a FetchResponse throws
        // ClassCastException here.
        return FirebaseRemoteConfig.a(response as ConfigFetchHandler.FetchResponse?) as Task<Any?>
    }
}

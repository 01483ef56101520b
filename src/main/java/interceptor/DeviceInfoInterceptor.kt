/*
 * Adds signing and device headers to each outgoing OkHttp request. For one decoded method,
 * intercept first gives a request with no usable body a replacement body. It then builds a
 * timestamp, a ten-character random nonce and the device JSON, and passes them to PSARLCAT.BE.
 * Finally it attaches six headers and proceeds. getDeviceInfoJson gathers the system locale, build
 * fields, the IdentifierProvider identifier, the time zone offset and the package name into one
 * JSON string. supportedLocales decides whether the language value keeps its country part.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import android.content.res.Resources
import android.os.Build
import time.Clock
import com.psarlcat.PSARLCAT
import app.core.AppContext
import strings.StringDecoder
import identity.IdentifierProvider
import java.util.TimeZone
import kotlin.random.Random
import app.locale.LocaleManager
import org.json.JSONObject
import app.context.CurrentUserId

class DeviceInfoInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()
        val method = chain.request().method

        // Only requests whose method equals this decoded string are checked. A body counts as
        // missing when it is null, or when it has no positive length and no content type. In that
        // case a body made from decoded content and media type replaces it.
        if (method == StringDecoder.decode("", "")) {
            val body = chain.request().body
            if (body == null || (body.contentLength() <= 0L && body.contentType() == null)) {
                newRequest.post(
                    StringDecoder.decode("", "").toRequestBody(
                        StringDecoder.decode("", "").toMediaTypeOrNull()
                    )
                )
            }
        }

        // 添加请求头
        // 生成 nonce 和 signature
        val timestamp = Clock.currentTime().toString()
        val nonce = getCharPool()   // 生成随机数
        // The JSON passed for signing comes from a separate getDeviceInfoJson call from the one
        // sent in the header below, so each call reads the locale, identifier and settings anew.
        val sign = PSARLCAT.BE(
            AppContext.getAppContext(),
            getDeviceInfoJson(), nonce, timestamp
        )
        newRequest.addHeader(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        newRequest.addHeader(StringDecoder.decode("", ""), getDeviceInfoJson())
        newRequest.addHeader(StringDecoder.decode("", ""), timestamp)
        newRequest.addHeader(StringDecoder.decode("", ""), nonce)
        newRequest.addHeader(StringDecoder.decode("", ""), sign.b)
        // The token is sent as stored, which can be an empty string after ResponseCodeInterceptor
        // clears it.
        newRequest.addHeader(StringDecoder.decode("", ""), CurrentUserId.token)
        return chain.proceed(newRequest.build())
    }

    companion object {
        /**
         * Six decoded lang_country tags. getDeviceInfoJson sends the full tag only when it appears
         * in this list.
         */
        val supportedLocales: List<String> = listOf(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )

        /**
         * 生成 10 位 0-9A-Za-z 随机字符串
         */
        private fun getCharPool(): String {
            // charPool holds 62 characters, with digits first. Each of the ten positions is drawn
            // on its own, so repeated characters are possible.
            val letters = ('A'..'Z') + ('a'..'z')
            val charPool = ('0'..'9') + letters
            return (1..10)
                .map { charPool.random(Random) }
                .joinToString("")
        }

        /** 生成 API 请求所需的 header 信息
         * @return JSON 字符串
         */
        fun getDeviceInfoJson(): String {
            val devInfos = JSONObject()
            val configuration = Resources.getSystem().configuration
            // Only the first system locale is used, not an app-level override.
            // Configuration.locales needs API 24 or later.
            val locale = configuration.locales.get(0)
            try {
                var identifier = IdentifierProvider.instance.getIdentifier()
                // A null identifier becomes an empty string, and that same value is stored under
                // both keys that use it.
                if (identifier == null) {
                    identifier = ""
                }
                devInfos.put(
                    StringDecoder.decode(
                        "", ""
                    ), identifier
                )
                devInfos.put(
                    StringDecoder.decode(
                        "", ""
                    ), 1
                )
                devInfos.put(
                    StringDecoder.decode(
                        "", ""
                    ),
                    Build.BRAND + " " + Build.MODEL
                )
                devInfos.put(
                    StringDecoder.decode(
                        "", ""
                    ),
                    LocaleManager.resolveAppLanguage()
                )
                // example locale.language: en
                // example locale.country: US
                // format lang_country: en_US
                var lang = locale.language + "_" + locale.country
                // Example: with locale fr and country CA, fr_CA is sent if listed, otherwise fr.
                // An empty country gives "en_", which is never listed, so only "en" is sent.
                val unsupported = !supportedLocales.contains(lang)
                if (unsupported) {
                    // fall back to the language alone
                    lang = locale.language
                }
                devInfos.put(
                    StringDecoder.decode(
                        "", ""
                    ),
                    lang
                )
                devInfos.put(
                    StringDecoder.decode(
                        "",
                        ""
                    ), StringDecoder.decode("", "")
                )
                devInfos.put(
                    StringDecoder.decode(
                        "", ""
                    ),
                    Build.VERSION.RELEASE
                )
                devInfos.put(
                    StringDecoder.decode(
                        "", ""
                    ),
                    StringDecoder.decode("", "")
                )
                devInfos.put(
                    StringDecoder.decode(
                        "", ""
                    ), ""
                )
                // rawOffset is in milliseconds and ignores daylight saving. Dividing by 60000 and
                // then 60 truncates toward zero. For example, 19800000 gives 330 and then 5, and
                // -12600000 gives -210 and then -3.
                devInfos.put(
                    StringDecoder.decode(
                        "",
                        ""
                    ), (TimeZone.getDefault().rawOffset / 60000 / 60).toString()
                )
                devInfos.put(
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    AppContext.getAppContext().getPackageName()
                )
                devInfos.put(
                    StringDecoder.decode(
                        "", ""
                    ), identifier
                )
            } catch (e: Throwable) {
                // Any failure while filling the object is rethrown unchanged, so it leaves
                // intercept and fails the request.
                throw e
            }
            return devInfos.toString()
        }
    }
}

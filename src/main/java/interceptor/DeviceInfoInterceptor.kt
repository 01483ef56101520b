package interceptor

import ae.d0_2
import ae.h0_2
import ae.i0_2
import ae.y_2
import ae.z_2
import android.content.res.Resources
import android.os.Build
import clock.Clock
import com.psarlcat.PSARLCAT
import app.core.AppContext
import strings.StringDecoder
import fe.g_2
import identity.IdentifierProvider
import java.util.TimeZone
import kotlin.random.Random
import app.locale.LocaleManager
import org.json.JSONObject
import app.context.CurrentUserId

class DeviceInfoInterceptor : y_2 {

    override fun intercept(chain: y_2.a_2): i0_2 {
        val myChain = chain as g_2
        val newRequest = d0_2.a_2(myChain.e)
        val method = myChain.e.b

        if (method == StringDecoder.decode("", "")) {
            val body = myChain.e.d
            if (body == null || (body.contentLength() <= 0L && body.contentType() == null)) {
                newRequest.f(
                    h0_2.a_2.a(
                        StringDecoder.decode("", ""),
                        z_2.a_2.b(StringDecoder.decode("", ""))
                    )
                )
            }
        }

        // 添加请求头
        // 生成 nonce 和 signature
        val timestamp = Clock.currentTime().toString()
        val nonce = getCharPool()   // 生成随机数
        val sign = PSARLCAT.BE(
            AppContext.getAppContext(),
            getDeviceInfoJson(), nonce, timestamp
        )
        newRequest.a(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        newRequest.a(StringDecoder.decode("", ""), getDeviceInfoJson())
        newRequest.a(StringDecoder.decode("", ""), timestamp)
        newRequest.a(StringDecoder.decode("", ""), nonce)
        newRequest.a(StringDecoder.decode("", ""), sign.b)
        newRequest.a(StringDecoder.decode("", ""), CurrentUserId.token)
        return chain.a(newRequest.b())
    }

    companion object {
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
            val locale = configuration.locales.get(0)
            try {
                var identifier = IdentifierProvider.instance.getIdentifier()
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
                throw e
            }
            return devInfos.toString()
        }
    }
}

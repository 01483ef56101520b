/*
 * Gathers device, app, user and screen data into one JSON string, draws a timestamp and a
 * 10-character random nonce, and signs the three with the app key, all once in the constructor.
 * intercept then passes base, timestamp, nonce, sign and, when not empty, the bundle id as named
 * values to a builder made from the chain's request, and returns the chain's result for what that
 * builder produces. Because the values are computed once per instance, every request through one
 * instance carries the same timestamp, nonce and sign.
 */
package ads

import android.content.res.Resources
import android.text.TextUtils
import ae.d0_2
import ae.i0_2
import ae.y_2
import fe.g_2
import app.media.MediaUtils
import java.util.Random
import java.util.TreeMap

class SignInterceptor : y_2 {
    /**
     * Milliseconds at construction. It is part of both the signed text and the values sent.
     */
    var timestamp: Long = 0L
    var bundleId: String? = ""
    /**
     * Any exception in the constructor leaves this field and the fields not yet reached at their
     * empty defaults. Requests are then sent with empty values.
     */
    var baseParams: String
    var nonce: String
    var sign: String

    init {
        this.baseParams = ""
        this.nonce = ""
        this.sign = ""
        this.bundleId = GlobalState.appName
        val bundle = this.bundleId

        try {
            val context = MediaUtils.getContext()
            val params = org.json.JSONObject()
            params.put("xshh", 2)
            params.put("uo26", bundle)
            params.put("tz8t", android.os.Build.BRAND.lowercase(java.util.Locale.ENGLISH))
            params.put("ldpe", android.os.Build.MODEL)
            params.put("ue1z", android.os.Build.VERSION.SDK_INT.toString())
            params.put("ue1z", android.os.Build.VERSION.SDK_INT)
            params.put("qzh2", android.os.Build.VERSION.RELEASE)
            val configuration = Resources.getSystem().configuration
            val locales = configuration.locales
            val defaultLocale = locales.get(0)
            val localeList = configuration.locales
            // The language of the first system locale is sent.
            val languageLocale = if (localeList.size() > 0) localeList.get(0) else defaultLocale
            params.put("jk4v", languageLocale.language)
            params.put("vjh0", DeviceInfo.deviceId(context))
            // Version code and name are read from the package manager only while the cached code
            // is still 0. A failure there is ignored, so the code may be sent as 0.
            if (DeviceInfo.versionCode == 0 && context != null) {
                try {
                    val packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    if (DeviceInfo.versionCode == 0) {
                        val resolvedVersionCode = packageInfo.versionCode
                        if (resolvedVersionCode != 0) {
                            DeviceInfo.versionCode = resolvedVersionCode
                        }
                    }

                    if (TextUtils.isEmpty(DeviceInfo.versionName) && !TextUtils.isEmpty(packageInfo.versionName)) {
                        DeviceInfo.versionName = packageInfo.versionName
                    }
                } catch (error: Throwable) {
                }
            }
            params.put("nxak", DeviceInfo.versionCode)
            var packageName: String
            if (context != null) {
                packageName = context.getPackageName() ?: ""
            } else {
                packageName = ""
            }
            params.put("x4wt", packageName)
            params.put("f1pg", DeviceInfo.networkType(context))
            params.put("k16v", GlobalState.userId)
            params.put("fciw", GlobalState.channel)
            params.put("l22r", "1.8.8.5")
            params.put("mity", 101080805)
            params.put("fpch", 1)
            // Screen size is cached in DeviceInfo. It is taken from the system display metrics
            // only when the cached value is not yet positive.
            if (DeviceInfo.screenWidth <= 0) {
                DeviceInfo.screenWidth = Resources.getSystem().displayMetrics.widthPixels
            }

            params.put("screen_width", DeviceInfo.screenWidth)
            if (DeviceInfo.screenHeight <= 0) {
                DeviceInfo.screenHeight = Resources.getSystem().displayMetrics.heightPixels
            }

            params.put("screen_height", DeviceInfo.screenHeight)
            this.baseParams = params.toString()
            val encodedParams = this.baseParams
            this.timestamp = System.currentTimeMillis()
            val random = Random()
            val builder = StringBuilder()

            // 0..9 is inclusive, giving 10 characters, each picked at random from the 62 letters
            // and digits.
            for (index in 0..9) {
                builder.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".get(random.nextInt("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".length)))
            }

            this.nonce = builder.toString()
            val requestNonce = this.nonce
            // Sorted by key for a stable signature
            val signingFields = TreeMap<String, Any?>()
            signingFields.put("base", encodedParams)
            signingFields.put("nonce", requestNonce)
            signingFields.put("timestamp", this.timestamp)
            val payloadBuilder = StringBuilder()
            for (entry in signingFields.entries) {
                val fieldKey = entry.key
                val fieldValue = entry.value
                if (!TextUtils.isEmpty(fieldKey) && fieldKey == "content") {
                    continue
                } else {
                    payloadBuilder.append(fieldKey)
                        .append("=")
                        .append(fieldValue)
                        .append("&")
                }
            }

            // The signed text reads "base=<json>&nonce=<nonce>&timestamp=<ms>&key=<appKey>", in
            // TreeMap order. It is hashed with MD5 and uppercased. A null hash gives an empty
            // sign.
            payloadBuilder.append("key").append("=").append(GlobalState.appKey)
            val payload = payloadBuilder.toString()
            val rawSign = DeviceInfo.md5(payload)
            val upperSign = if (rawSign != null) rawSign.uppercase(java.util.Locale.ENGLISH) else ""
            this.sign = upperSign
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    override fun intercept(chain: y_2.a_2): i0_2 {
        // The cast requires the chain to be a g_2. Any other chain throws ClassCastException.
        val realChain = chain as g_2
        val requestBuilder = d0_2.a_2(realChain.e)
        requestBuilder.a("base", this.baseParams)
        requestBuilder.a("timestamp", this.timestamp.toString())
        requestBuilder.a("nonce", this.nonce)
        requestBuilder.a("sign", this.sign)
        val requestBundleId = bundleId
        // A null or empty bundle id is left off the request.
        if (!TextUtils.isEmpty(requestBundleId)) {
            requestBuilder.a("x-request-bundle", requestBundleId)
        }
        return realChain.a(requestBuilder.b())
    }
}

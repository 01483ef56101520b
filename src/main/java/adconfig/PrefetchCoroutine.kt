package adconfig

import app.prefs.AppSettings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import strings.StringDecoder

/**
 * Started with the app: fetches the ad config from [endpoint] and stores it where the next start
 * reads it (MyApplication parses the stored JSON). A failed fetch keeps the stored config.
 */
class PrefetchCoroutine(
    private val endpoint: String,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val json = withContext(Dispatchers.IO) {
            try {
                OkHttpClient().newCall(Request.Builder().url(endpoint).build()).execute().use { response ->
                    if (response.isSuccessful) response.body?.string() else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        if (!json.isNullOrEmpty()) {
            AppSettings.store.put(json, StringDecoder.decode("", ""))
        }
    }
}

/*
 * Fires one-shot GET requests through a single lazily built OkHttp client that has its own
 * dispatcher, ignoring the outcome.
 */
package ads

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 轻量 URL Ping 工具：
 * - 采用单例共享的 HTTP 客户端
 * - 使用独立的 Dispatcher，超时参数为 10 秒与 25 秒
 */
object UrlPinger {
    val httpClient: okhttp3.OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        okhttp3.OkHttpClient.Builder().apply {
            dispatcher(okhttp3.Dispatcher())
            connectTimeout(10L, TimeUnit.SECONDS)
            readTimeout(25L, TimeUnit.SECONDS)
            writeTimeout(25L, TimeUnit.SECONDS)
        }.build()
    }

    /**
     * 发起一次异步 GET 请求（空 URL 自动跳过），响应体直接关闭，失败忽略。
     */
    fun ping(url: String?) {
        if (url.isNullOrEmpty()) return
        val req = okhttp3.Request.Builder().apply {
            url(url)
            method("GET", null)
        }.build()
        httpClient.newCall(req).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // Closing the body releases the connection back to the client; nothing from the
                // response is read.
                response.body?.close()
            }
        })
    }
}

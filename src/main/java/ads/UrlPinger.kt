package ads

import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 轻量 URL Ping 工具：
 * - 采用单例共享的 HTTP 客户端
 * - 使用独立的 Dispatcher，超时参数为 10 秒与 25 秒
 */
object UrlPinger {
    /**
     * A single client is built lazily under a lock and shared by every ping.
     */
    val httpClient: ae.b0_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ae.b0_2.a_2().apply {
            a = ae.p_2()
            b(10L, TimeUnit.SECONDS)
            c(25L, TimeUnit.SECONDS)
            v = be.c_2.b(25L, TimeUnit.SECONDS)
        }.let { ae.b0_2(it) }
    }

    /**
     * 发起一次异步 GET 请求（空 URL 自动跳过），响应体直接关闭，失败忽略。
     */
    fun ping(url: String?) {
        // A null or empty URL sends nothing.
        if (url.isNullOrEmpty()) return
        val req = ae.d0_2.a_2().apply {
            i(url)
            e("GET", null)
        }.b()
        httpClient.a(req).f(object : ae.g_2 {
            override fun onFailure(call: ae.f_2, e: IOException) {
            }

            override fun onResponse(call: ae.f_2, response: ae.i0_2) {
                // The body is closed unread. Status codes and failures are ignored.
                response.z?.close()
            }
        })
    }
}

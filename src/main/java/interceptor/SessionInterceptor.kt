/*
 * Makes sure requests carry a session token. When no token is stored and the URL lacks a decoded
 * marker, one thread calls refreshSession under a lock while concurrent callers wait for it. The
 * token is then set as a header before the request proceeds. refreshSession calls initAccount
 * synchronously. When the reply has code 0 and data, it stores the user id, the token and the
 * config.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import api.ApiClient
import strings.StringDecoder
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import app.prefs.AppSettings
import app.context.CurrentUserId

class SessionInterceptor : Interceptor {
    // 用于刷新的锁，避免并发刷新

    val lock = ReentrantLock()

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // 地址匹配或已有令牌时直接放行
        if (request.url.toString().contains(
                StringDecoder.decode(
                    "",
                    ""
                ),
                false
            ) || CurrentUserId.token.length > 0
        ) {
            return chain.proceed(request)
        }
        // 尝试获取锁，避免多个请求同时触发刷新
        if (lock.tryLock()) {
            try {
                // 执行同步刷新操作
                try {
                    refreshSession()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } finally {
                lock.unlock()
            }
        } else {
            // 如果其他请求正在刷新，等待刷新完成
            lock.lock()
            lock.unlock()
        }

        // 刷新后更新请求头
        if (CurrentUserId.token.length > 0) {
            val builder = request.newBuilder()
            builder.header(StringDecoder.decode("", ""), CurrentUserId.token)
            request = builder.build()
        }
        return chain.proceed(request)
    }


    companion object {
        @Throws(IOException::class)
        fun refreshSession() {
            val apiService = ApiClient.apiService
            val info = apiService.initAccount().execute().body()
            if (info != null) {
                if (info.code == 0 && info.data != null) {
                    CurrentUserId.userId = info.data.userId
                    CurrentUserId.token = info.data.token
                    AppSettings.setConfig(info.data)
                }
            }
        }
    }
}

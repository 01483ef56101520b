package interceptor

import ae.d0_2
import ae.i0_2
import ae.y_2
import api.ApiClient
import strings.StringDecoder
import fe.g_2
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.text.r_2
import app.prefs.AppSettings
import app.context.CurrentUserId

class SessionInterceptor : y_2 {
    // 用于刷新的锁，避免并发刷新

    val lock = ReentrantLock()

    override fun intercept(chain: y_2.a_2): i0_2 {
        val myChain = chain as g_2
        var request = myChain.e
        // 地址匹配或已有令牌时直接放行
        if (r_2.r(
                request.a.i,
                StringDecoder.decode(
                    "",
                    ""
                ),
                false
            ) || CurrentUserId.token.length > 0
        ) {
            return chain.a(request)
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
            val builder = d0_2.a_2(request)
            builder.c(StringDecoder.decode("", ""), CurrentUserId.token)
            request = builder.b()
        }
        return chain.a(request)
    }


    companion object {
        @Throws(IOException::class)
        fun refreshSession() {
            val apiService = ApiClient.apiService
            val info = apiService.initAccount().execute().b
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

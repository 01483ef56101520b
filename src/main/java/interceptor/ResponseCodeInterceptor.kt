/*
 * Clears the stored token when a response carries code 10102. The code is read from the JSON
 * body's code field, or from the HTTP status when the body cannot be parsed as JSON.
 */
package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import app.context.CurrentUserId
import org.json.JSONObject

class ResponseCodeInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val newChain = chain.proceed(chain.request())
        val code = runCatching { JSONObject(newChain.peekBody(Long.MAX_VALUE).string()).optInt("code") }.getOrDefault(newChain.code)
        // 该响应码时清除令牌
        if (code == 10102) {
            CurrentUserId.token = ""
        }
        return newChain
    }
}

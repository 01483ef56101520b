package interceptor

import ae.i0_2
import ae.y_2
import fe.g_2
import app.context.CurrentUserId

class ResponseCodeInterceptor : y_2 {

    override fun intercept(chain: y_2.a_2): i0_2 {
        val myChain = chain as g_2
        val newChain = myChain.a(myChain.e)
        val code = newChain.w
        // 该响应码时清除令牌
        if (code == 10102) {
            CurrentUserId.token = ""
        }
        return newChain
    }
}

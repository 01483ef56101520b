package app.context

import app.prefs.AppSettings

/**
 * The signed-in account: its user id and the session token (SessionInterceptor sets both from
 * /account/init, ResponseCodeInterceptor clears the token). They start from the stored account.
 */
object CurrentUserId {
    @JvmField @Volatile var userId: Long? = AppSettings.config?.userId?.takeIf { it != 0L }
    @JvmField @Volatile var token: String = AppSettings.config?.token ?: ""

    val id: Long? get() = userId
    @JvmStatic val value: Long? get() = userId

    @JvmStatic
    fun current(): Long? = userId
}

package app.core

import android.content.Context
import com.syrevel.family.MyApplication

object AppContext {
    @get:JvmName("appContextValue")
    val appContext: Context by lazy { MyApplication.application!!.applicationContext }

    @JvmStatic
    fun getAppContext(): Context = appContext

    @JvmStatic
    fun get(): Context = appContext
}

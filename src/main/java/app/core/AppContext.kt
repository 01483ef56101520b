package app.core

import android.content.Context
import com.syrevel.family.MyApplication

object AppContext {
    val appContext: Context by lazy { MyApplication.application.applicationContext }
}

package appcontext

import android.app.Application
import android.content.Context

/** The application as MyApplication hands it to the ad cache. */
object AppContextHolder {
    @JvmField var application: Application? = null

    @JvmStatic
    fun context(): Context? = application?.applicationContext
}

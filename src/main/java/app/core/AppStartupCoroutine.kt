package app.core

import app.analytics.Analytics
import app.context.IntentUtils
import app.prefs.AppSettings
import com.syrevel.family.MyApplication
import strings.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun runAppStartup(application: MyApplication) {
    // Runs only once, guarded by the stored flag
    if (!AppSettings.paused) {
        if (IntentUtils.isPackageInstalled(AppContext.appContext, StringDecoder.decode("", ""))) {
            Analytics.logFirebaseEvent(StringDecoder.decode("", ""))
            Analytics.logAppsFlyerEvent(StringDecoder.decode("", ""))
        }
        AppSettings.paused = true
        AppSettings.store.saveBoolean(true, StringDecoder.decode("", ""))
    }

    delay(3000L)

    withContext(Dispatchers.Main) {
        scheduleWork(application)
    }


}

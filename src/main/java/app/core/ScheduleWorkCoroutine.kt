package app.core

import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.syrevel.family.MyApplication
import com.syrevel.family.common.work.ServiceStarter
import strings.StringDecoder
import java.util.Collections
import java.util.concurrent.TimeUnit

fun scheduleWork(application: MyApplication) {
    ServiceStarter.application = application
    ServiceStarter.startService2(StringDecoder.decode("", ""))

    val workManager = WorkManager.getInstance(AppContext.appContext)
    workManager.cancelAllWorkByTag(StringDecoder.decode("", ""))

    val builder = PeriodicWorkRequestBuilder<ReportWorker>(15, TimeUnit.MINUTES)
    builder.addTag(StringDecoder.decode("", ""))
    val request0 = builder.build()

    WorkManager.getInstance(AppContext.appContext).enqueue(
        Collections.singletonList(request0),
    )
}

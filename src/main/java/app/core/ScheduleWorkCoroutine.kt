package app.core

import androidx.work.n_2
import com.syrevel.family.MyApplication
import com.syrevel.family.common.work.ServiceStarter
import strings.StringDecoder
import s3.k_2
import java.util.Collections
import java.util.concurrent.TimeUnit

fun scheduleWork(application: MyApplication) {
    ServiceStarter.application = application
    ServiceStarter.startService2(StringDecoder.decode("", ""))

    val workManager = k_2.b(AppContext.appContext)
    val tagTask = b4.b_2(workManager, StringDecoder.decode("", ""))
    (workManager.d as d4.b_2).a(tagTask)

    val builder = n_2.a_2(TimeUnit.MINUTES)
    builder.c.add(StringDecoder.decode("", ""))
    val request0 = builder.a() as n_2

    k_2.b(AppContext.appContext).a(
        Collections.singletonList(request0),
    )
}

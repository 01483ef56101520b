/*
 * Builds handlers whose messages skip vsync barriers, choosing the API by platform level.
 */
package app.view

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerCompat {

    // Choreographer or null
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching swallows any reflection failure, so initializing this object does not throw
        // from here.
        val dispatcher: BaseHandlerWrapper? =
            runCatching { HandlerWrapper(createHandler(Looper.getMainLooper())) }.getOrNull()
    }

    fun createHandler(looper: Looper): Handler {
        // API 28 and up offer Handler.createAsync. Older levels use the constructor whose boolean
        // makes the handler async, and fall back to a plain handler if that constructor is absent.
        return if (Build.VERSION.SDK_INT >= 28) {
            val m = Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
            m.invoke(null, looper) as Handler
        } else {
            val ctor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            ctor.newInstance(looper, null, true)
        }
    }
}

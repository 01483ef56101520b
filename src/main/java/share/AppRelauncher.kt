/*
 * Stores a redirect to another installed package and enforces it by ending this process.
 * redirectIfNeeded reads prefs and, when another launchable package is recorded, calls
 * notifyAndKill, which sets the relaunch flag, tells relaunchListener and kills the process. On a
 * later start, relaunchActivity sees that flag, starts the stored target and kills the process
 * again. prefs must be assigned first, because while it is null every check reads as false.
 */
package share

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import strings.StringDecoder
import com.google.android.gms.tasks.Tasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import m5.StringCallable
import app.prefs.KeyValueStore
import java.util.concurrent.Executor

/**
 * 应用自动重启工具
 */
object AppRelauncher {
    /**
     * Ignores broadcasts that have no data URI or a different action, and hands the package name
     * to a background task.
     */
    class PackageChangeReceiver : BroadcastReceiver() {
        companion object {
            const val DEFAULT_FLAGS = 0
        }

        override fun onReceive(context: Context, intent: Intent) {
            val data: Uri = intent.data ?: return

            if (intent.action != StringDecoder.decode("", "")) return

            // The part of the data URI after its scheme is taken as the package name; a missing or
            // empty value stops here.
            val packageName = data.schemeSpecificPart
            if (packageName.isNullOrEmpty()) return

            // 提交到后台执行器处理，提交失败时以异常结束任务
            val callable = StringCallable(packageName, 4)
            val executor: Executor = Dispatchers.IO.asExecutor()
            // The Task returned by Tasks.call is not kept, so its result or failure is never
            // observed here.
            Tasks.call(executor, callable)
        }
    }

    interface RelaunchListener {
        fun onPackageRedirect(pkg: String)
    }

    @JvmField
    var relaunchListener: RelaunchListener? = null

    @JvmField
    var relaunchPending = false

    @JvmField
    var prefs: KeyValueStore? = null

    @JvmField
    var packageChangeReceiver: PackageChangeReceiver? = null

    @JvmField
    val relaunchFlagKey = StringDecoder.decode("", "")

    @JvmField
    val packageNameKey = StringDecoder.decode("", "")

    @JvmField
    val activityClassKey = StringDecoder.decode("", "")

    @JvmField
    val pendingKey = StringDecoder.decode("", "")

    /**
     * 检查重定向
     */
    @JvmStatic
    fun redirectIfNeeded(context: Context): Boolean {
        // If the flag is already set, this returns true without checking the package again.
        return if (prefs?.getBoolean(relaunchFlagKey, false) == true) {
            true
        } else {
            val pkg = prefs?.getString(packageNameKey, "")
            // Redirects only when the stored package is non-empty, differs from this app and has a
            // launch intent. For example, with a null prefs, pkg is null and the method returns
            // false.
            if (!TextUtils.isEmpty(pkg) && pkg != context.packageName && context.packageManager.getLaunchIntentForPackage(
                    pkg!!
                ) != null
            ) {
                notifyAndKill(pkg)
                true
            } else false
        }
    }

    /**
     * 执行重启Activity
     * @param activity 当前Activity实例
     */
    @JvmStatic
    fun relaunchActivity(activity: Activity): Boolean {
        // Runs only when the flag key is non-empty and the flag is stored as true; otherwise it
        // returns false and does nothing else.
        if (relaunchFlagKey.isNotEmpty() && prefs?.getBoolean(relaunchFlagKey, false) == true) {
            try {
                val pkg = prefs?.getString(packageNameKey, "") ?: ""
                val cls = prefs?.getString(activityClassKey, "") ?: ""
                // An empty stored class falls back to the package's launch intent; otherwise the
                // intent names that class inside the stored package.
                val launchIntent = if (TextUtils.isEmpty(cls)) {
                    // 启动包名主Activity
                    activity.packageManager.getLaunchIntentForPackage(pkg)
                } else {
                    // 启动指定Activity
                    Intent(StringDecoder.decode("", "")).apply {
                        setComponent(ComponentName(pkg, cls))
                    }
                }

                // NEW_TASK lets the target start outside this activity's task, and CLEAR_TOP
                // removes activities above it if it is already running.
                launchIntent?.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                )
                activity.startActivity(launchIntent)
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                // 关闭当前Activity
                activity.finish()
                // 清理相关进程
                android.os.Process.killProcess(android.os.Process.myPid())
                return true
            }
        }

        return false
    }

    @JvmStatic
    fun notifyAndKill(pkg: String) {
        // The flag is written before the kill so that the next start takes the redirect path.
        prefs?.put(true, relaunchFlagKey)
        relaunchListener?.onPackageRedirect(pkg)
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}

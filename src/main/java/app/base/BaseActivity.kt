/*
 * Base activity that wires locale, a settings broadcast receiver, a shared activity stack and view
 * binding around a fixed creation order. onCreate calls onPreCreate before super.onCreate,
 * registers the receiver, pushes onto activityStack, then builds and shows the binding. It then
 * runs initView and initData, runs onPostInit through a root-view post, and runs onIdle once the
 * main queue idles. finish and onDestroy remove the activity from the stack, and onDestroy also
 * unregisters the receiver.
 */
package app.base

import android.content.Context
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.analytics.Analytics
import app.context.activityStack
import app.locale.LocaleManager
import app.ui.ViewUtils
import com.syrevel.family.ui.SplashActivity
import config.SettingsHolder
import config.SettingsReceiver
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.Stack
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import strings.StringDecoder

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), CoroutineScope, SettingsHolder.Listener {
    lateinit var binding: T
    var receiver: SettingsReceiver? = null

    companion object {
        const val INITIAL_FLAGS = 0

        /**
         * 修改状态栏颜色
         */
        fun applyStatusBarColor(activity: FragmentActivity, color: Int) {
            // Clearing translucent status and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS are needed
            // for statusBarColor to take effect.
            val window = activity.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    final override fun finish() {
        super.finish()
        activityStack!!.remove(this)
    }

    /**
     * Coroutines launched from this scope run on the IO pool with no Job attached, so UI updates
     * must switch to the main dispatcher.
     */
    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    final override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleManager.applyAppLocale(newBase))
    }

    final override fun onConfigurationChanged(config: Configuration) {
        LocaleManager.applyAppLocale(this)
        super.onConfigurationChanged(config)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (isSplashScreen) {
            ViewUtils.setTransparentStatusBar(window)
        }

        onPreCreate()
        super.onCreate(savedInstanceState)

        // A shared mutable flag starting as true is handed to the receiver, along with this
        // activity as its SettingsHolder.Listener. onChanged below does nothing unless a subclass
        // overrides it.
        val isFirst = Ref.BooleanRef()
        isFirst.element = true
        val filter = IntentFilter()
        filter.addAction(SettingsHolder.TAG)
        val receiver = SettingsReceiver(isFirst, this)
        // API 34 及以上通过兼容方法注册
        if (Build.VERSION.SDK_INT >= 34) {
            // Apps targeting API 34 must declare exported state for runtime receivers, and
            // NOT_EXPORTED limits delivery to broadcasts from this app.
            ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter)
        }
        this.receiver = receiver
        if (activityStack == null) {
            activityStack = Stack()
        }
        activityStack!!.push(this)

        // 根据布局文件初始化 BINDING，并设置视图
        binding = createBinding()
        // binding must be assigned before initView and initData, which subclasses use to reach
        // views.
        setContentView(binding!!.getRoot())

        initView()
        initData()

        // Posting defers onPostInit until after onCreate returns and the root view is attached.
        binding!!.getRoot().post { onPostInit() }

        Looper.myQueue().addIdleHandler(ActivityIdleHandler(this))
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
    }

    override fun onDestroy() {
        super.onDestroy()

        activityStack!!.remove(this)
        receiver?.let { unregisterReceiver(it) }
    }

    /**
     * 为 true 时设置透明状态栏
     */
    open val isSplashScreen: Boolean
        get() = this is SplashActivity

    /**
     * 设置沉浸式粘性系统界面标志
     */
    fun hideSystemUi() {
        val decorView = window.decorView
        // The assignment replaces, rather than adds to, any system UI flags previously set on the
        // decor view.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun onChanged(value: Boolean) {
    }

    /**
     * 创建视图的视图绑定
     */
    abstract fun createBinding(): T

    /**
     * 初始化视图，建议在此初始化控件
     */
    abstract fun initView()

    /**
     * 初始化数据，建议在此初始化数据
     */
    abstract fun initData()

    /**
     * 主线程空闲时调用
     */
    open fun onIdle() {
    }

    /**
     * 在 super.onCreate 之前调用
     */
    open fun onPreCreate() {
    }

    /**
     * 在根视图 post 回调中调用
     */
    open fun onPostInit() {
    }
}

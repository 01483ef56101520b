/*
 * Collects view helpers: dp-to-pixel conversion, and an edge-to-edge window setup that hides bar
 * type 1 at once or when the decor view attaches. It also offers 500 ms click throttling with and
 * without exception catching, a divider drawable for RecyclerView decorations, and rounding to
 * five decimals. The extension forms hold the logic; the plain and short-named functions only
 * delegate to them, and @JvmName keeps their JVM signatures apart.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import com.locationshare.family.phone.R
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.internal.Ref
import statusbar.StatusBarUtils
import androidx.core.content.ContextCompat

object ViewUtils {

    @JvmStatic
    fun Context.dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 2.625 gives
        // 7.875 + 0.5 = 8.375, so 8 px.
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun Window.setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Lets content lay out behind the now transparent system bars.
        WindowCompat.setDecorFitsSystemWindows(this, false)
        statusBarColor = Color.TRANSPARENT
        navigationBarColor = Color.TRANSPARENT
        val decor = decorView
        // When attached, type 1 is hidden directly; otherwise StatusBarAttachListener performs the
        // same hide, with lightNavigationBar false so type 2 stays untouched.
        if (ViewCompat.isAttachedToWindow(decor)) {
            val controller = ViewCompat.getWindowInsetsController(decorView)
            if (controller != null) {
                controller.hide(1)
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // Applied once the decor view is attached
            decor.addOnAttachStateChangeListener(StatusBarAttachListener(decor, this, false))
        }
    }

    @JvmStatic
    fun ViewGroup.setGroupThrottledClick(action: (View) -> Unit) {
        // Each call gets a fresh LongRef, so groups set up separately throttle independently.
        val clickTimeRef = Ref.LongRef()
        val listener = UnguardedThrottledClickListener(clickTimeRef, 500L, action)
        setOnClickListener(listener)
    }

    @JvmStatic
    fun View.setViewThrottledClick(action: (View) -> Unit) {
        val clickTimeRef = Ref.LongRef()
        // Unlike the ViewGroup variant, this listener catches and prints exceptions thrown by the
        // action.
        val listener = ThrottledClickListener(clickTimeRef, 500L, action)
        setOnClickListener(listener)
    }

    @JvmStatic
    fun applyDivider(
        itemDecoration: DividerItemDecoration,
        activity: BaseActivity<*>,
    ) {
        // If the drawable cannot be loaded, the decoration keeps whatever drawable it already had.
        ContextCompat.getDrawable(activity, R.drawable.bg_divider)?.let {
            itemDecoration.setDrawable(it)
        }
    }

    // The helpers above in the forms their callers also use: plain calls on ViewUtils and the short names.
    @JvmName("dpToPxOf")
    fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

    /**
     * With one argument, this resolves to the Context extension, not the two-argument dpToPx.
     */
    fun Context.dp(dp: Int): Int = dpToPx(dp)

    fun View.throttledClick(action: (View) -> Unit) = setViewThrottledClick(action)

    @JvmName("setViewThrottledClickOf")
    fun setViewThrottledClick(view: View, action: (View) -> Unit) = view.setViewThrottledClick(action)

    @JvmName("setGroupThrottledClickOf")
    fun setGroupThrottledClick(group: ViewGroup, action: (View) -> Unit) = group.setGroupThrottledClick(action)

    @JvmName("setTransparentStatusBarOf")
    fun setTransparentStatusBar(window: Window) = window.setTransparentStatusBar()

    fun applyStatusBarColor(activity: FragmentActivity, color: Int) = StatusBarUtils.applyStatusBarColor(activity, color)

    @JvmStatic
    fun Double.roundToFiveDecimals(): Double {
        val bigDecimal = BigDecimal(this)
        // HALF_UP at scale 5 turns 1.2345678 into 1.23457. BigDecimal(this) uses the double's
        // exact binary value rather than its printed text, so a value that prints with a trailing
        // 5 can still round down.
        val roundedBigDecimal = bigDecimal.setScale(5, RoundingMode.HALF_UP)
        return roundedBigDecimal.toDouble()
    }

}

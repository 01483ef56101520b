package app.ui

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.n_2
import app.base.BaseActivity
import com.locationshare.family.phone.R
import g0.e0_2
import g0.t0_2
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.jvm.internal.Ref
import u.a_2

object ViewUtils {

    @JvmStatic
    fun Context.dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun Window.setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            com.anythink.expressad.activity.a_2.c(attributes)
        }
        t0_2.a(this, false)
        statusBarColor = Color.TRANSPARENT
        navigationBarColor = Color.TRANSPARENT
        val decor = decorView
        if (e0_2.g_2.b(decor)) {
            val controller = e0_2.g(decorView)
            if (controller != null) {
                controller.a(1)
                controller.a.d()
            }
        } else {
            // Applied once the decor view is attached
            decor.addOnAttachStateChangeListener(StatusBarAttachListener(decor, this, false))
        }
    }

    @JvmStatic
    fun ViewGroup.setGroupThrottledClick(action: (View) -> Unit) {
        val clickTimeRef = Ref.LongRef()
        val listener = UnguardedThrottledClickListener(clickTimeRef, 500L, action)
        setOnClickListener(listener)
    }

    @JvmStatic
    fun View.setViewThrottledClick(action: (View) -> Unit) {
        val clickTimeRef = Ref.LongRef()
        val listener = ThrottledClickListener(clickTimeRef, 500L, action)
        setOnClickListener(listener)
    }

    @JvmStatic
    fun applyDividerDrawable(
        itemDecoration: n_2,
        activity: BaseActivity,
    ) {
        a_2.getDrawable(activity, R.drawable.bg_divider)?.let {
            itemDecoration.a = it
        }
    }

    @JvmStatic
    fun Double.roundToFiveDecimals() {
        val bigDecimal = BigDecimal(this)
        val roundedBigDecimal = bigDecimal.setScale(5, RoundingMode.HALF_UP)
        roundedBigDecimal.toDouble()
    }

}

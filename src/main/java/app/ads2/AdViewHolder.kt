package app.ads2

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * An ad that a full-screen ad screen shows in its layout and releases when it closes.
 * [adShown] turns true once the ad is up; from then on the screen may be left.
 */
abstract class AdViewHolder {
    @JvmField
    var adShown = false

    abstract fun showIn(activity: AppCompatActivity, layout: FrameLayout)

    abstract fun destroy()
}

/*
 * When an activity other than the splash or sound screen comes up, this loads the open-scene ad
 * and, if it loads, starts SplashActivity with an extra.
 */
package ad

import android.app.Activity
import android.content.Intent
import com.syrevel.family.ui.SplashActivity
import com.syrevel.family.ui.me.SoundActivity
import strings.StringDecoder

/**
 * Coroutine body for `AdCenter.onGround`.
 */
internal suspend fun groundAd(activity: Activity) {
    if (activity is SplashActivity || activity is SoundActivity) return
    // A false result from this suspending load leaves the current screen unchanged.
    val loaded = AdCenter.loadOpenScene(AdCenter.openSceneAdKey)
    if (loaded) {
        val mScene = StringDecoder.decode("", "")
        val i = Intent(activity, SplashActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.putExtra(StringDecoder.decode("", ""), mScene)
        activity.startActivity(i)
    }
}

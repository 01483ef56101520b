package work

import android.app.Activity
import android.content.Intent
import com.syrevel.family.ui.SplashActivity
import strings.StringDecoder

/**
 * When the app comes back to the foreground on another screen, opens SplashActivity in its
 * "from outside" mode (the extra it compares; key and value are the same hidden strings): it shows the
 * open ad and then finishes back to that screen.
 */
object BackToForeGroundTask {
    suspend fun run(activity: Activity, foreground: Boolean) {
        if (!foreground || activity is SplashActivity) return
        val intent = Intent(activity, SplashActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        activity.startActivity(intent)
    }
}

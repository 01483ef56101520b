/*
 * Handles a tap on a friend row's history icon. It logs one of two decoded analytics event names,
 * picked by whether the adapter's ownerId equals a decoded value. It then starts
 * HistoryWayActivity with the friend's display name and userId as extras under decoded keys.
 */
package app.location

import android.content.Intent
import android.view.View
import app.analytics.Analytics
import app.model.MemberLocation
import strings.StringDecoder
import com.syrevel.family.ui.HistoryWayActivity

class HistoryWayClick(val adapter: FriendsAdapter, val friend: MemberLocation) : (View) -> Unit {
    override fun invoke(v: View) {
        val analyticEvent = if (adapter.ownerId == StringDecoder.decode("", "")) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        Analytics.logCustomEvent(analyticEvent)

        // Opens the friend's location history
        val context = adapter.context
        val userId = friend.userId
        val name = friend.displayName
        val intent = Intent(context, HistoryWayActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), name)
        intent.putExtra(StringDecoder.decode("", ""), userId)
        context.startActivity(intent)
    }
}

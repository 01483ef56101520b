/*
 * Builds a notification about weather alerts for the first sharing member whose location reports
 * any. buildNotification requires trackingAllowed and a non-empty batch, keeps only sharing
 * members and calls loadWeatherAlert. That method queries alerts member by member and stores each
 * member's latest alert key in AppSettings.idNames, so an alert that has not changed is not pushed
 * again. The member and alert pair it returns fills all three layouts through fillAlertViews. The
 * tap intent carries the member's userId and the alert list under EXTRA_ALERT_LIST.
 */
package app.notification.push

import strings.StringDecoder

import android.app.Notification
import android.view.View
import android.widget.RemoteViews
import api.CommonRequest
import app.model.MemberLocation
import app.model.WeatherAlert
import app.notification.NotificationBuilder
import app.notification.PendingIntentSpec
import app.notification.RemoteViewsBuilder
import app.prefs.AppSettings
import app.push.AppState
import app.context.AppContextProvider
import app.core.AppContext
import app.pushbase.BasePush
import app.pushbase.PushBatch
import com.locationshare.family.phone.R
import com.syrevel.family.ui.MainActivity

class WeatherAlertFriendPush : BasePush(AppState.J) {
    companion object {
        @JvmField val TAG: String = WeatherAlertFriendPush::class.java.simpleName

        /**
         * 通知拉起界面Activity的拉起参数，List<WeatherAlert>
         */
        val EXTRA_ALERT_LIST = StringDecoder.decode("", "")
    }

    /**
     * Hides the single-line title and shows the two-line title block, with the member's display
     * name on top and an alert summary below it.
     */
    private fun fillAlertViews(views: RemoteViews, data: Pair<MemberLocation, List<WeatherAlert>>) {
        views.setImageViewResource(R.id.iv_icon, R.drawable.weather_error)
        views.setViewVisibility(R.id.tv_title, View.GONE)
        views.setViewVisibility(R.id.ll_title, View.VISIBLE)
        views.setTextViewText(R.id.tv_title1, data.first.displayName)
        val ctx = AppContextProvider.getAppContext() ?: AppContext.getAppContext()
        data.second.let { list ->
            val content = if (list.size == 1) {
                list.firstOrNull()?.headlineText
            } else {
                ctx.getString(R.string.pt999_alert_more, "${list.size}")
            }
            views.setTextViewText(R.id.tv_sub_title, content)
        }
    }

    override suspend fun buildNotification(
        userInvoke: Boolean,
        batch: PushBatch
    ): Notification? {
        StringDecoder.decode("", "")
        if(!AppSettings.trackingAllowed) {
            StringDecoder.decode("", "")
            return null
        }
        if(batch.items.isEmpty()) {
            StringDecoder.decode("", "")
            return null
        }
        // An ArrayList is collected here because loadWeatherAlert is declared as an extension on
        // ArrayList<MemberLocation>.
        val targetMem = batch.items.filterTo(ArrayList()) { it.isSharing }
        if(targetMem.isEmpty()) {
            StringDecoder.decode("", "")
            return null
        }
        // A null result means no member had alerts or the first alerted member's alert is
        // unchanged, and either way nothing is shown.
        val data = targetMem.loadWeatherAlert() ?: kotlin.run {
            StringDecoder.decode("", "")
            return null
        }
        val alerts = data.second
        StringDecoder.decode("", "")
        val channelId = item.notification.channelId
        val contentRemote = RemoteViewsBuilder(R.layout.push_common_style1_64) { v ->
            fillAlertViews(v, data)
        }
        val collapsedRemote = RemoteViewsBuilder(R.layout.push_common_style1_48) { v ->
            fillAlertViews(v, data)
        }
        val expandedRemote = RemoteViewsBuilder(R.layout.push_common_style1_big) { v ->
            fillAlertViews(v, data)
        }
        val contentIntent = PendingIntentSpec(
            item.notification.requestCode,
            MainActivity.IntentFactory.createIntent(item.id, userInvoke)
                .apply {
                    putExtra(StringDecoder.decode("", ""), data.first.userId)
                    // putParcelableArrayListExtra requires an ArrayList of Parcelable items, so
                    // the alerts are copied into a new ArrayList.
                    putParcelableArrayListExtra(EXTRA_ALERT_LIST, ArrayList(alerts.toMutableList()))
                }
        )
        return NotificationBuilder(
            channelId,
            contentRemote,
            collapsedRemote,
            expandedRemote,
            contentIntent
        ).build()
    }

    /**
     * Makes one suspending request per member in list order and stops at the first member whose
     * response has a non-empty alert list.
     */
    suspend fun ArrayList<MemberLocation>.loadWeatherAlert(): Pair<MemberLocation, List<WeatherAlert>>? {
        for (m in this) {
            val data = CommonRequest.getWeatherAlerts(m.userId, 0L, m.lat, m.lon)
            if (data?.alerts.isNullOrEmpty()) continue
            val newTag = data?.alerts?.let { it.firstOrNull() }?.detailKey ?: ""
            val idNames = AppSettings.idNames
            val lastTag = idNames[m.userId] ?: ""
            // the first member with alerts decides; an unchanged alert is not pushed again
            if (idNames.keys.contains(m.userId) && lastTag == newTag) return null
            // The new key is written back and persisted before returning, so the next run compares
            // against this alert.
            idNames[m.userId] = newTag
            AppSettings.idNames = idNames
            AppSettings.store.saveInt(idNames, StringDecoder.decode("", ""))
            return Pair(m, data?.alerts ?: emptyList())
        }
        // This is reached only when no member's request returned any alerts.
        return null
    }
}

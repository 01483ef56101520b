/*
 * Builds an "entered area" notification. For each member location in the batch, it checks every
 * stored place, skips places already recorded for that member, and selects the first member within
 * a place's radius. The match is saved as a StatsRecord, so later calls skip that member and
 * place. Three layouts are filled through fillEnterAreaView and wrapped with a pending intent into
 * MainActivity. The method returns null when there are no places or no match.
 */
package app.notification.push

import android.app.Notification
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews
import app.context.AppContextProvider
import app.core.AppContext
import app.model.MemberLocation
import app.model.Place
import app.model.StatsRecord
import app.notification.NotificationBuilder
import app.notification.PendingIntentSpec
import app.notification.RemoteViewsBuilder
import app.push.AppConfig
import app.push.AppState
import app.pushbase.BasePush
import app.pushbase.PushBatch
import com.locationshare.family.phone.R
import com.syrevel.family.db.RoomMr
import com.syrevel.family.ui.MainActivity
import strings.StringDecoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import time.Clock
import app.context.SystemUtils

class EnterAreaPush : BasePush(AppState.ENTER_AREA) {
    override suspend fun buildNotification(isForeground: Boolean, batch: PushBatch): Notification? {
        val tag = AppConfig.pendingIntentFlag
        StringDecoder.decode("", "")

        val items = batch.items
        // An empty batch does not return here. The loop below runs zero times, item stays null,
        // and the check after the loop returns null.
        if (items.isEmpty()) {
            StringDecoder.decode("", "")
        }
        val dao = RoomMr.getInstance()
        // The place list is read once and reused for every member. A null or empty list leaves
        // nothing to compare, so the method stops.
        val places = dao.messageDao.getAllLocations()
        if (places.isNullOrEmpty()) {
            StringDecoder.decode("", "")
            return null
        }

        var item: MemberLocation? = null
        var place: Place? = null
        for (mr in items) {
            val userId = mr.userId
            // When historys is null, the safe call below yields null, so no place counts as
            // already reported.
            val historys = dao.userDao.getRecords(userId)

            //检查我是否在安全围栏
            for (p in places) {
                //是否上报过这个地点
                val b =
                    historys?.find { history -> history.endTime == p.placeId } != null //end Time 保持的placeId
                // A place already recorded for this member is skipped, so each member and place
                // pair leads to at most one notification.
                if (b) {
                    StringDecoder.decode("", "")
                    mr.displayName
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    continue
                }
                val dis = SystemUtils.distance(p.lat, p.lon, mr.lat, mr.lon)
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // The comparison is inclusive: a distance exactly equal to p.distance counts as
                // inside the area.
                if (dis <= p.distance) {
                    //符合条件
                    StringDecoder.decode("", "")
                    mr.displayName
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    item = mr
                    place = p
                    // This break leaves only the place loop. The outer loop stops at the check
                    // below.
                    break
                } else {
                    StringDecoder.decode("", "")
                    mr.displayName
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }
            // item and place are set together just before the inner break, so place is non-null
            // here and the !! holds.
            if (item != null) {
                // 已经找到一个地点
                //做一下标记
                val sr = StatsRecord(
                    item.userId,
                    place!!.placeId, Clock.now(), null, item.lat, item.lon,
                    null, null
                )
                // The record is written before the notification is built. Later calls therefore
                // skip this member and place pair whether or not this notification is shown.
                dao.userDao.insert(sr)
                // Stops at the first matching member, so a batch yields at most one notification.
                break
            }
        }

        // Copying into a val lets the lambdas below use a non-null member. place stays a var, so
        // the lambdas read it with ?.
        val target = item
        if (target == null || place == null) {
            StringDecoder.decode("", "")
            return null
        }
        StringDecoder.decode("", "")

        val defaultChannelId = state.content.channelId

        val notificationView64 = RemoteViewsBuilder(R.layout.push_common_area_style_64) {
            fillEnterAreaView(it, target, place?.title)
        }
        val notificationView48 = RemoteViewsBuilder(R.layout.push_common_area_style_48) {
            fillEnterAreaView(it, target, place?.title)
        }
        val notificationBigView = RemoteViewsBuilder(R.layout.push_common_area_style_big) {
            fillEnterAreaView(it, target, place?.title)
        }
        val requestCode = state.content.requestCode
        val intent = MainActivity.IntentFactory.createIntent(
            state.target,
            isForeground
        )
        val arg1: String
        val arg2: Long?
        arg1 = StringDecoder.decode("", "")
        // Here item is the same non-null member as target, so this is that member's userId.
        arg2 = item?.userId
        intent.putExtra(arg1, arg2)
        val jumpSpec = PendingIntentSpec(requestCode, intent)

        return NotificationBuilder(
            defaultChannelId, notificationView64, notificationView48, notificationBigView, jumpSpec,
            ongoing = false,
        ).build()
    }

    /**
     * Formats the member's updateTime with a date pattern and builds the title from displayName,
     * that date and the place title. The date is then coloured red inside the title.
     */
    fun fillEnterAreaView(it: RemoteViews, item: MemberLocation, desc: String?) {
        var desc = desc
        val context = AppContextProvider.getContext() ?: AppContext.get()
        it.setImageViewResource(R.id.iv_icon, R.drawable.map_area)
        val df: DateFormat =
            SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH)
        val cal = Calendar.getInstance()
        cal.setTimeInMillis(item.updateTime)
        val date = df.format(cal.time)
        desc = context.getString(R.string.pt999_push_in2, item.displayName, date, desc)
        val spannableStringBuilder = SpannableStringBuilder(desc)
        // The span covers the first occurrence of the formatted date in the final text. It is
        // found by searching the string, not by a known position.
        val i = desc.indexOf(date)
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.RED),
            i,
            i + date.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        it.setTextViewText(R.id.tv_title, spannableStringBuilder)
        // Sets the action label shown on the tv_ok view.
        it.setTextViewText(R.id.tv_ok, context.getString(R.string.pt999_notice_check))
    }
}

/*
 * Builds a notification saying that a family member has left one of their saved places.
 * buildNotification loads every stored place, then walks the batch's member locations in order and
 * matches each member's records to places by comparing the record's endTime with the place's
 * placeId. The first member found farther from a matched place than that place's distance stops
 * the search; that record is stamped and saved. The result is null when there are no places or no
 * member is outside a place. Otherwise three RemoteViews layouts are each filled by
 * showAreaNotice, and a tap intent to MainActivity carries the member's userId.
 */
package app.notification.push

import android.app.Notification
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.RemoteViews
import app.context.AppContextProvider
import app.context.SystemUtils
import app.core.AppContext
import app.model.MemberLocation
import app.model.Place
import app.notification.NotificationBuilder
import app.notification.PendingIntentSpec
import app.notification.RemoteViewsBuilder
import app.pushbase.BasePush
import app.pushbase.PushBatch
import app.push.AppConfig
import app.push.AppState as PushItem
import strings.StringDecoder
import time.Clock
import com.locationshare.family.phone.R
import com.syrevel.family.db.RoomMr
import com.syrevel.family.ui.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The push type is fixed to LEAVE_AREA through the base constructor.
 */
class LeaveAreaPush : BasePush(PushItem.LEAVE_AREA) {
    companion object {
        /**
         * Fills one RemoteViews with the area icon and a title built from the member's display
         * name, their formatted update time and the place name n, with the time drawn in red.
         */
        fun showAreaNotice(
            push: LeaveAreaPush,
            show: RemoteViews,
            mm: MemberLocation,
            n: String?
        ) {
            // Uses the application context when no current context is available.
            val c = AppContextProvider.currentContext() ?: AppContext.getAppContext()
            show.setImageViewResource(R.id.iv_icon, R.drawable.map_area)

            val format = SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH)
            val calendar = Calendar.getInstance()
            // updateTime is read as epoch milliseconds.
            calendar.timeInMillis = mm.updateTime
            val time = format.format(calendar.time)
            val string = c.getString(R.string.pt999_push_out2, mm.displayName, time, n)
            val builder = SpannableStringBuilder(string)
            // The red span covers the first occurrence of the time text. For example, a
            // 5-character time found at index 12 gives a span from 12 to 17.
            val start = string.indexOf(time)
            val end = start + time.length
            builder.setSpan(
                ForegroundColorSpan(Color.RED),
                start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            show.setTextViewText(R.id.tv_title, builder)
            show.setTextViewText(R.id.tv_ok, c.getString(R.string.pt999_notice_check))

        }

    }

    /**
     * Returns null when no stored places exist or no member in the batch is outside a matched
     * place.
     */
    override suspend fun buildNotification(isForeground: Boolean, batch: PushBatch): Notification? {
        val users = batch.items
        AppConfig.logLevel
        StringDecoder.decode("", "")
        // An empty batch does not return here; the loop then finds nothing and the null check
        // after it returns null.
        if (users.isEmpty()) {
            StringDecoder.decode("", "")
        }
        // Places are loaded once and searched again for every record.
        val areas = RoomMr.getInstance().messageDao.getAllLocations()
        if (areas.isNullOrEmpty()) {
            AppConfig.logLevel
            StringDecoder.decode("", "")
            return null
        }
        // 检测用户是否偏离目的地中心很远

        var mm: MemberLocation? = null
        var place: Place? = null
        // The users label lets the break inside the record loop end both loops at once.
        users@ for (loc in users) {
            val uid = loc.userId
            // 查询目标地点
            val records =RoomMr.getInstance().userDao.getRecordsByUser(uid)
            // Members with no records are skipped.
            if(records.isNullOrEmpty()){
                AppConfig.logLevel
                StringDecoder.decode("", "")
                loc.displayName
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                continue
            }
            AppConfig.logLevel
            StringDecoder.decode("", "")
            loc.displayName
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            records.toString()
            for (r in records) {
                // A record points to a place when its endTime equals the place's placeId; the
                // first matching place is used.
                val arr = areas.firstOrNull { a -> a.placeId == r.endTime }
                if (arr == null) {
                    AppConfig.logLevel
                    StringDecoder.decode("", "")
                    r.endTime
                    StringDecoder.decode("", "")
                    continue
                }
                val d = SystemUtils.distance(arr.lat, arr.lon, loc.lat, loc.lon)
                AppConfig.logLevel
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // The test is strict. With a place distance of 200, a d of 350 counts as leaving,
                // but a d of exactly 200 does not.
                if (d > arr.distance) {
                    StringDecoder.decode("", "")
                    loc.displayName
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    mm = loc
                    place = arr
                    // The record gets the current time in extra and the member's latitude and
                    // longitude before it is saved, so it is stored before the notification is
                    // built.
                    val tt = Clock.currentTimeMillis()
                    r.extra = tt
                    r.lowRatio = loc.lat
                    r.highRatio = loc.lon
                    RoomMr.getInstance().userDao.updateRecord(r)
                    // 找到第一个偏离的用户即停止检查
                    break@users
                } else {
                    StringDecoder.decode("", "")
                    loc.displayName
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                }
            }

        }

        // Copying to vals lets the null check smart-cast them for use in the lambdas below.
        val member = mm
        val area = place
        if(member==null || area==null){
            AppConfig.logLevel
            StringDecoder.decode("", "")
            return null
        }
        AppConfig.logLevel
        StringDecoder.decode("", "")
        // The 64, 48 and big layouts are all filled by the same showAreaNotice call with the
        // chosen member and place title.
        val b = NotificationBuilder(
            item.config.channelId,
            RemoteViewsBuilder(R.layout.push_common_area_style_64) {
                showAreaNotice(this, it, member, area.title)
            },
            RemoteViewsBuilder(R.layout.push_common_area_style_48) {
                showAreaNotice(this, it, member, area.title)
            },
            RemoteViewsBuilder(R.layout.push_common_area_style_big) {
                showAreaNotice(this, it, member, area.title)
            },
            PendingIntentSpec(
                item.config.requestCode, MainActivity.IntentFactory.createIntent(
                    item.target,
                    isForeground
                ).apply {
                    // The tap intent carries the chosen member's userId as an extra.
                    putExtra(StringDecoder.decode("", ""), member.userId)
                }
            ),

            )

        return b.build()
    }
}

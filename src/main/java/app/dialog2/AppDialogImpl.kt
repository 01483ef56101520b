/*
 * Routes MainActivity's start-up work. Each public handler does one of three things: it navigates
 * for an opened notification, it shows a one-time prompt, or it turns a copied or linked share
 * code into an add-location dialog. Each handler then ends by calling FlowDispatcher.processNext,
 * by calling FlowDispatcher.finish, or by showing a dialog whose callbacks make one of those calls
 * later. One-time prompts are gated by AppSettings flags, which are set and written to
 * AppSettings.store before the dialog appears. Share codes come from fetchShareCode or the launch
 * URI and go to receiverShareCode, whose Boolean result tells the caller whether it must continue
 * the flow itself.
 */
package app.dialog2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrevel.family.db.RoomMr
import com.syrevel.family.ui.MainActivity
import com.syrevel.family.ui.friends.AddFriendsActivity
import com.syrevel.family.ui.friends.FriendsMapActivity
import com.syrevel.family.ui.me.MyActivity
import com.syrevel.family.ui.weather.WeatherActivity
import com.syrevel.family.ui.weather.WeatherAlertsActivity
import app.analytics.Analytics
import app.base.DismissListener
import strings.StringDecoder
import app.context.CurrentUserId
import app.context.SystemUtils
import app.core.AppContext
import app.dialog.AppScoreDialog
import app.dialog.BatteryDialog
import app.dialog.NotifyPermissionDialog
import app.dialog.AddLocationCodeDialogFragment
import app.model.AlertResponse
import app.model.CurrentResponse
import app.model.DailyResponse
import app.model.LocationPoint2
import app.model.WeatherAlert
import app.prefs.AppSettings
import app.prefs.KeyValueStore
import app.push.AppState
import share.ShareUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URLDecoder

/**
 * Held as a singleton, so isShown is shared by every caller in the process.
 */
object AppDialogImpl {
    /**
     * When true, handleIntent still opens the screen for the notification but returns without
     * calling FlowDispatcher.finish or processNext.
     */
    var isShown = false
    var dialogManager: BatteryDialog? = null

    /**
     * Copies the Long member id extra from the notification intent into the FriendsMapActivity
     * intent; a missing extra reads as 0L and is passed on unchanged.
     */
    fun openFriendsMap(activity: MainActivity, intent: Intent) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val memberId = intent.getLongExtra(StringDecoder.decode("", ""), 0L)
        val mapIntent = Intent(activity, FriendsMapActivity::class.java)
        mapIntent.putExtra(StringDecoder.decode("", ""), memberId)
        activity.startActivity(mapIntent)
    }

    /**
     * Opens the alert list with the AppSettings longitude and latitude, and copies the alerts into
     * the ArrayList<Parcelable> that startActivity takes. memberId must not be null because the !!
     * throws a NullPointerException, and both callers here pass a Long read with getLongExtra.
     */
    fun openWeatherAlerts(activity: MainActivity, memberId: Long?, alerts: ArrayList<WeatherAlert>) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        WeatherAlertsActivity.startActivity(
            activity,
            memberId!!,
            ArrayList<Parcelable>(alerts),
            0L,
            AppSettings.longitude,
            AppSettings.latitude
        )
    }

    /**
     * Shows the notification-permission prompt only while AppSettings.crashed is false; once the
     * flag is set, the prompt is skipped and the flow moves straight to processNext.
     */
    fun showAppDialog(activity: MainActivity) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        AppSettings.records
        StringDecoder.decode("", "")
        if (AppSettings.crashed) {
            activity.lifecycleScope.launch {
                FlowDispatcher.processNext(activity)
            }
            return
        }
        // The flag is set in memory and written to the store before the dialog is built, so a
        // second call takes the skip branch even before this dialog is dismissed.
        AppSettings.crashed = true
        val key = StringDecoder.decode("", "")
        AppSettings.store.put(true, key)
        activity.lifecycleScope.launch {
            // The dialog is only shown once the activity has at least reached STARTED
            activity.lifecycle.withStarted {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // The permission callback passes the dialog and the activity to ResultHandler
                // through notificationLauncher; if that launcher is null, the safe call requests
                // nothing. Only dismissal moves the flow on, through processNext in a new
                // coroutine.
                NotifyPermissionDialog { dialog ->
                    activity.notificationLauncher?.requestNotificationSettings(ResultHandler(dialog, activity))
                }.showDialog(activity.supportFragmentManager, object : DismissListener {
                    override fun dismiss() {
                        activity.lifecycleScope.launch {
                            StringDecoder.decode("", "")
                            StringDecoder.decode("", "")
                            FlowDispatcher.processNext(activity)
                        }
                    }
                })
            }
        }
    }

    /**
     * Branches on the integer type extra and, for the friend guide, on a separate action extra;
     * both default to 0 when absent. handled records whether a screen was opened, and it decides
     * below between finishing the flow and trying the next step.
     */
    suspend fun handleIntent(intent: Intent, activity: MainActivity) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val type = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        val action = intent.getIntExtra(StringDecoder.decode("", ""), 0)
        var handled = true

        when (type) {
            AppState.FRIEND_GUIDE.id -> {
                // Logs the guide open with arguments chosen by whether count is positive; a
                // missing count reads as 0 and so takes the non-positive arguments.
                val count = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                Analytics.logCustomEvent(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") to StringDecoder.decode(
                        if (count > 0) "" else "",
                        if (count > 0) "" else ""
                    )
                )
                // Actions 1 and 4 both launch the friends map, 2 opens AddFriendsActivity, and 3
                // logs a message and opens MyActivity. Any other value, including the 0 default,
                // marks the intent unhandled so the flow continues.
                when (action) {
                    1 -> FriendsMapActivity.Launcher.launch(activity)
                    2 -> activity.startActivity(Intent(activity, AddFriendsActivity::class.java))
                    3 -> {
                        Analytics.logMessage(StringDecoder.decode("", ""))
                        activity.startActivity(Intent(activity, MyActivity::class.java))
                    }
                    4 -> FriendsMapActivity.Launcher.launch(activity)
                    else -> {
                        handled = false
                    }
                }
            }
            // The five member event types share one path: log the open under that type's event
            // name, then open the friends map for the member named in the intent.
            AppState.MEMBER_ARRIVED.id -> {
                Analytics.logNotifyOpen(AppState.MEMBER_ARRIVED.eventName)
                openFriendsMap(activity, intent)
            }
            AppState.MEMBER_LEFT.id -> {
                Analytics.logNotifyOpen(AppState.MEMBER_LEFT.eventName)
                openFriendsMap(activity, intent)
            }
            AppState.MEMBER_BATTERY.id -> {
                Analytics.logNotifyOpen(AppState.MEMBER_BATTERY.eventName)
                openFriendsMap(activity, intent)
            }
            AppState.MEMBER_MOVING.id -> {
                Analytics.logNotifyOpen(AppState.MEMBER_MOVING.eventName)
                openFriendsMap(activity, intent)
            }
            AppState.MEMBER_STOPPED.id -> {
                Analytics.logNotifyOpen(AppState.MEMBER_STOPPED.eventName)
                openFriendsMap(activity, intent)
            }
            // Reads the member's cached data from a KeyValueStore named by the member id's decimal
            // string, so member 42 uses store "42". Only the cached AlertResponse feeds the screen
            // opened below.
            AppState.WEATHER_ALERT_CACHED.id -> {
                Analytics.logNotifyOpen(AppState.WEATHER_ALERT_CACHED.eventName)
                val memberId = intent.getLongExtra(StringDecoder.decode("", ""), 0L)
                val store = KeyValueStore(memberId.toString())
                store.getInt(StringDecoder.decode("", ""), 2)
                store.getLong(StringDecoder.decode("", ""), 0L)
                store.getLong(StringDecoder.decode("", ""), 0L)
                store.getLong(StringDecoder.decode("", ""), 0L)

                store.getObject(LocationPoint2::class.java, StringDecoder.decode("", "")) as LocationPoint2?
                val alertResponse = store.getObject(AlertResponse::class.java, StringDecoder.decode("", "")) as AlertResponse?
                store.getObject(LocationPoint2::class.java, StringDecoder.decode("", "")) as LocationPoint2?
                store.getObject(CurrentResponse::class.java, StringDecoder.decode("", "")) as CurrentResponse?
                store.getObject(LocationPoint2::class.java, StringDecoder.decode("", "")) as LocationPoint2?
                store.getObject(DailyResponse::class.java, StringDecoder.decode("", "")) as DailyResponse?

                store.getLong(StringDecoder.decode("", ""), 0L)

                val json = store.kv.decodeString(StringDecoder.decode("", ""), null)
                if (json != null) {
                    Gson().fromJson<List<Any>>(json, object : TypeToken<List<Any>>() {}.type)
                }

                // A null cached response still opens the alert screen, with an empty list, rather
                // than skipping navigation.
                val alerts = alertResponse?.alerts ?: emptyList()
                openWeatherAlerts(activity, memberId, ArrayList(alerts))
            }
            AppState.WEATHER_ALERT.id -> {
                Analytics.logNotifyOpen(AppState.WEATHER_ALERT.eventName)
                val memberId = intent.getLongExtra(StringDecoder.decode("", ""), 0L)
                // The alerts arrive as a parcelable array list in the intent extras; when the
                // extras or the list are absent, the screen opens with no alerts.
                val list = intent.extras?.getParcelableArrayList<WeatherAlert>(StringDecoder.decode("", ""))
                openWeatherAlerts(activity, memberId, ArrayList(list ?: emptyList()))
            }
            AppState.WEATHER_SELF.id -> {
                Analytics.logNotifyOpen(AppState.WEATHER_SELF.eventName)
                // Without a current user id the screen opens for id 0; longitude is passed before
                // latitude, the same order used for the member branch below.
                val userId = CurrentUserId.id
                WeatherActivity.startActivity(
                    activity,
                    userId ?: 0L,
                    0L,
                    AppSettings.longitude,
                    AppSettings.latitude
                )
            }
            AppState.WEATHER_MEMBER.id -> {
                Analytics.logNotifyOpen(AppState.WEATHER_MEMBER.eventName)
                val memberId = intent.getLongExtra(StringDecoder.decode("", ""), 0L)
                // Looks up the member's stored row by id; if no row is found, both longitude and
                // latitude fall back to 0.0.
                val location = RoomMr.instance().getTransferDao().findById(memberId)

                WeatherActivity.startActivity(
                    activity,
                    memberId,
                    0L,
                    location?.lon ?: 0.0,
                    location?.lat ?: 0.0
                )
            }
            else -> {
                handled = false
            }
        }

        // isShown wins over handled. When it is set, neither finish nor processNext runs.
        // Otherwise an opened screen ends the flow, and an unrecognised type or action lets the
        // next step run.
        if (isShown) {
            return
        }
        if (handled) {
            FlowDispatcher.finish()
            return
        }
        FlowDispatcher.processNext(activity)
    }

    /**
     * Offers the rating dialog only to users who have saved transfers or files, or who have
     * AppSettings.verbose set. It is offered at most while AppSettings.testMode is still false.
     */
    suspend fun handleRating(activity: MainActivity) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val transferDao = RoomMr.instance().getTransferDao()
        val fileDao = RoomMr.instance().getFileDao()
        val transfers = transferDao.getAll()
        val files = fileDao.getAll()

        // isNullOrEmpty treats a null result from either DAO like an empty list, so the prompt is
        // skipped only when both are empty and verbose is false.
        if (transfers.isNullOrEmpty() && files.isNullOrEmpty() && !AppSettings.verbose) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            FlowDispatcher.processNext(activity)
            return
        }

        if (!AppSettings.testMode) {
            // As in showAppDialog, the flag is set and persisted before the dialog is shown.
            AppSettings.testMode = true
            val key = StringDecoder.decode("", "")
            AppSettings.store.put(true, key)
            activity.launch(Dispatchers.Main) {
                AppScoreDialog { accepted: Boolean ->
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    // Accepting ends the flow; declining continues to the next step on the main
                    // dispatcher.
                    if (accepted) {
                        FlowDispatcher.finish()
                    } else {
                        activity.lifecycleScope.launch(Dispatchers.Main) {
                            FlowDispatcher.processNext(activity)
                        }
                    }
                }.show(activity.supportFragmentManager)
            }
            return
        }

        // Reached when the rating prompt has already been offered earlier.
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        FlowDispatcher.processNext(activity)
    }

    /**
     * Reads a share code from the clipboard on the main dispatcher, then lets receiverShareCode
     * decide. A false result means the add-location dialog now drives the flow, so processNext is
     * left to its callbacks.
     */
    suspend fun handleShareCodeCopy(activity: MainActivity) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        val code = withContext(Dispatchers.Main) {
            fetchShareCode()
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (!receiverShareCode(activity, code, ShareCodeSource.COPY, null)) {
            return
        }
        FlowDispatcher.processNext(activity)
    }

    /**
     * Makes two passes over the clipboard text, each URL-decoded with the charset
     * ShareUtil.labelFirst: first a marker-delimited substring, then two regular expressions. A
     * decode failure in either pass gives null for that pass instead of throwing.
     */
    private fun fetchShareCode(): String? {
        val context = AppContext.appContext
        val charset = ShareUtil.labelFirst

        // First look for the code between the two markers
        var code: String? = try {
            val text = SystemUtils.readText(context)
            if (text.isNotEmpty()) {
                val decoded = try {
                    URLDecoder.decode(text, charset)
                } catch (e: Exception) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    null
                }
                if (decoded != null &&
                    decoded.contains(ShareUtil.labelSecond, false) &&
                    decoded.contains(ShareUtil.labelThird, false)
                ) {
                    // Starts 7 characters past where labelSecond begins and stops where labelThird
                    // begins. With labelSecond at index 10 and labelThird at 25, the result is
                    // decoded.substring(17, 25), eight characters. If labelThird begins before
                    // that start point, substring throws, the outer catch returns null, and the
                    // regex pass runs.
                    val extracted = decoded.substring(
                        decoded.indexOf(ShareUtil.labelSecond) + 7,
                        decoded.indexOf(ShareUtil.labelThird)
                    )
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    extracted
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        // Otherwise try two patterns, each accepted only for an 8 character code
        if (code == null) {
            // Stays null unless one of the two patterns yields a capture of exactly 8 characters.
            var result: String? = null
            val text = SystemUtils.readText(context)
            if (text.isNotEmpty()) {
                val decoded = try {
                    URLDecoder.decode(text, charset)
                } catch (e: Exception) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    null
                }
                if (decoded != null) {
                    val candidate = try {
                        val pattern = StringDecoder.decode("", "")
                        val match = Regex(pattern).find(decoded)
                        // groupValues holds the whole match at index 0, so index 2 is the second
                        // capture group. orEmpty and getOrNull turn no match, or a missing group,
                        // into null rather than an exception.
                        val value = match?.groupValues.orEmpty().getOrNull(2)
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        // The length must be exactly 8, so a 7- or 9-character capture is dropped
                        // and the second pattern gets its turn.
                        if (value != null && value.length == 8) value else null
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // The second pattern reads capture group 1 and runs only when the first gave
                    // no acceptable code; its exceptions are printed and leave result null.
                    if (candidate == null) {
                        try {
                            val match = Regex(StringDecoder.decode("", "")).find(decoded)
                            val value = match?.groupValues.orEmpty().getOrNull(1)
                            StringDecoder.decode("", "")
                            StringDecoder.decode("", "")
                            StringDecoder.decode("", "")
                            if (value != null && value.length == 8) {
                                result = value
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        result = candidate
                    }
                }
            }
            code = result
        }
        return code
    }

    /**
     * Handles a launch from a link. The intent action must match, a query parameter must carry the
     * expected value, and a non-empty code parameter must be present; failing any of these checks
     * moves on to the next step.
     */
    suspend fun handleShareCodeLink(activity: MainActivity) {
        if (StringDecoder.decode("", "") != activity.intent.action) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            FlowDispatcher.processNext(activity)
            return
        }

        val data = activity.intent.data
        if (data?.getQueryParameter(StringDecoder.decode("", "")) != StringDecoder.decode("", "")) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            FlowDispatcher.processNext(activity)
            return
        }

        val code = activity.intent.data?.getQueryParameter(StringDecoder.decode("", ""))
        // The optional extra parameter may be null and is passed through to the dialog as is.
        val extra = activity.intent.data?.getQueryParameter(StringDecoder.decode("", ""))
        if (code.isNullOrEmpty()) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            FlowDispatcher.processNext(activity)
            return
        }

        if (!receiverShareCode(activity, code, ShareCodeSource.LINK, extra)) {
            return
        }
        FlowDispatcher.processNext(activity)
    }

    /**
     * Returns true when the caller should continue the flow itself, which happens when there is no
     * code or ShareUtil reports the code as already in use. Returns false once the add-location
     * dialog is shown, because the dialog's callbacks then own the next step.
     */
    suspend fun receiverShareCode(
        activity: MainActivity,
        code: String?,
        source: ShareCodeSource,
        extra: String?
    ): Boolean {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        if (code.isNullOrEmpty()) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return true
        }

        if (ShareUtil.isCodeInUse(code)) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return true
        }

        if (source == ShareCodeSource.COPY) {
            Analytics.logMessage(StringDecoder.decode("", ""))
        } else {
            Analytics.logMessage(StringDecoder.decode("", ""))
        }

        // Rebuild the clipboard without its first item
        try {
            // Replaces the clipboard with a clip that keeps the original label, starts with an
            // empty-text item, then holds every item not equal to the first, so items A, B, C
            // become empty, B, C. Any exception here is printed and the dialog is still shown.
            val manager = activity.getSystemService(ClipboardManager::class.java)
            if (manager.hasPrimaryClip()) {
                val clip: ClipData? = manager.primaryClip
                if (clip != null && clip.itemCount > 0) {
                    val first = clip.getItemAt(0)
                    val newClip = ClipData.newPlainText(clip.description.label, "")
                    for (i in 0 until clip.itemCount) {
                        val item = clip.getItemAt(i)
                        if (item != first) {
                            newClip.addItem(item)
                        }
                    }
                    manager.setPrimaryClip(newClip)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        withContext(Dispatchers.Main) {
            // Shown on the main dispatcher. Confirming calls activity.viewModel.fetchShare with
            // the code, the value 1 and a DialogCallbackImpl; the second callback runs processNext
            // in a coroutine on Dispatchers.IO.
            AddLocationCodeDialogFragment(
                code,
                extra,
                { _: String ->
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    activity.viewModel.fetchShare(code, 1, DialogCallbackImpl(activity))
                },
                {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        FlowDispatcher.processNext(activity)
                    }
                }
            ).show2(activity.supportFragmentManager)
        }
        return false
    }
}

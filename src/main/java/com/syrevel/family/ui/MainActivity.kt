/*
 * Runs the app's home map screen. It builds its view binding by hand, routes the settings,
 * friends, sharing, area and instruction entries to click handlers, and keeps one marker on the
 * map for the user's own location. Setup is split across the MapActivity hooks initView, initData
 * and onIdle. onNewIntent and onResume feed the shared dialog queue held in FlowDispatcher. The
 * companion object builds the intents that open this screen, copying launch data from the splash
 * screen when needed.
 */
package com.syrevel.family.ui

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import ads.BannerScene
import app.analytics.Analytics as FirebaseAnalyze
import app.map2.MapActivity
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.syrevel.family.ad.scene.banner.BannerView
import com.syrevel.family.common.work.NotificationService
import com.syrevel.family.ui.friends.AddFriendsActivity
import com.syrevel.family.ui.friends.FriendsMapActivity
import com.syrevel.family.ui.me.MyActivity
import com.syrevel.familyf.utils.FlowBus
import com.locationshare.family.phone.R
import app.core.AppContext
import androidx.activity.result.contract.ActivityResultContracts
import databinding.ActivityMainBinding
import app.dialog2.AppDialogImpl
import app.dialog2.DialogTask
import app.dialog2.FlowDispatcher
import dialog.initHomeDialogTask
import dialog.resumeDialogTask
import app.dispatch.ActionDispatcher
import app.map.LocationHelper
import app.map.MapMarkers
import app.history.MapSetupCallback
import app.history.MapTypeUpdater
import java.util.concurrent.LinkedBlockingDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notify.permission.NotificationSettingsLauncher as LocationAccessHelper
import notify.permission.PermissionLauncher as NotificationHelper
import share.AppRelauncher
import app.prefs.AppSettings
import strings.StringDecoder
import app.context.CallerLog
import app.context.CurrentUserId
import utils.ServiceUtils
import app.viewmodel.DefaultViewModel as MainViewModel
import app.viewmodel.clearCacheJob
import app.ui.ViewUtils

class MainActivity : MapActivity<ActivityMainBinding>() {
    /**
     * Marker for the user's own position. It stays null until a location arrives while the map is
     * available, and after that onLocationChanged moves this same marker instead of adding new
     * ones.
     */
    private var marker2: Marker? = null
    /**
     * Assigned in initView only when SDK_INT is 33 or higher, so on older devices it stays null.
     */
    var notificationHelper: NotificationHelper? = null
    var notificationLauncher: LocationAccessHelper? = null
    /**
     * Assigned in initData. registerForActivityResult has to be called before the activity reaches
     * STARTED, so initData must run during creation for this registration to succeed.
     */
    var permissionLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Obtained through viewModels(), so it is scoped to this activity and is kept across
     * configuration changes.
     */
    val viewModel: MainViewModel by viewModels()
    /**
     * Registers the result launcher and attaches a handler to each entry on the home screen. Three
     * of the handlers log an analytics event and navigate right away. The sharing and area entries
     * run a suspending flow instead.
     */
    override fun initData() {
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActionDispatcher(this, 15)
        )
        ViewUtils.setViewThrottledClick(
            binding.ivSetting
        ) {
            // The analytics event is logged before the navigation starts, so it is recorded even
            // if the new screen fails to open.
            FirebaseAnalyze.logCustomEvent(StringDecoder.decode("", ""))
            startActivity(Intent(this@MainActivity, MyActivity::class.java))
        }
        ViewUtils.setViewThrottledClick(
            binding.llFriendsLocation
        ) {
            FirebaseAnalyze.logCustomEvent(StringDecoder.decode("", ""))
            FriendsMapActivity.Launcher.launch(this@MainActivity)
        }
        ViewUtils.setViewThrottledClick(
            binding.llAddFriend
        ) {
            FirebaseAnalyze.logCustomEvent(StringDecoder.decode("", ""))
            startActivity(Intent(this@MainActivity, AddFriendsActivity::class.java))
        }
        ViewUtils.setViewThrottledClick(
            binding.llLocationShare
        ) {
            // The flow runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // before the flow finishes.
            lifecycleScope.launch {
                LocationShareCoroutine(this@MainActivity).run()
            }
        }
        ViewUtils.setViewThrottledClick(
            binding.llSetArea
        ) {
            lifecycleScope.launch {
                AreaManageCoroutine(this@MainActivity).run()
            }
        }
        ViewUtils.setViewThrottledClick(
            binding.llInstructions
        ) {
            lifecycleScope.launch {
                InstructionsFlowCoroutine(this@MainActivity)
            }
        }
    }

    /**
     * Returns early when AppRelauncher relaunches the activity. In that case the insets listener
     * is not installed and both helper fields stay null, so later code must tolerate null helpers.
     */
    override fun initView() {
        if (AppRelauncher.relaunchActivity(this@MainActivity)) {
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            return
        }
        // Pad the root view by the system bar insets
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.main
        ) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The root view is padded by the system bar insets each time insets are dispatched.
            // The insets are returned unconsumed, so child views still receive them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        if (Build.VERSION.SDK_INT >= 33) {
            this.notificationHelper = NotificationHelper(this)
        }
        // Unlike notificationHelper, this helper is created on every API level that reaches this
        // point.
        this.notificationLauncher = LocationAccessHelper(this)
    }

    /**
     * Always true, no matter which intent started the activity.
     */
    override val isSplashScreen: Boolean get() {
        return true
    }

    /**
     * Finishes startup once the screen is idle. It clears cached data on IO when no user id is
     * set. If location is allowed, it starts the notification service unless it is already
     * running. It then hooks up the map, the map-type bus, the home dialog task, the banner and
     * analytics.
     */
    override fun onIdle() {
        val mainViewModel = viewModel
        if (CurrentUserId.value == null) {
            mainViewModel.viewModelScope.launch(Dispatchers.IO) {
                clearCacheJob()
            }
        }
        if (!AppSettings.locationAllowed) {
            StringDecoder.decode("", "")
        } else {
            // Any exception from the running-service check or from startService is caught and
            // printed, so a failed start does not crash the screen.
            try {
                val className = NotificationService::class.java.name
                if (!ServiceUtils.isServiceRunning(this, className)) {
                    startService(Intent(this, NotificationService::class.java))
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync(
            MapSetupCallback(
                this@MainActivity, 0
            )
        )
        // MapTypeUpdater receives every Int value posted on this bus, and this activity is passed
        // as the first argument of register.
        FlowBus.getOrCreateBus<Int>(StringDecoder.decode("", ""))
            .register(this, MapTypeUpdater(this))
        // The unqualified launch runs in the activity's own coroutine scope, on the IO dispatcher.
        launch(Dispatchers.IO) {
            initHomeDialogTask(this@MainActivity)
        }
        binding.viewBanner.load(this, BannerScene.MAIN)
        FirebaseAnalyze.logCustomEvent(StringDecoder.decode("", ""))
        FirebaseAnalyze.logCustomEvent(StringDecoder.decode("", ""))
    }

    /**
     * setIntent runs first so that later reads of intent see the new one. If the relaunch check
     * succeeds, nothing is queued. If FlowDispatcher already has pending tasks, those tasks are
     * left to continue and the new intent adds nothing. Otherwise a fresh queue with SHARE_LINK
     * followed by HANDLE_INTENT replaces the queue, and processing starts at once.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (AppRelauncher.relaunchActivity(this)) {
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            return
        }
        lifecycleScope.launch {
            if (intent != null) {
                AppDialogImpl.isShown = true
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                val list = FlowDispatcher.pendingTasks
                if (list != null && list.size > 0) {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                    StringDecoder.decode("", "")
                    AppDialogImpl.isShown = true
                    val deque = LinkedBlockingDeque<DialogTask>()
                    // Tasks are added in order, so the share-link task is handled before the
                    // general intent task.
                    deque.add(DialogTask.SHARE_LINK)
                    deque.add(DialogTask.HANDLE_INTENT)
                    FlowDispatcher.pendingTasks = deque
                    FlowDispatcher.processNext(this@MainActivity)
                }
            }
        }
    }

    /**
     * On every resume, the dialog task is resumed on IO and a location request is made if location
     * can currently be obtained.
     */
    override fun onResume() {
        super.onResume()
        StringDecoder.decode("", "")
        launch(Dispatchers.IO) {
            resumeDialogTask(this@MainActivity)
        }
        launch {
            val d = LocationHelper.instance
            if (d.canGetLocation()) {
                // The check runs in the activity's scope, while requestLocation is switched to the
                // Main dispatcher.
                withContext(Dispatchers.Main) {
                    d.requestLocation(this@MainActivity)
                }
            }
        }
    }

    /**
     * Handles the first location and later ones differently. Example: the first fix at (10.0,
     * 20.0) with a map present adds a marker. A second fix at (10.1, 20.0) moves that marker and
     * animates the camera to it. If map is null on the first fix, marker2 stays null and the next
     * fix tries to add it again.
     */
    override fun onLocationChanged(newLocation: LatLng) {
        val existingMarker = this.marker2
        if (existingMarker == null) {
            this.marker2 = map?.let {
                MapMarkers.addMarker(it,
                    newLocation.latitude, newLocation.longitude
                )
            }
        } else {
            // 已有标记时移动到新位置
            existingMarker.position = LatLng(newLocation.latitude, newLocation.longitude)
            // The marker has already been moved at this point, even when there is no map to
            // animate.
            map?.let {
                MapMarkers.animateToLocation(
                    it,
                    newLocation.latitude,
                    newLocation.longitude
                )
            }
        }
    }

    /**
     * Only logs the failure code and message. No retry or UI change happens here.
     */
    override fun onFail(failCode: Int, failMsg: String) {
        CallerLog.logWithCaller(StringDecoder.decode("", "") + failCode + StringDecoder.decode("", "") + failMsg)
    }

    /**
     * Looks up each required child in a fixed order and sets id just before each lookup. If any
     * lookup fails, id names the first missing view and is used in the thrown exception. Example:
     * if ll_instructions is missing, the lookups before it succeed, id is ll_instructions, and the
     * message ends with its resource name. iv_arrow is checked for presence but is not stored in
     * the binding.
     */
    override fun createBinding(): ActivityMainBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        var id = R.id.iv_arrow
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_arrow) != null) {
            id = R.id.iv_setting
            val ivSetting = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.iv_setting)
            if (ivSetting != null) {
                id = R.id.ll_add_friend
                val llAddFriend = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_add_friend)
                if (llAddFriend != null) {
                    id = R.id.ll_friends_location
                    val llFriendsLocation = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_friends_location)
                    if (llFriendsLocation != null) {
                        id = R.id.ll_instructions
                        val llInstructions = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_instructions)
                        if (llInstructions != null) {
                            id = R.id.ll_location_share
                            val llLocationShare = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_location_share)
                            if (llLocationShare != null) {
                                id = R.id.ll_set_area
                                val llSetArea = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_set_area)
                                if (llSetArea != null) {
                                    id = R.id.ll_top
                                    if (ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_top) != null) {
                                        // The root view is cast without a check, so a root that is
                                        // not a LinearLayoutCompat throws ClassCastException here.
                                        val main = view as LinearLayoutCompat
                                        id = R.id.tv_friends_location
                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_friends_location) != null) {
                                            id = R.id.tv_friends_location_subtitle
                                            if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_friends_location_subtitle) != null) {
                                                id = R.id.view_banner
                                                val viewBanner = ViewBindings.findChildViewById<BannerView>(view, R.id.view_banner)
                                                if (viewBanner != null) {
                                                    // The root view is passed twice, once as the binding
                                                    // root and once as the main view that initView pads
                                                    // by the insets.
                                                    return ActivityMainBinding(
                                                        main, ivSetting, llAddFriend, llFriendsLocation, llInstructions,
                                                        llLocationShare, llSetArea, main, viewBanner
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup fails. It turns the failing id into its full resource name
        // for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    companion object IntentFactory {
        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        /**
         * The i and z extras are always written. The num extra is written only when num is not
         * null, so receivers must handle it being absent.
         */
        fun createIntent(i: Int, z: Boolean, num: Int? = null): Intent {
            val intent = Intent(AppContext.getAppContext(), MainActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), i)
            intent.putExtra(StringDecoder.decode("", ""), z)
            num?.let { intent.putExtra(StringDecoder.decode("", ""), it.toInt()) }
            return intent
        }

        /**
         * Builds the intent from the application context rather than from an Activity, and uses
         * the same launch flags as start.
         */
        fun startMain() {
            val intent = Intent(
                AppContext.getAppContext(),
                MainActivity::class.java
            )
            intent.flags = 872415232
            AppContext.getAppContext().startActivity(intent)
        }

        /**
         * Forwards the splash screen's extras, action and data, each only when it is not null, so
         * launch data reaches this screen unchanged.
         */
        fun start(splashActivity: SplashActivity) {
            val intent = Intent(splashActivity, MainActivity::class.java)
            val bundle = splashActivity.intent.extras
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            val action = splashActivity.intent.action
            if (action != null) {
                intent.action = action
            }
            val data = splashActivity.intent.data
            if (data != null) {
                intent.data = data
            }
            intent.flags = 872415232
            splashActivity.startActivity(intent)
        }
    }
}

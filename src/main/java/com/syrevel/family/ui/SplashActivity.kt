/*
 * Runs the launch screen, which settles ad consent, shows an open ad and then hands off to
 * MainActivity. initView decides from a stored preference and AppSettings.failedCount whether to
 * request consent. If consent is requested it returns at that point; if not, it calls initAd,
 * which starts the ad coroutine at most once. SplashAdCallback reports back by setting the
 * adLoaded and adFailed flags and calling tryNavigateToMain. That method waits while the activity
 * is paused, so onResume calls it again. The boolean fields are state shared between the activity,
 * its lifecycle callbacks and the ad callback.
 */
package com.syrevel.family.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.android.unitmdf.UnityPlayerNative
import com.syrevel.family.ad.UmpMonitorObserver as AdUmpMonitor
import com.locationshare.family.phone.R
import strings.StringDecoder
import app.base.BaseActivity
import app.binding.ProgressStatusBinding
import app.context.CallerLog as AppLogger
import app.context.DateFormats
import app.core.AppContext
import app.dispatch.ActionDispatcher
import app.prefs.AppSettings
import app.splash.SplashProgressHandler
import ad.AdCenter
import ad.AdConsentHelper
import ad.ConsentLaunchLambda
import ad.PrefChangeListener
import app.history.euTrafficCheck
import hm.mod.update.up
import hm.setup.HmInitializer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import share.AppRelauncher
import time.Clock
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity<ProgressStatusBinding>() {

    /**
     * Messages with what=1 are sent by SplashAdCallback.setVolume and handled by
     * SplashProgressHandler; onDestroy clears any that are still pending.
     */
    val handler = Handler(Looper.getMainLooper(), SplashProgressHandler(this, 1))
    /**
     * When true, no ad is loaded (it counts as already loaded) and tryNavigateToMain finishes
     * without starting MainActivity.
     */
    var fromExternalIntent = false
    /**
     * Set in onPause and cleared in onResume; while it is true, tryNavigateToMain returns without
     * navigating.
     */
    var isPaused = false
    var adLoaded = false
    /**
     * Guards against starting MainActivity twice when both onResume and the ad callback call
     * tryNavigateToMain.
     */
    var navigatedToMain = false
    /**
     * Set only by SplashAdCallback.setMuted(false); it lets tryNavigateToMain go ahead without a
     * loaded ad.
     */
    var adFailed = false
    var adInitStarted = false

    override fun initView() {
        // If the relauncher handles the start, the rest of the setup is skipped and the screen
        // stays blank.
        if (AppRelauncher.relaunchActivity(this)) {
            AppLogger.log(StringDecoder.decode("", ""))
            return
        }

        val intent = intent
        val action = intent.action
        val isMainEntry = intent.hasCategory(StringDecoder.decode("", "")) &&
                action != null && action == StringDecoder.decode("", "")

        // A start that matches the checked category and action, while this activity is not the
        // root of its task, finishes right away instead of stacking a second splash.
        if (!isTaskRoot && isMainEntry) {
            finish()
            return
        }

        fromExternalIntent = StringDecoder.decode("", "") == getIntent().getStringExtra(StringDecoder.decode("", ""))

        // Both labels format the same instant, so the two lines always agree.
        val now = Clock.now()
        val time = SimpleDateFormat(DateFormats.localPattern, Locale.getDefault()).format(Date(now))
        binding.titleView.text = time

        val date = SimpleDateFormat(DateFormats.englishPattern, Locale.ENGLISH).format(Date(now))
        binding.messageView.text = date

        val prefs = PreferenceManager.getDefaultSharedPreferences(AppContext.getAppContext())
        // A null preferences object gives null, and a missing key gives ""; in both cases
        // skipConsent is false and the consent branch runs.
        val gdprValue = prefs?.getString(StringDecoder.decode("", ""), "")
        val skipConsent = gdprValue != null && gdprValue.isNotEmpty()
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        if (!skipConsent) {
            var showConsent = true
            // failedCount 0 asks AdConsentHelper, 1 forces consent, and 2 or more skips consent
            // and goes straight to initAd.
            val hasFailures = AppSettings.failedCount > 0
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            if (hasFailures) {
                showConsent = AppSettings.failedCount == 1
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // The check is launched without waiting for it, so isConsentRequired is evaluated
                // before it completes.
                lifecycleScope.launch { euTrafficCheck(this@SplashActivity) }
                showConsent = AdConsentHelper.isConsentRequired(this)
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            }

            if (showConsent) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                // On API 26 and above, ConsentLaunchLambda runs once now and again on each change
                // to this key. AdUmpMonitor receives the preferences, the listener and the key as
                // a lifecycle observer.
                if (Build.VERSION.SDK_INT >= 26) {
                    val sp = PreferenceManager.getDefaultSharedPreferences(this)
                    val key = StringDecoder.decode("", "")
                    val action1 = ConsentLaunchLambda(this, sp, key)
                    action1.invoke()
                    val listener = PrefChangeListener(key, action1)
                    sp.registerOnSharedPreferenceChangeListener(listener)
                    val monitor = AdUmpMonitor(sp, listener, key)
                    lifecycle.addObserver(monitor)
                }
                // initAd is not called on this path; if the activity pauses during consent, the
                // next onResume starts it.
                AdConsentHelper.requestConsent(this, false, ActionDispatcher<Any?>(this, 16))
                return
            }
        }
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        initAd()
    }

    fun initAd() {
        if (adInitStarted) return
        adInitStarted = true
        lifecycleScope.launch { initAdCoroutine() }
    }

    private suspend fun initAdCoroutine() {
        // If loaded is false, the activity opens MainActivity and finishes directly, without going
        // through tryNavigateToMain.
        val loaded = if (fromExternalIntent) true
            else AdCenter.instance.loadOpenScene(AdCenter.backgroundAdKey)

        if (loaded) {
            AdCenter.instance.showOpenScene(this, SplashAdCallback(this))
        } else {
            MainActivity.IntentFactory.start(this)
            finish()
        }
    }

    override fun createBinding(): ProgressStatusBinding {
        // Each required child is looked up in order, and id tracks the one being checked. The
        // first missing child raises an exception naming that resource.
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // Id of the view currently being looked up, reported if it is missing
        var id = R.id.pg_loading
        val bar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.pg_loading)
        if (bar != null) {
            id = R.id.tv_date1
            val view1 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_date1)
            if (view1 != null) {
                id = R.id.tv_date2
                val view2 = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_date2)
                if (view2 != null) {
                    return ProgressStatusBinding(view as FrameLayout, bar, view1, view2)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    override fun initData() {
    }

    fun tryNavigateToMain() {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        // Navigation needs the activity resumed, no earlier navigation, and either a loaded ad or
        // a reported failure. For example, adLoaded=false with adFailed=true goes ahead, while
        // both false waits.
        if (isPaused) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }

        val ready = navigatedToMain
        if (ready) {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
            return
        }
        if (!adLoaded) {
            if (adFailed) {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                return
            }
        } else {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }

        // The flag is set before starting the activity so that a repeated call returns early.
        navigatedToMain = true
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        if (!fromExternalIntent) {
            MainActivity.IntentFactory.start(this)
        }

        finish()
    }

    companion object {
        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These two run before super.onCreate, and the native init runs after it.
        up.process(this)
        HmInitializer.initialize(this)
        super.onCreate(savedInstanceState)
        UnityPlayerNative.Init(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping pending what=1 messages keeps the handler from acting on a destroyed activity.
        handler.removeMessages(1)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Action 0 is ACTION_DOWN, so pressing back is consumed and cannot leave the splash; every
        // other key uses the default handling.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.action == 0) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the relaunch check runs here; the new intent's flags are not read again.
        if (AppRelauncher.relaunchActivity(this)) {
            AppLogger.log(StringDecoder.decode("", ""))
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // The first resume after a pause, before ads have started (for example after the consent
        // flow), starts the ad. Every other resume retries navigation. On the very first resume
        // isPaused is false, so tryNavigateToMain runs and waits because both ad flags are false.
        if (isPaused && !adInitStarted) {
            isPaused = false
            initAd()
        } else {
            isPaused = false
            StringDecoder.decode("", "")
            tryNavigateToMain()
        }
    }
}

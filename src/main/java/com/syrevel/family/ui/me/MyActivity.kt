/*
 * Runs the profile page: view setup binds a MyViewModel and a PlaceholderItem presenter to the
 * activity_me layout, data setup subscribes to the model's LiveData, and post-init builds two
 * animators and loads the banner. The isLocating flag plays or reverses the logout panel's height
 * and color animations, and isTracking either requests location permission or refreshes info.
 * Several paths lead to initAvatar: the activity result, shareInfo changes, onResume and
 * onPostInit. contentView and both animators stay null until onPostInit assigns them, so
 * isLocating events that arrive earlier do nothing.
 */
package com.syrevel.family.ui.me

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Build
import android.preference.PreferenceManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import ads.BannerScene as ErrorMessageObserver
import app.analytics.Analytics
import app.binding.MyActivityBinding3
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.maps.model.LatLng
import com.locationshare.family.phone.R
import ad.ConsentLaunchLambda
import ad.PrefChangeListener
import androidx.activity.result.contract.ActivityResultContracts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.map.LocationHelper
import app.map2.MapActivity
import app.location3.LocationAccess
import app.prefs.AppSettings
import strings.StringDecoder
import app.ui.ViewUtils
import app.ui.ViewUtils as DisplayUtils
import app.viewmodel.MyViewModel

class MyActivity : MapActivity<MyActivityBinding3>() {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Bound to the layout as profileModel, so binding expressions and the observers in initData
     * read the same LiveData instances.
     */
    val meViewModel by viewModels<MyViewModel>()

    /**
     * Set to the logout panel in onPostInit; the animators resize and tint it, and the isLocating
     * observer reads its measured height.
     */
    var contentView: LinearLayoutCompat? = null

    private var heightAnimator: ValueAnimator? = null

    private var colorAnimator: ValueAnimator? = null

    /**
     * Cleared by the first logged exposure and never set back, so checkExposure logs at most once
     * per activity instance.
     */
    private var firstExposure = true

    /**
     * Any result from an activity started through this launcher runs initAvatar again, whatever
     * the result code.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    override fun initView() {
        ViewUtils.applyStatusBarColor(this, ContextCompat.getColor(this, R.color.c1_1))
        binding.lifecycleOwner = this
        binding.presenter = PlaceholderItem()
        binding.profileModel = meViewModel
        meViewModel.icon.setValue(ContextCompat.getDrawable(this, R.drawable.weather))
        meViewModel.offlineMessage = getString(R.string.pt999_myinfo_wea_locate)
        meViewModel.disabledMessage = getString(R.string.pt999_myinfo_wea_off)
        // The preference listener and the first consent update run only on API 26 and above; older
        // devices skip both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            val key = StringDecoder.decode("", "")
            val updateUi = ConsentLaunchLambda(this, sharedPreferences, key)
            // Called once now so the UI matches the stored value before any change; the same
            // function is then handed to the listener registered below.
            updateUi()
            val listener = PrefChangeListener(key, updateUi)
            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            // Stop watching the preference once the activity is gone
            lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
                }
            })
        }
    }

    override fun onLocationChanged(latLng: LatLng) {
        meViewModel.refreshInfo(true)
    }

    override fun initData() {
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            initAvatar()
        }
        meViewModel.nickname.observe(this) {
            ToastUtils.showShort(R.string.pt999_rename_suc)
            meViewModel.title.setValue(it)
            binding.menuSection.avatarView.setText(it)
        }
        meViewModel.shareInfo.observe(this) {
            initAvatar()
        }
        // A null update info means there is nothing newer, so a latest-version toast is shown
        // instead of opening UpdateActivity.
        meViewModel.goToUpdate.observe(this) { info ->
            info?.let {
                UpdateActivity.start(this, info)
            } ?: ToastUtils.showShort(
                R.string.pt999_version_latest
            )
        }
        meViewModel.isLocating.observe(this) {
            // A true value plays both animations forward together; the early return keeps the
            // reverse branch below from running.
            if (it) {
                heightAnimator?.start()
                colorAnimator?.start()
                return@observe
            }
            // Reverses only when the panel is taller than the 100 dp threshold; a panel still at
            // or near its 64 dp start height is left alone.
            if ((contentView?.measuredHeight
                    ?: 0) > DisplayUtils.dpToPx(this, 100)
            ) {
                heightAnimator?.reverse()
                colorAnimator?.reverse()
            }
        }
        // True asks for location permission through the strict request; false refreshes info with
        // false instead.
        meViewModel.isTracking.observe(this) {
            if (it) {
                requestLocationPermissionStrict(LocationPermissionCallback(this))
                return@observe
            }
            meViewModel.refreshInfo(false)
        }
        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
            checkExposure()
        }
    }

    // Logs the exposure event the first time the view is fully on screen
    fun checkExposure() {
        // The view counts as visible only if getGlobalVisibleRect returns true and the returned
        // rectangle lies inside the display's pixel width and height; a missing view counts as not
        // visible.
        val visible = binding.headerSection.exposureView?.let {
            val rect = Rect()
            if (it.getGlobalVisibleRect(rect)) {
                val screenWidth = it.resources.displayMetrics.widthPixels
                val screenHeight = it.resources.displayMetrics.heightPixels
                rect.left >= 0 && rect.right <= screenWidth
                        && rect.top >= 0
                        && rect.bottom <= screenHeight
            } else {
                false
            }
        } ?: false
        if (visible && firstExposure) {
            firstExposure = false
            Analytics.logCustomEvent(StringDecoder.decode("", ""))
        }
    }

    fun initAvatar() {
        AppSettings.config?.let {
            val name = it.displayName
            val bucket = AppSettings.getOrCreateBucket(it.userId)
            // The settings are read on the calling thread, while the avatar and title updates are
            // run on the main dispatcher.
            launch(Dispatchers.Main) {
                binding.menuSection.avatarView.setAvatarText(bucket, name)
                meViewModel.title.setValue(name)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        meViewModel.hasNotice.setValue(LocationHelper.instance.hasBackgroundLocationPermission())
        // Runs the avatar refresh a second time, 500 ms after resume, once the page has had a
        // moment to settle.
        binding.root.postDelayed({ initAvatar() }, 500)
    }

    override fun onPostInit() {
        initAvatar()
        contentView = binding.logoutSection.panel
        // Both animators run for 1000 ms. With the default accelerate-decelerate interpolator, the
        // time midpoint gives fraction 0.5, so the height is halfway between the 64 dp and 290 dp
        // pixel values.
        heightAnimator = ValueAnimator.ofInt(DisplayUtils.dpToPx(this, 64), DisplayUtils.dpToPx(this, 290)).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                contentView?.updateLayoutParams {
                    height = value
                }
            }
            duration = 1000
        }

        // ArgbEvaluator blends the tint per channel from color c1_1 to c1, matching the status bar
        // color set in initView at the start.
        colorAnimator = ValueAnimator.ofObject(
            ArgbEvaluator(), getColor(R.color.c1_1), getColor(R.color.c1)
        ).apply {
            addUpdateListener {
                val color = it.animatedValue as Int
                contentView?.backgroundTintList = ColorStateList.valueOf(color)
            }
            addListener(
                onEnd = { }
            )
            duration = 1000
        }
        meViewModel.refreshInfo(true)
        checkExposure()
        binding.bannerView.load(this, ErrorMessageObserver.MY_PAGE)

        // Unlike the exposure event, this event is logged every time onPostInit runs.
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
    }

    override fun createBinding(): MyActivityBinding3 = DataBindingUtil.setContentView<MyActivityBinding3>(
        this, R.layout.activity_me
    )

    // Handler of the page's clicks: the bindings of activity_me and its includes name it MyHandler or PlaceholderItem
    open inner class MyHandler {
        // Both members return the enclosing activity: @JvmField exposes activity as a plain field,
        // while host is read through a getter.
        @JvmField val activity: MyActivity = this@MyActivity
        val host: MyActivity get() = this@MyActivity
    }

    /**
     * This is the concrete presenter that initView assigns to the binding.
     */
    inner class PlaceholderItem : MyHandler()

    // Asks for the location permission with the background flag (the background-location switch)
    fun observePermission(callback: (LocationAccess) -> Unit) = requestLocationPermissionStrict(callback)
}

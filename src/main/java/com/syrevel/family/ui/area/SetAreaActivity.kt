package com.syrevel.family.ui.area

import android.content.Intent
import android.widget.SeekBar

import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil

import app.analytics.Analytics
import app.binding.AbstractSetAreaBinding
import compat.ColorResolver
import app.common.MapControlHandler
import strings.StringDecoder
import app.history.MapSetupCallback
import app.map.LocationHelper
import app.map2.MapActivity
import app.model.Place
import app.prefs.AppSettings
import statusbar.StatusBarUtils as SystemBarUtils
import share.setupToolbar
import app.ui.ViewUtils
import app.viewmodel.UserInfoViewModel

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

import com.locationshare.family.phone.R

import java.util.Locale

class SetAreaActivity : MapActivity<AbstractSetAreaBinding>() {
    val viewModel by lazy { UserInfoViewModel() }
    var initialArea: Place? = null
    var radius = 75.0
    var center = LatLng(AppSettings.latitude, AppSettings.longitude)
    private var circle: Circle? = null
    var isNewArea = true

    /** The area being edited (null for a new one), as the save handler of the binding reads it. */
    val editArea: Place? get() = initialArea

    /** The centre of the circle, as the save handler of the binding reads it. */
    val centerLatLng: LatLng get() = center

    /**
     * Handles seek bar UI interactions.
     */
    private inner class SeekBarCallback : SeekBar.OnSeekBarChangeListener {
        /**
         * Called when progress of seek bar is changed
         */
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            //Sets a new radius based on progress level
            radius = (progress + 75).toDouble()
            updateRangeLabel()
            updateCircle(false)
        }

        /**
         * Called when user starts tracking on seek bar
         */
        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        /**
         * Called when user stops tracking on seek bar
         */
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    /**
     * Initializes the view components such as toolbar and data-binding.
     */
    override fun initView() {
        //Initializes toolbar
        val toolbarColor = ColorResolver.getColor(this, R.color.c1)
        SystemBarUtils.setStatusBarColor(this, toolbarColor)
        val actionBar = binding.toolbar
        actionBar.setupToolbar(R.string.pt999_zone_add_title, rootBack = toolbarColor) { finish() }

        //Initializes data-binding
        binding.lifecycleOwner = this
        binding.setAreaViewModel(viewModel)
        binding.setAreaHandler(MapControls())

        //Obtains place passed via intent
        initialArea = intent.extras?.getParcelable(EXTRA_AREA)
        isNewArea = initialArea == null

        //Sets current title, address, radius and center
        if (!isNewArea) {
            viewModel.nameData.setValue(initialArea?.title)
            viewModel.emailData.setValue(initialArea?.address)
            radius = initialArea?.distance?.toDouble() ?: radius
            center = LatLng(
                initialArea?.lat ?: AppSettings.latitude,
                initialArea?.lon ?: AppSettings.longitude
            )
            updateRangeLabel()
            viewModel.countData.setValue(initialArea?.let { it.distance - 75 } ?: radius.toInt())
        }

        //Sets the status
        viewModel.statusData.setValue(
            getString(
                R.string.pt999_zone_range
            ).format(StringDecoder.decode("", ""))
        )
    }

    /**
     * Initializes the observers.
     */
    override fun initData() {
        //Sets a listener for seek bar changes
        binding.seekBar.setOnSeekBarChangeListener(SeekBarCallback())

        //Listens for the saved area id
        viewModel.lastCheckTime.observe(this) { id ->
            if (id > 0) {
                val eventName = StringDecoder.decode("", if (isNewArea) "" else "i+QrabKlMms=\n")
                Analytics.logCustomEvent(eventName)

                //Passes the area id as a result, and calls finish.
                val intent = Intent().putExtra(StringDecoder.decode("", ""), id)
                setResult(2000, intent)
                finish()
            }
        }
    }

    /**
     * Updates the circle that shows the currently selected area.
     */
    fun updateCircle(isPositionUpdate: Boolean) {
        if (circle == null) {
            val circleOptions = CircleOptions()
                .radius(radius)
                .center(center)
                .strokeWidth(ViewUtils.dpToPx(this, 2).toFloat())
                .strokeColor(ColorResolver.getColor(this, R.color.c5))
                .fillColor(ColorResolver.getColor(this, R.color.c5_6))
            circle = map?.addCircle(circleOptions)
        } else if (isPositionUpdate) {
            circle?.center = center
        } else {
            circle?.radius = radius
        }
    }

    /**
     * Updates the range label
     */
    private fun updateRangeLabel() {
        val rangeStr = if (radius <= 1000)
            StringDecoder.decode("", "").format(Locale.ENGLISH, radius) + ""
        else
            StringDecoder.decode("", "").format(Locale.ENGLISH, radius / 1000) + StringDecoder.decode("", "")
        viewModel.statusData.setValue(
            getString(R.string.pt999_zone_range).format(rangeStr)
        )
    }

    /**
     * Checks the location state and requests the map
     */
    override fun onPostInit() {
        //Shows the loading state unless the location check passes
        if (!LocationHelper.instance.hasBackgroundLocationPermission())
            viewModel.isLoading.setValue(true)

        //Obtains the map fragment, and requests for a map
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_area) as SupportMapFragment?
        mapFragment?.getMapAsync(MapSetupCallback(this, 1))
    }

    /**
     * Initializes the data-binding
     */
    override fun createBinding(): AbstractSetAreaBinding {
        return DataBindingUtil.setContentView<AbstractSetAreaBinding>(this, R.layout.activity_set_area)
    }

    inner class MapControls : MapControlHandler() {
        val activity: SetAreaActivity get() = this@SetAreaActivity

        override fun onZoomIn() {
            map?.animateCamera(CameraUpdateFactory.zoomIn(), null)
        }

        override fun onZoomOut() {
            map?.animateCamera(CameraUpdateFactory.zoomOut(), null)
        }

        override fun onMapType() {
            showMapTypeDialog()
        }

        override fun onLocate() {
            refreshAfterPermission(viewModel.isLoading, this@SetAreaActivity)
        }

        override fun onLocateRetry() {
            retryPermissionRequest(viewModel.isLoading, this@SetAreaActivity)
        }
    }

    companion object Launcher {
        /**
         * String key of [Place] object, for use in intent extra
         */
        @JvmField
        val EXTRA_AREA: String = StringDecoder.decode("", "")

        init {
            StringDecoder.decode("", "")
        }

        /**
         * Gets called to start [SetAreaActivity], for intented use as a result activity.
         * @param registry the launcher that starts the activity for a result.
         */
        fun start(
            controller: AreaManageActivity,
            registry: ActivityResultLauncher<Intent>,
            area: Place?
        ) {
            val intent = Intent(controller, SetAreaActivity::class.java)
                .putExtra(StringDecoder.decode("", ""), area)
            registry.launch(intent)
        }
    }
}

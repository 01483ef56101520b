/*
 * Replays a route history on a Google map under a titled toolbar. initData observes the view
 * model: history lists start HistoryWayInit in a coroutine, place lists draw area circles, and
 * selected positions move a progress indicator, the current marker and the camera. onPostInit
 * requests the map asynchronously, and onIdle builds the title fade, a 30-second animator driving
 * ProgressUpdateAction, captures the indicator's layout params and starts lazy loading. The
 * mutable fields are shared with those helper classes; the indicator only moves once onIdle has
 * stored indicatorLayoutParams.
 */
package com.syrevel.family.ui

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline

import com.locationshare.family.phone.R

import statusbar.StatusBarUtils
import app.common.MapControlHandler
import strings.StringDecoder
import app.binding.BaseHistoryWayBinding
import compat.ColorResolver
import app.context.CallerLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.dispatch4.DispatchAnimatorUpdateListener
import app.history.ActivityEventObserver
import app.history.AreaManageObserver
import app.history.FadeToggleAction
import app.history.HistoryAnimatorListener
import app.history.HistoryMapReadyCallback
import app.history.HistoryWayInit
import app.history.HistoryWayLazyLoadCoroutine
import app.history.ProgressUpdateAction
import app.history.WeatherManageObserver
import app.map.AreaMapper
import app.map.MapMarkers
import app.map2.MapActivity
import app.media.MediaUtils
import app.model.NullableCoordinate
import app.model.Place
import app.ui.ViewUtils
import app.viewmodel.MapViewModel

import share.DialogUtils

class HistoryWayActivity : MapActivity<BaseHistoryWayBinding>(), GoogleMap.OnPolylineClickListener {

    companion object {
        /**
         * Intent key for the toolbar title read in initView.
         */
        val EXTRA_NAME = StringDecoder.decode("", "")
    }

    override fun initView() {
        // 从 Intent 中获取名字数据
        val title = intent.getStringExtra(EXTRA_NAME) ?: ""

        val c = ColorResolver.getColor(this, R.color.c1)
        StatusBarUtils.applyStatusBarColor(this, c)
        val toolbar = binding.toolbar.root

        DialogUtils.setupToolbar(
            toolbar,
            titleStr = title,
            background = c
        ) { finish() }
        binding.lifecycleOwner = this
        // Gives the layout's zoom, locate and map type buttons their handler.
        binding.historyWay = MapControlCallback()
        binding.viewModel = viewModel
    }

    override fun initData() {
        viewModel.history.observe(this, WeatherManageObserver(0, { t: List<NullableCoordinate> ->
            CallerLog.logWithCaller(StringDecoder.decode("", "") + t.size + StringDecoder.decode("", ""))
            // launch resolves against the activity as a CoroutineScope; each emitted list starts a
            // new HistoryWayInit run.
            launch { HistoryWayInit(this@HistoryWayActivity, t).run() }
        }))

        viewModel.placeList.observe(this, ActivityEventObserver(1, { list: List<Place>? ->
            list?.let {
                if (it.isNotEmpty()) {
                    // A null or empty list leaves markers as they were; otherwise it is replaced
                    // by the circles added to the current map.
                    markers = AreaMapper.addAreaCircles(map, it)
                }
            }
        }))

        // Moves the indicator and follows the selected position on the map.
        viewModel.selectedMarker.observe(this, AreaManageObserver(0, { position: Pair<Int, LatLng?> ->
            val pos = position.first

            indicatorLayoutParams?.let {
                val param = it
                // Example: pos 100 with scaleFactor 2.5 gives basePos 250, so leftMargin is 43 dp
                // in pixels plus 250; toInt truncates, so 1.5 becomes 1.
                val basePos = (pos * scaleFactor).toInt()
                param.leftMargin = ViewUtils.dpToPx(this, 43) + basePos
                // Reassigning layoutParams makes the view lay out again, so the new margin takes
                // effect.
                binding.rightList.layoutParams = indicatorLayoutParams
            }

            position.second?.let { target ->
                val pos = currentMarker?.position
                // LatLng compares by coordinates, so an unchanged target moves neither marker nor
                // camera.
                if (pos != target) {
                    currentMarker?.position = target
                    map?.let { map ->
                        val zoom = map.cameraPosition?.zoom ?: 16f
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoom))
                    }
                    // Remembered for onLocate.
                    lastLatLng = target
                }
            }
        }))
    }

    override fun onPostInit() {
        // If the fragment is missing, no map-ready callback is registered.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_friends) as SupportMapFragment?
        mapFragment?.getMapAsync(HistoryMapReadyCallback(this))
    }

    override fun onIdle() {
        val focusedView = binding.toolbarBinding.titleText
        val fadeOutAnimator = ObjectAnimator.ofFloat(focusedView, View.ALPHA, 1f, 0f).apply { duration = 300 }
        val fadeInAnimator = ObjectAnimator.ofFloat(focusedView, View.ALPHA, 0f, 1f).apply { duration = 300 }
        // Each change of visible runs FadeToggleAction on the toolbar title with the two 300 ms
        // animators.
        viewModel.visible.observe(
            this@HistoryWayActivity,
            ActivityEventObserver(
                0,
                FadeToggleAction(focusedView, fadeInAnimator, fadeOutAnimator)
            )
        )
        val progressAction = ProgressUpdateAction(this)
        // Counts 0 to 2880 over 30,000 ms, about 96 units per second, dispatching every frame's
        // value to progressAction; it is only stored here, not started.
        val scaleAnim = ValueAnimator.ofInt(0, 2880).apply { duration = 30_000 }
        scaleAnim.addUpdateListener(DispatchAnimatorUpdateListener(progressAction, 1))
        scrollAnimator = scaleAnim
        scaleAnim.addListener(HistoryAnimatorListener(this))
        // The cast requires rightList's parent to be a LinearLayout and throws ClassCastException
        // otherwise.
        indicatorLayoutParams = binding.rightList.layoutParams as LinearLayout.LayoutParams
        val time = MediaUtils.formatTimestamp(viewModel.cutoffTime)
        viewModel.dateText.setValue(time)
        // The cast gives HistoryWayLazyLoadCoroutine the suspend block type launch expects.
        launch(block = HistoryWayLazyLoadCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    var scrollAnimator: ValueAnimator? = null
    var indicatorLayoutParams: LinearLayout.LayoutParams? = null
    val viewModel by viewModels<MapViewModel>()
    var routePoints: List<NullableCoordinate>? = null
    var markers: SparseArray<Marker>? = null
    var currentMarker: Marker? = null
    var lastLatLng: LatLng? = null
    /**
     * Reads the seek bar width on first access only, so it must be touched after layout or it
     * stays 0.
     */
    @JvmField val measuredWidth = lazy { binding.seekBar.measuredWidth }
    /**
     * Pixels per selected position; while it is 0.0 the indicator stays at the 43 dp base margin.
     */
    @JvmField var scaleFactor = 0.0

    inner class MapControlCallback : MapControlHandler() {
        override fun onZoomIn() {
            map?.animateCamera(CameraUpdateFactory.zoomIn(), null)
        }
        /**
         * Moves to lastLatLng only when routePoints is non-empty and the map is ready; otherwise
         * nothing happens.
         */
        override fun onLocate() {
            val list = routePoints
            if (list != null) {
                if (list.isNotEmpty()) {
                    val map = map
                    if (map != null) {
                        MapMarkers.animateToLocation(map, lastLatLng?.latitude, lastLatLng?.longitude)
                    }
                    return
                } else {
                    return
                }
            }
        }

        override fun onZoomOut() {
            map?.animateCamera(CameraUpdateFactory.zoomOut(), null)
        }

        override fun onMapType() {
            this@HistoryWayActivity.showMapTypeDialog()
        }
    }

    /**
     * Polyline clicks are ignored.
     */
    override fun onPolylineClick(line: Polyline) {

    }

    override fun createBinding(): BaseHistoryWayBinding {
        return DataBindingUtil.setContentView<BaseHistoryWayBinding>(this, R.layout.activity_history_way)
    }
}

/*
 * Lists the weather alerts handed over in the launching Intent and tells the view model, through
 * isRunning, whether there are any to show. The time range and coordinates travel along only so
 * they can be sent back when this screen reopens WeatherActivity. initView reads every extra and
 * fills the adapter, and initData wires item clicks and reacts to isPending by starting
 * WeatherActivity.
 */
package com.syrevel.family.ui.weather

import strings.StringDecoder

import app.location.WeatherAlertAdapter
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.locationshare.family.phone.R
import app.binding.TriangleBinding
import app.context.CallerLog
import app.dispatch.ActionDispatcher
import app.model.WeatherAlert
import statusbar.StatusBarUtils
import app.viewmodel.StatusViewModel

class WeatherAlertsActivity : BaseActivity<TriangleBinding>() {

    private val viewModelLazy = viewModels<StatusViewModel>()

    private val adapter by lazy { WeatherAlertAdapter() }

    var startTime: Long = 0L

    var endTime: Long = 0L

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    override fun createBinding(): TriangleBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_weather_alerts)
    }

    override fun initView() {
        StatusBarUtils.applyStatusBarColor(this@WeatherAlertsActivity, ContextCompat.getColor(this, R.color.c_3E597D))
        hideSystemUi()
        binding.lifecycleOwner = this
        binding.setAdapter(adapter)
        binding.setViewModel(viewModelLazy.value)
        // A missing list and an empty list are handled alike below: isRunning becomes false and
        // the adapter is left unchanged.
        val arrayListExtra = intent.getParcelableArrayListExtra<WeatherAlert>(EXTRA_ALERTS_LIST_KEY)
        startTime = intent.getLongExtra(EXTRA_START_TIME_KEY, 0L)
        latitude = intent.getDoubleExtra(EXTRA_LATITUDE_KEY, 0.0)
        longitude = intent.getDoubleExtra(EXTRA_LONGITUDE_KEY, 0.0)
        endTime = intent.getLongExtra(EXTRA_END_TIME_KEY, 0L)
        // For a list of 3 alerts isRunning is set true, then the adapter gets a mutable copy of
        // all 3.
        arrayListExtra?.takeIf { it.isNotEmpty() }?.let { resultTime ->
            viewModelLazy.value.isRunning.setValue(true)
            adapter.setDiffNewData(
                resultTime.toMutableList(),
                null
            )
        } ?: viewModelLazy.value.isRunning.setValue(false)
    }

    override fun initData() {
        adapter.setOnItemClickListener(ActionDispatcher<Any?>(this, 0))
        (viewModelLazy.value).isPending.observe(this) {
            val fileName = CallerLog.fileName
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            // endTime and startTime are passed swapped, undoing the swap WeatherActivity made when
            // it opened this screen.
            WeatherActivity.startActivity(
                this@WeatherAlertsActivity,
                endTime,
                startTime,
                latitude,
                longitude
            )
        }
    }

    /**
     * Nothing is loaded here; all data arrives in initView through the Intent.
     */
    override fun onPostInit() {}

    companion object {
        private val EXTRA_ALERTS_LIST_KEY = StringDecoder.decode("", "")

        private val EXTRA_START_TIME_KEY = StringDecoder.decode("", "")

        private val EXTRA_LATITUDE_KEY = StringDecoder.decode("", "")

        private val EXTRA_END_TIME_KEY = StringDecoder.decode("", "")

        private val EXTRA_LONGITUDE_KEY = StringDecoder.decode("", "")

        /**
         * weatherAlertList may be null, which initView treats like an empty list.
         */
        fun startActivity(context: Context, startTime: Long, weatherAlertList: ArrayList<Parcelable>?, endTime: Long, latitude: Double, longitude: Double) {
            Intent(context, WeatherAlertsActivity::class.java).apply {
                putParcelableArrayListExtra(EXTRA_ALERTS_LIST_KEY, weatherAlertList)
                putExtra(EXTRA_START_TIME_KEY, startTime)
                putExtra(EXTRA_END_TIME_KEY, endTime)
                putExtra(EXTRA_LATITUDE_KEY, latitude)
                putExtra(EXTRA_LONGITUDE_KEY, longitude)
                context.startActivity(this)
            }
        }
    }
}

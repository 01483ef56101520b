/*
 * Shows a weather forecast for a time range and coordinates taken from the launching Intent, and
 * opens the alert list when a forecast item with alerts is tapped. startActivity writes the four
 * values as extras and initView reads them back into the fields, then binds the adapter and view
 * model. initData feeds forecast updates into the adapter, and onPostInit asks the view model to
 * load, so it relies on initView having filled the fields first.
 */
package com.syrevel.family.ui.weather

import strings.StringDecoder

import app.location.WeatherAdapter
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.locationshare.family.phone.R
import app.binding.BaseStatusBinding
import statusbar.StatusBarUtils
import app.viewmodel.WeatherViewModel

class WeatherActivity : BaseActivity<BaseStatusBinding>() {

    private val viewModelLazy = viewModels<WeatherViewModel>()

    private val adapter by lazy { WeatherAdapter() }

    var startTime: Long = 0L

    var endTime: Long = 0L

    var latitude: Double = 0.0

    var longitude: Double = 0.0

    override fun createBinding(): BaseStatusBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_weather)
    }

    override fun initView() {
        val blue = ContextCompat.getColor(this, R.color.c_3E597D)
        hideSystemUi()
        StatusBarUtils.applyStatusBarColor(
            this,
            blue
        )
        binding.lifecycleOwner = this
        binding.setListItem(adapter)
        binding.setModel(viewModelLazy.value)
        // Each value is read under the key startActivity wrote it with, so startTime comes from
        // EXTRA_LATITUDE_KEY as named there; a missing extra leaves 0.
        startTime =
            intent.getLongExtra(
                EXTRA_LATITUDE_KEY,
                0L
            )
        endTime =
            intent.getLongExtra(
                EXTRA_TIME_KEY,
                0L
            )
        latitude =
            intent.getDoubleExtra(
                EXTRA_LONGITUDE_KEY,
                0.0
            )
        longitude =
            intent.getDoubleExtra(
                EXTRA_RADIUS_KEY,
                0.0
            )
        (viewModelLazy.value).setTitle(
            latitude,
            longitude
        )
    }

    override fun initData() {
        (viewModelLazy.value).forecastData.observe(this) {
            // A null forecast is ignored and the old list stays; otherwise the list becomes one
            // item holding the whole forecast.
            it?.let { weatherInfo ->
                adapter.setDiffNewData(
                    arrayListOf(weatherInfo),
                    null
                )
            }
        }
        // Taps on an item whose alerts are null or empty do nothing.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position).alerts?.takeIf { it.isNotEmpty() }?.let {
            // The times go out swapped and WeatherAlertsActivity swaps them back when it reopens
            // this screen, so start 100 and end 200 return as 100 and 200.
            WeatherAlertsActivity.startActivity(this, endTime, ArrayList<Parcelable>(it), startTime, latitude, longitude)
        } }
    }

    override fun onPostInit() {
        (viewModelLazy.value).getWeatherAll(
            endTime,
            startTime,
            latitude,
            longitude
        )
    }

    companion object {
        private val EXTRA_LATITUDE_KEY = StringDecoder.decode("", "")

        private val EXTRA_TIME_KEY = StringDecoder.decode("", "")

        private val EXTRA_LONGITUDE_KEY = StringDecoder.decode("", "")

        private val EXTRA_RADIUS_KEY = StringDecoder.decode("", "")

        fun startActivity(context: Context, startTime: Long, endTime: Long, latitude: Double, longitude: Double) {
            Intent(context, WeatherActivity::class.java).apply {
                putExtra(EXTRA_LATITUDE_KEY, startTime)
                putExtra(EXTRA_TIME_KEY, endTime)
                putExtra(EXTRA_LONGITUDE_KEY, latitude)
                putExtra(EXTRA_RADIUS_KEY, longitude)
                context.startActivity(this)
            }
        }
    }
}

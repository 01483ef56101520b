/*
 * Shows one weather alert's headline and description, taken from the launch intent's extras, and
 * opens WeatherActivity whenever the status view model's isPending emits. initView reads the event
 * time, region id and coordinates into the public fields. The isPending observer registered in
 * initData passes those stored fields to WeatherActivity.startActivity.
 */
package com.syrevel.family.ui.weather

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.BaseItemBinding
import com.locationshare.family.phone.R
import strings.StringDecoder
import app.model.WeatherAlert
import statusbar.StatusBarUtils
import app.viewmodel.StatusViewModel

class WeatherAlertsDetailActivity : BaseActivity<BaseItemBinding>() {
    private val viewModel: StatusViewModel by viewModels()
    var eventTime = 0L
    var regionId = 0L
    var latitude = 0.0
    var longitude = 0.0

    override fun createBinding(): BaseItemBinding {
        val binding: BaseItemBinding = DataBindingUtil.setContentView(this, R.layout.activity_weather_alerts_detail)
        return binding
    }

    override fun initView() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.c_3E597D))
        hideSystemUi()
        binding.lifecycleOwner = this
        binding.statusViewData = viewModel
        // Missing extras fall back to 0 or 0.0, so a launch without them forwards zeros to
        // WeatherActivity.
        eventTime = intent.getLongExtra(EXTRA_EVENT_TIME, 0)
        regionId = intent.getLongExtra(EXTRA_REGION_ID, 0)
        latitude = intent.getDoubleExtra(EXTRA_LATITUDE, 0.0)
        longitude = intent.getDoubleExtra(EXTRA_LONGITUDE, 0.0)
        val weatherAlert: WeatherAlert? = intent.extras?.getParcelable(EXTRA_ALERT_INFO)
        val headlineText = weatherAlert?.headlineText
        val eventDescription = weatherAlert?.eventDescription
        val isHeadlineNullOrEmpty = headlineText.isNullOrEmpty()
        val isDescNullOrEmpty = eventDescription.isNullOrEmpty()
        // With both texts present, secondary shows the headline and primary the description. With
        // only one present, both views show that one. With neither, the views keep their layout
        // text.
        if (!isHeadlineNullOrEmpty || !isDescNullOrEmpty) {
            binding.secondaryText.setText(if (isHeadlineNullOrEmpty) eventDescription else headlineText)
            binding.primaryText.setText(if (isDescNullOrEmpty) headlineText else eventDescription)
        }
    }

    override fun initData() {
        // The value emitted is ignored: every emission, true or false, starts WeatherActivity with
        // the fields set in initView.
        viewModel.isPending.observe(this) {
            WeatherActivity.startActivity(this, regionId, eventTime, latitude, longitude)
        }
    }

    companion object {
        @JvmField
        val EXTRA_EVENT_TIME: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_REGION_ID: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_LATITUDE: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_LONGITUDE: String = StringDecoder.decode("", "")
        @JvmField
        val EXTRA_ALERT_INFO: String = StringDecoder.decode("", "")
    }
}

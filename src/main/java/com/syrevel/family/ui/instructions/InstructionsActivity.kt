/*
 * Shows an instructions screen. initView tints the status bar, builds a toolbar whose back action
 * finishes the activity, and hands the layout an Observer. onPostInit then loads the banner and
 * logs an analytics event. All view work goes through binding, so the binding that createBinding
 * returns has to exist first.
 */
package com.syrevel.family.ui.instructions

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.binding.BaseInstructionsBinding
import app.base.BaseActivity
import app.analytics.Analytics
import com.locationshare.family.phone.R
import share.setupToolbar
import statusbar.StatusBarUtils
import compat.ColorResolver
import strings.StringDecoder
import ads.BannerScene as ErrorMessageObserver

class InstructionsActivity : BaseActivity<BaseInstructionsBinding>() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun initView() {
        StatusBarUtils.applyStatusBarColor(this, ColorResolver.getColor(this, R.color.c1))

        binding.root.setupToolbar(R.string.pt999_home_use_title, back = {
            finish()
        })

        // Lets LiveData used in the layout's expressions follow this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.setHandler(Observer())
    }

    override fun initData() {
    }

    override fun onPostInit() {
        binding.bannerView.load(this, ErrorMessageObserver.A)
        // The event is sent on every call of onPostInit, once each time that hook runs.
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
    }

    override fun createBinding(): BaseInstructionsBinding {
        return DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_instructions)
            as BaseInstructionsBinding
    }

    inner class Observer {
        /**
         * This getter has no backing field, so each read returns the enclosing activity.
         */
        val activity: InstructionsActivity get() = this@InstructionsActivity

    }
}

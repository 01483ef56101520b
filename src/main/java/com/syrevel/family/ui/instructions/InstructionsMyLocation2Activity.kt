/*
 * Displays the activity_instructions_my_location2 layout. initView tints the status bar with
 * colour c1 and sets a toolbar titled from a string resource plus a decoded suffix, whose back
 * action finishes the activity. It then passes an Observer into the layout's data variable.
 * onPostInit loads the banner view, which this layout names banner.
 */
package com.syrevel.family.ui.instructions

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.binding.InstructionsMyLocation2Binding
import app.base.BaseActivity
import com.locationshare.family.phone.R
import share.setupToolbar
import statusbar.StatusBarUtils
import compat.ColorResolver
import strings.StringDecoder
import ads.BannerScene as ErrorMessageObserver

class InstructionsMyLocation2Activity : BaseActivity<InstructionsMyLocation2Binding>() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun initView() {
        StatusBarUtils.applyStatusBarColor(this, ColorResolver.getColor(this, R.color.c1))

        binding.root.setupToolbar(
            mainTitle = this.getString(R.string.pt999_use_btn_share) + StringDecoder.decode("", ""), back = {
                finish()
            })

        binding.lifecycleOwner = this
        // Unlike the friend-location screens, the Observer goes in through setData rather than
        // setHandler, matching this layout's variable name.
        binding.setData(Observer())
    }

    override fun initData() {
    }

    override fun onPostInit() {
        binding.banner.load(this, ErrorMessageObserver.A)
    }

    override fun createBinding(): InstructionsMyLocation2Binding {
        return DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_instructions_my_location2)
            as InstructionsMyLocation2Binding
    }

    inner class Observer {
        @JvmField val activity: InstructionsMyLocation2Activity = this@InstructionsMyLocation2Activity

    }
}

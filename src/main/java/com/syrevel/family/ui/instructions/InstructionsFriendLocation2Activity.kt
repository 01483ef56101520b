/*
 * Displays the activity_instructions_friend_location2 layout. Its toolbar title is a string
 * resource joined to a decoded suffix, and its back action finishes the activity. initView sets
 * the status bar colour, the toolbar, the lifecycle owner and the layout's handler. onPostInit
 * then loads the banner.
 */
package com.syrevel.family.ui.instructions

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.binding.BaseFriendLocation2Binding
import app.base.BaseActivity
import com.locationshare.family.phone.R
import share.setupToolbar
import statusbar.StatusBarUtils
import compat.ColorResolver
import strings.StringDecoder
import ads.BannerScene as ErrorMessageObserver

class InstructionsFriendLocation2Activity : BaseActivity<BaseFriendLocation2Binding>() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun initView() {
        StatusBarUtils.applyStatusBarColor(this, ColorResolver.getColor(this, R.color.c1))

        binding.root.setupToolbar(
            mainTitle = this.getString(R.string.pt999_use_btn_look) + StringDecoder.decode("", ""),
            back = {
                finish()
            })

        binding.lifecycleOwner = this
        binding.setHandler(Observer())
    }

    override fun initData() {
    }

    override fun onPostInit() {
        binding.bannerView.load(this, ErrorMessageObserver.A)
    }

    override fun createBinding(): BaseFriendLocation2Binding {
        // setContentView inflates the layout and makes it the content view. The as cast throws
        // ClassCastException if the layout's generated binding is not BaseFriendLocation2Binding.
        return DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_instructions_friend_location2)
            as BaseFriendLocation2Binding
    }

    inner class Observer {
        @JvmField val outer: InstructionsFriendLocation2Activity = this@InstructionsFriendLocation2Activity

    }
}

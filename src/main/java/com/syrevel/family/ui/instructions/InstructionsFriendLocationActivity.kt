/*
 * Displays the friend-location instructions layout. It tints the status bar and adds a toolbar
 * whose title is a string resource plus a decoded suffix and whose back action finishes the
 * activity. Besides the Observer handler, initView binds a decoded title into the layout.
 * onPostInit then loads the banner into bannerView.
 */
package com.syrevel.family.ui.instructions

import androidx.databinding.DataBindingUtil
import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.binding.BaseFriendLocationBinding
import app.base.BaseActivity
import com.locationshare.family.phone.R
import share.setupToolbar
import statusbar.StatusBarUtils
import compat.ColorResolver
import strings.StringDecoder
import ads.BannerScene as ErrorMessageObserver

class InstructionsFriendLocationActivity : BaseActivity<BaseFriendLocationBinding>() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun initView() {
        StatusBarUtils.applyStatusBarColor(this, ColorResolver.getColor(this, R.color.c1))

        binding.root.setupToolbar(
            mainTitle = this.getString(R.string.pt999_use_btn_look) + StringDecoder.decode("", ""), back = {
                finish()
            })

        binding.lifecycleOwner = this
        binding.setHandler(Observer())
        // This fills the layout's own title variable with a decoded string. It is separate from
        // the toolbar title set above.
        binding.setTitle(StringDecoder.decode("", ""))
    }

    override fun initData() {
    }

    override fun onPostInit() {
        binding.bannerView.load(this, ErrorMessageObserver.A)
    }

    override fun createBinding(): BaseFriendLocationBinding {
        return DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_instructions_friend_location)
            as BaseFriendLocationBinding
    }

    inner class Observer {
        /**
         * Typed as Context, so layout expressions reach only the activity's Context members. The
         * getter returns the activity on each read.
         */
        val outer: Context get() = this@InstructionsFriendLocationActivity

    }
}

/*
 * Shows the feedback screen. initView styles the status bar and toolbar, then binds the layout to
 * TextViewModel and a handler. initData waits on submitResult and closes the screen with a success
 * toast once a result arrives.
 */
package com.syrevel.family.ui.me

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.FeedBackBinding
import compat.ColorResolver
import com.blankj.utilcode.util.ToastUtils
import com.locationshare.family.phone.R
import statusbar.applyStatusBarColor
import share.setupToolbar
import app.viewmodel.TextViewModel

class FeedBackActivity : BaseActivity<FeedBackBinding>() {

    val viewModel: TextViewModel by viewModels()

    override fun initView() {
        val grayColor = ColorResolver.getColor(this, R.color.c1_1)
        applyStatusBarColor(grayColor)

        binding.toolbar.setupToolbar(R.string.pt999_mine_feed, rootBack = grayColor) {
            finish()
        }

        binding.lifecycleOwner = this
        binding.listener = FeedBackHandler()
        binding.viewModel = viewModel
    }

    override fun initData() {
        // Any value posted to submitResult counts as success, and the value itself is never read.
        viewModel.submitResult.observe(this) {
            ToastUtils.showShort(R.string.pt999_feed_suc)
            finish()
        }
    }

    inner class FeedBackHandler {
        /**
         * Gives the bound layout a way to reach the host activity.
         */
        val activity: FeedBackActivity get() = this@FeedBackActivity
    }

    override fun createBinding() = DataBindingUtil.setContentView<FeedBackBinding>(this, R.layout.activity_feed_back)
}

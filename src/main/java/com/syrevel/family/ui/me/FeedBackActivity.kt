package com.syrevel.family.ui.me

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.binding.FeedBackBinding
import color.ColorResolver
import com.blankj.utilcode.util.ToastUtils
import com.locationshare.family.phone.R
import statusbar.applyStatusBarColor
import toolbar.setupToolbar
import app.viewmodel.TextViewModel

class FeedBackActivity : BaseActivity<FeedBackBinding>() {

    private val viewModel: TextViewModel by viewModels()

    override fun initView() {
        val grayColor = ColorResolver.getColor(this, R.color.c1_1)
        applyStatusBarColor(grayColor)

        binding.toolbar.setupToolbar(R.string.pt999_mine_feed, backgroundColor = grayColor) {
            finish()
        }

        binding.lifecycleOwner = this
        binding.listener = FeedBackHandler()
        binding.viewModel = viewModel
    }

    override fun initData() {
        viewModel.submitResult.observe(this) {
            ToastUtils.a(R.string.pt999_feed_suc)
            finish()
        }
    }

    inner class FeedBackHandler {

    }

    override fun createBinding() = DataBindingUtil.setContentView<FeedBackBinding>(this, R.layout.activity_feed_back)
}

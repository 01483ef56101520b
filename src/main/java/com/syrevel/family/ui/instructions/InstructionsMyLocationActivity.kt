/*
 * Displays the activity_instructions_my_location layout with the same steps as
 * InstructionsMyLocation2Activity. These are a status bar tint, a toolbar titled from a string
 * resource plus a decoded suffix whose back action finishes the activity, the lifecycle owner and
 * an Observer set as the layout's data. onPostInit then loads the banner.
 */
package com.syrevel.family.ui.instructions

import androidx.databinding.DataBindingUtil
import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.binding.InstructionsMyLocationBinding2
import app.base.BaseActivity
import com.locationshare.family.phone.R
import share.setupToolbar
import statusbar.StatusBarUtils
import compat.ColorResolver
import strings.StringDecoder
import ads.BannerScene as ErrorMessageObserver

class InstructionsMyLocationActivity : BaseActivity<InstructionsMyLocationBinding2>() {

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
        binding.setData(Observer())
    }

    override fun initData() {
    }

    override fun onPostInit() {
        binding.banner.load(this, ErrorMessageObserver.A)
    }

    override fun createBinding(): InstructionsMyLocationBinding2 {
        // The generated class here is InstructionsMyLocationBinding2. The cast throws
        // ClassCastException if the layout produces a different binding type.
        return DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_instructions_my_location)
            as InstructionsMyLocationBinding2
    }

    inner class Observer {
        /**
         * Exposes the activity only as a Context, returned afresh on each read.
         */
        val host: Context get() = this@InstructionsMyLocationActivity

    }
}

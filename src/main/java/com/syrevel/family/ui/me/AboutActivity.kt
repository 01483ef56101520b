/*
 * Shows an about screen. The status bar and the toolbar background share colour c1_1, and the back
 * action finishes the activity. The app name and a version line are written straight into their
 * views rather than through layout variables.
 */
package com.syrevel.family.ui.me

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.binding.AboutBinding
import app.base.BaseActivity
import com.locationshare.family.phone.R
import share.setupToolbar
import statusbar.StatusBarUtils
import compat.ColorResolver
import app.context.SystemUtils
import strings.StringDecoder

class AboutActivity : BaseActivity<AboutBinding>() {

    companion object {
        init {
            // Both calls run once, when the companion object is first initialized, and their
            // results are discarded.
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
    }

    override fun initView() {
        val bgColor = ColorResolver.getColor(this, R.color.c1_1)
        // bgColor is resolved once and reused for the toolbar's rootBack, so the two colours
        // always match.
        StatusBarUtils.applyStatusBarColor(this, bgColor)

        binding.root.setupToolbar(
            titleRes = R.string.pt999_mine_about,
            rootBack = bgColor,
            back = {
                finish()
            })


        binding.lifecycleOwner = this
        binding.setHandler(Observer())
        binding.appNameView.text = SystemUtils.getAppName(this)
        // The version text is two decoded parts joined in this order.
        binding.versionView.text = StringDecoder.decode("", "") + StringDecoder.decode("", "")
    }

    override fun initData() {
    }

    override fun createBinding(): AboutBinding {
        return DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_about) as AboutBinding
    }

    inner class Observer {

    }
}

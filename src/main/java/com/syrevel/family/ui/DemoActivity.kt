/*
 * Shows a screen with a tinted status bar and toolbar titled with the about string, and registers
 * a barcode scan launcher whose result is handled by ActionDispatcher. The layout's demoHandler
 * receives an EmptyCallback holding this activity.
 */
package com.syrevel.family.ui

import androidx.databinding.DataBindingUtil

import com.locationshare.family.phone.R

import statusbar.StatusBarUtils
import app.binding.AbstractDemoBinding
import compat.ColorResolver
import app.dispatch.ActionDispatcher
import app.base.BaseActivity
import com.journeyapps.barcodescanner.ScanContract as ResultContract

import share.DialogUtils

class DemoActivity : BaseActivity<AbstractDemoBinding>() {
    companion object {
        val REQUEST_CODE = 0
    }

    /**
     * Registered as a field initializer, which meets the rule that activity result launchers are
     * registered before the activity is started.
     */
    @JvmField
    val resultLauncher =
            registerForActivityResult(ResultContract(), ActionDispatcher(this, 14))

    override fun initView() {
        // The same color tints both the status bar and the toolbar background.
        val c = ColorResolver.getColor(this, R.color.c1_1)
        StatusBarUtils.applyStatusBarColor(this, c)
        val toolbar = binding.toolbar.root

        DialogUtils.setupToolbar(
            toolbar,
            R.string.pt999_mine_about,
            background = c
        ) { finish() }

        binding.lifecycleOwner = this
        binding.demoHandler = EmptyCallback()
    }

    override fun initData() {
    }

    override fun createBinding(): AbstractDemoBinding {
        return DataBindingUtil.setContentView<AbstractDemoBinding>(this, R.layout.activity_demo)
    }

    inner class EmptyCallback() {
        @JvmField val activity: DemoActivity = this@DemoActivity

    }
}

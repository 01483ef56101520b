/*
 * Shows a permission-management screen whose views reflect whether notifications are enabled.
 * initView tints the status bar and toolbar with one shared colour and hands the layout an
 * Observer. It then creates the view model, refreshes the views, builds a
 * NotificationSettingsLauncher and finally sets the notification indicator. updatePermissionView
 * is public, so a caller that already knows the result can pass it in and skip the system query.
 */
package com.syrevel.family.ui.me

import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import app.binding.AuthorityManageBinding
import app.base.BaseActivity
import app.viewmodel.EmptyViewModel
import com.locationshare.family.phone.R
import share.setupToolbar
import statusbar.StatusBarUtils
import compat.ColorResolver
import notify.permission.NotificationSettingsLauncher
import notify.permission.NotificationUtils

class AuthorityManageActivity : BaseActivity<AuthorityManageBinding>() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val viewModel: EmptyViewModel by viewModels()
    /**
     * This is assigned only in initView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionHelper: NotificationSettingsLauncher

    override fun initView() {
        val bgColor = ColorResolver.getColor(this, R.color.c1_1)
        StatusBarUtils.applyStatusBarColor(this, bgColor)

        binding.root.setupToolbar(
            titleRes = R.string.pt999_perm_manage,
            rootBack = bgColor,
            back = {
                finish()
            })

        binding.setPresenter(Observer())
        // Reading the lazy view model creates it
        viewModel
        binding.refreshViews()
        permissionHelper = NotificationSettingsLauncher(this)
        updatePermissionView()
    }

    /**
     * A null argument means the state is looked up through NotificationUtils. True hides titleText
     * and shows iconImage, and false does the reverse, so exactly one of the two is visible. For
     * example, updatePermissionView(false) shows titleText without any lookup.
     */
    fun updatePermissionView(hasPermission: Boolean? = null) {
        val hasPermission = hasPermission ?: NotificationUtils.areNotificationsEnabled(this@AuthorityManageActivity)
        if(hasPermission) {
            binding.titleText.visibility = View.GONE
            binding.iconImage.visibility = View.VISIBLE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.iconImage.visibility = View.GONE
        }

    }
    override fun initData() {
    }

    override fun createBinding(): AuthorityManageBinding {
        return DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_authority_manage) as AuthorityManageBinding
    }

    inner class Observer {
        @JvmField val activity: AuthorityManageActivity = this@AuthorityManageActivity

    }
}

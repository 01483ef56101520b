package com.syrevel.family.ui.friends

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.binding.LocationShareBinding
import app.dialog.BatteryDialog
import app.friends.ui.LocationShareSwitchListener
import app.location.InstallTracker
import app.location.LocationShareAdapter
import app.model.ShareMember
import app.viewmodel.SettingsViewModel
import com.locationshare.family.phone.R

/**
 * Location sharing: the master switch (/account/modify) and, for each person of the list
 * (/account/shareList), whether my location is shared with them (/account/shareChange); a scanned
 * invitation code joins that friend (/account/sharing).
 */
class LocationShareActivity : BaseActivity<LocationShareBinding>() {

    val viewModel: SettingsViewModel by viewModels()

    val adapter: LocationShareAdapter by lazy { LocationShareAdapter() }

    /** The battery-optimisation dialog while it is shown (closed by ForwardingCallback's result). */
    var batteryDialog: BatteryDialog? = null

    override fun createBinding(): LocationShareBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_location_share)
    }

    override fun initView() {
        binding.setLifecycleOwner(this)
        binding.setModel(viewModel)
        binding.setPresenter(LocationPresenter(this))
        binding.setLayoutManager(LinearLayoutManager(this))
        binding.setAdapter(adapter)
        val sharing = viewModel.visibleFlag.value ?: true
        binding.switchToggle.isChecked = sharing
        adapter.clickable = sharing
        binding.setRatio(if (sharing) 1.0F else 0.6F)
        binding.switchToggle.setOnCheckedChangeListener(LocationShareSwitchListener(this))
        adapter.listener = ShareSwitch()
    }

    override fun initData() {
        viewModel.sharedUserList.observe(this) {
            adapter.setDiffNewData(it.toMutableList(), null)
        }
        viewModel.shareSuccessCode.observe(this) {
            if (it == 0) refresh()
        }
    }

    override fun onPostInit() {
        refresh()
    }

    fun refresh() {
        viewModel.getShareList()
    }

    /** Joins the friend whose invitation code was scanned (/account/sharing). */
    fun addFriend(code: String) {
        viewModel.fetchShare(code, 0, null)
    }

    inner class ShareSwitch : InstallTracker {
        override fun onItemClick(item: ShareMember, checked: Boolean) {
            viewModel.getShareModify(item, if (checked) 1 else 0)
        }
    }

    class LocationPresenter(val activity: LocationShareActivity)

    /** Set when the scan button asked for the camera, cleared by a typed code's submit. */
    var permissionRequested = false

    /**
     * Starts the scan of a friend's QR code once the camera is allowed. The scanner and its result
     * (ActivityTracker kind 19) belong to the QR job, which is not written yet: nothing starts here.
     */
    fun startLocating() {
    }

    companion object {
        /** Joins the friend whose code was typed in the code field. */
        fun submit(activity: LocationShareActivity, code: String) {
            activity.addFriend(code)
        }
    }
}

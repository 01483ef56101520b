package com.syrevel.family.ui.friends

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LocationShareBinding
import app.dialog.BatteryDialog
import app.dispatch.ActionDispatcher
import app.dispatch.ForwardingCallback
import app.friends.ui.LocationShareSwitchListener
import app.friends.ui.checkBattery
import app.location.InstallTracker
import app.location.LocationShareAdapter
import app.model.ShareMember
import app.map2.MapActivity
import app.viewmodel.SettingsViewModel
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.locationshare.family.phone.R
import com.syrevel.family.ui.me.MyCaptureActivity
import kotlinx.coroutines.launch
import share.BatteryOptimizationUtils

/**
 * Location sharing: the master switch (/account/modify) and, for each person of the list
 * (/account/shareList), whether my location is shared with them (/account/shareChange); a scanned
 * invitation code joins that friend (/account/sharing). A map screen's base without a map, as MyActivity: the battery
 * optimisation intent is built for one.
 */
class LocationShareActivity : MapActivity<LocationShareBinding>() {

    val viewModel: SettingsViewModel by viewModels()

    val adapter: LocationShareAdapter by lazy { LocationShareAdapter() }

    /** The battery-optimisation dialog while it is shown (closed by ForwardingCallback's result). */
    var batteryDialog: BatteryDialog? = null

    /** Set until the battery warning has been logged once (checkBattery). */
    var batteryWarningPending = true

    /** The friend's QR code, scanned by MyCaptureActivity; ActionDispatcher kind 19 takes the result. */
    val scanLauncher = registerForActivityResult(ScanContract(), ActionDispatcher(this, 19))

    /** The system's battery optimisation screen; ForwardingCallback closes the battery dialog on its result. */
    val batteryLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ForwardingCallback(this))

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
        // While the app is still subject to battery optimisation, the battery dialog asks (once) to lift it
        viewModel.showBatteryWarning.observe(this) {
            if (it && batteryDialog == null) batteryDialog = BatteryDialog { ok -> if (ok) BatteryOptimizationChecker(this)() }.also { d -> d.show(supportFragmentManager) }
        }
    }

    override fun onResume() {
        super.onResume()
        launch { checkBattery(this@LocationShareActivity) }
    }

    fun requestIgnoreBatteryOptimizations() {
        batteryLauncher.launch(BatteryOptimizationUtils.batteryOptimizationIntent(this))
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

    /** Starts the scan of a friend's QR code once the camera is allowed (MyCaptureActivity; the result: kind 19). */
    fun startLocating() {
        scanLauncher.launch(ScanOptions().setCaptureActivity(MyCaptureActivity::class.java))
    }

    /** The camera asked for by the scan button (request code 49374): allowed, the scan starts. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 49374 && permissionRequested && grantResults.firstOrNull() == 0) startLocating()
    }

    companion object {
        /** Joins the friend whose code was typed in the code field. */
        fun submit(activity: LocationShareActivity, code: String) {
            activity.addFriend(code)
        }
    }
}

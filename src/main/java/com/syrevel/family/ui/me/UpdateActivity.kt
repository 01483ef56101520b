/*
 * Shows an update prompt built from an AppUpdate passed as a parcelable extra by start. initView
 * derives a dotted version title, the message text and whether the update is forced. In forced
 * mode Back is consumed. onResume closes the screen once the AppRelauncher preference flag is set.
 */
package com.syrevel.family.ui.me

import strings.StringDecoder

import android.content.Intent
import android.view.KeyEvent
import androidx.databinding.DataBindingUtil
import app.binding.UpdateBinding
import app.base.BaseActivity
import app.map2.MapActivity
import app.model.AppUpdate
import com.locationshare.family.phone.R
import share.AppRelauncher

class UpdateActivity : BaseActivity<UpdateBinding>() {
    @JvmField var updateInfo: AppUpdate? = null
    @JvmField var isForced = false
    @JvmField var hasValidInfo = false

    override fun initView() {
        val args = intent?.extras
        if (args != null) {
            updateInfo = args.getParcelable<AppUpdate>(EXTRA_INFO)
        }

        // Info counts as valid only when both newPkg and newCls are non-empty.
        hasValidInfo = (updateInfo != null &&
                !updateInfo!!.newPkg.isNullOrEmpty() &&
                !updateInfo!!.newCls.isNullOrEmpty())

        binding.lifecycleOwner = this
        binding.setListener(UpdateCallback())

        // Digits 2–7 of the version number become the three parts, and toInt drops leading zeros:
        // 1201020300 gives "01", "02", "03", so the title ends in 1.2.3. Fewer than eight digits
        // throws and leaves the raw number as the title; missing info gives "0".
        val ver = (if (updateInfo != null) updateInfo!!.versionNumber else 0L).toString()
        var title = ver
        try {
            val major = ver.substring(2, 4)
            val minor = ver.substring(4, 6)
            val patch = ver.substring(6, 8)

            title = StringDecoder.decode("", "") + major.toInt() + "." + minor.toInt() + "." + patch.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.setTitle(title)

        binding.setMessage((if (updateInfo != null) updateInfo!!.content else null))

        // Valid package and class info makes the update forced whatever forceUpdate says;
        // otherwise it is forced only when forceUpdate equals 1.
        isForced = if (hasValidInfo) true else updateInfo?.forceUpdate == 1
        binding.setForceUpdate(isForced)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK &&
            event.getAction() == KeyEvent.ACTION_DOWN
        ) {
            // A Back key-down is never passed to super; it is reported as handled only when the
            // update is forced.
            return isForced
        }
        return super.onKeyDown(keyCode, event)
    }

    protected override fun onResume() {
        super.onResume()

        val store =
            AppRelauncher.prefs
        // Runs on every resume, so coming back to this screen after the flag is stored closes it.
        if (store?.getBoolean(AppRelauncher.relaunchFlagKey, false) == true) {
            finish()
        }
    }

    override fun initData() {
    }


    override fun createBinding(): UpdateBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_update)
    }

    /**
     * Data-binding listener that reaches this activity through its activity field.
     */
    inner class UpdateCallback {
        @JvmField val activity: UpdateActivity = this@UpdateActivity
    }

    companion object {
        private val EXTRA_INFO =
            StringDecoder.decode("", "")

        fun start(activity: MapActivity<*>, info: AppUpdate) {
            val intent = Intent(activity, UpdateActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), info)
            activity.startActivity(intent)
        }
    }
}

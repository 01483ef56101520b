/*
 * Binds a settings screen's switches, text and rows to a MyViewModel and a
 * MyActivity.PlaceholderItem handler, using a 64-bit dirty mask to decide which views to refresh.
 * The setters and onFieldChange only set bits and ask for a rebind. executeBindings later takes
 * the mask, clears it, rereads and re-registers the live data that changed, and rebuilds the
 * listeners. Switch toggles write to AppSettings and push values back into the model. Clicks open
 * other activities, ask for consent, or launch coroutines.
 */
package app.binding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import ad.AdConsentHelper
import app.analytics.Analytics
import app.context.AppContextProvider
import app.core.AppContext
import app.location.setOnSafeClick
import app.notification.push.GoingOnNotification
import app.prefs.AppSettings
import app.viewmodel.ClearCacheJob
import app.viewmodel.MyViewModel
import com.locationshare.family.phone.R
import com.syrevel.family.common.work.ServiceStarter
import com.syrevel.family.ui.me.AboutActivity
import com.syrevel.family.ui.me.AuthorityManageActivity
import com.syrevel.family.ui.me.FeedBackActivity
import com.syrevel.family.ui.me.LanguageActivity
import com.syrevel.family.ui.me.MyActivity
import com.syrevel.family.ui.me.MyRealTimeCoroutine
import com.syrevel.family.ui.me.PermissionStateObserver
import com.syrevel.family.ui.me.showUmpConsent
import com.syrevel.familyf.widget.CustomSwitchCompat
import consent.ConsentCallback
import notify.permission.NotificationUtils
import share.BatteryOptimizationUtils
import share.DialogUtils
import strings.StringDecoder
import androidx.databinding.adapters.CompoundButtonBindingAdapter as SwitchBindings
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The primary constructor is private, so callers go through the secondary one. The views are taken
 * by fixed slot index from the mapped array, and slot 13 is passed to the base class.
 */
class SettingsBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    os: Array<Any?>,
) : BaseMyBinding(component, view, os[13] as LinearLayoutCompat) {

    /**
     * Maps the inflated layout into 14 slots, using sViewsWithIds for views that are found by id.
     */
    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds))

    // Bits 0x01-0x20: the model's live data fields, 0x40: handler, 0x80: model, 0x100: rebind everything.
    @JvmField
    var mDirtyFlags: Long = -1L

    val switchLogout: CustomSwitchCompat = os[6] as CustomSwitchCompat
    val switchNotify: CustomSwitchCompat = os[1] as CustomSwitchCompat
    val switchPush: CustomSwitchCompat = os[4] as CustomSwitchCompat
    val switchSound: CustomSwitchCompat = os[2] as CustomSwitchCompat
    val switchVibrate: CustomSwitchCompat = os[3] as CustomSwitchCompat
    val textCacheSize: AppCompatTextView = os[5] as AppCompatTextView
    val layoutAbout: LinearLayoutCompat = os[10] as LinearLayoutCompat
    val layoutAuthority: LinearLayoutCompat = os[8] as LinearLayoutCompat
    val layoutCacheSize: LinearLayoutCompat = os[7] as LinearLayoutCompat
    val layoutFeedback: LinearLayoutCompat = os[11] as LinearLayoutCompat
    val layoutLanguage: LinearLayoutCompat = os[12] as LinearLayoutCompat
    val layoutPermission: LinearLayoutCompat = os[9] as LinearLayoutCompat

    /**
     * The flags start at -1L and init resets them to 0x100, so a new binding always reports
     * pending work until executeBindings first runs.
     */
    override fun hasPendingBindings(): Boolean =
        synchronized(this) { mDirtyFlags != 0L }

    /**
     * Replaces the mask rather than OR-ing into it. 0x100 is part of every mask in
     * executeBindings, so the next pass refreshes every view and rebuilds every listener.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x100L }
        requestRebind()
    }

    /**
     * Local field ids 0 to 5 match the live-data registrations in executeBindings, in order:
     * isLocationOpen, isNetworkOk, isSharing, isLoggedIn, isLocated, hasNotice.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        val bit = when (localFieldId) {
            0 -> 0x1L
            1 -> 0x2L
            2 -> 0x4L
            3 -> 0x8L
            4 -> 0x10L
            5 -> 0x20L
            else -> return false
        }
        // Only fieldId 0 marks the field dirty; any other change id is reported as not handled.
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or bit }
        return true
    }

    /**
     * Sets bit 0x40, which only the 0x140 block reads, so a new handler rebuilds the click
     * listeners but leaves the switch states alone.
     */
    override fun setHandler(varHandler: MyActivity.PlaceholderItem?) {
        handler = varHandler
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x40L }
        notifyPropertyChanged(2)
        requestRebind()
    }

    /**
     * Sets bit 0x80, which every live-data mask and the 0x180 listener block include. A new model
     * therefore rereads all six live values, moves the registrations to the new model's live data,
     * and rebuilds the toggle listeners.
     */
    override fun setModel(varModel: MyViewModel?) {
        model = varModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x80L }
        notifyPropertyChanged(16)
        requestRebind()
    }

    /**
     * Example: after isNetworkOk emits, onFieldChange sets 0x2, so dirty is 0x2. Only the blocks
     * whose masks contain that bit run, 0x182 here, so just isNetOk is reread and only
     * switchVibrate is re-checked.
     */
    override fun executeBindings() {
        var dirty: Long
        // Reading and clearing the flags under one lock means a change that arrives during the
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirty = mDirtyFlags
            mDirtyFlags = 0L
        }
        val localHandler = handler
        val localModel = model

        // Each mask is 0x100 (full rebind), 0x80 (new model) and that field's own bit; 0x181 is
        // for isLocationOpen.
        val isOpen = if ((dirty and 0x181L) != 0L) {
            val liveData = localModel?.isLocationOpen
            updateLiveDataRegistration(0, liveData)
            // safeUnbox turns a null model or a null value into false, so the matching switch
            // shows as unchecked.
            ViewDataBinding.safeUnbox(liveData?.value)
        } else false

        val isNetOk = if ((dirty and 0x182L) != 0L) {
            val liveData = localModel?.isNetworkOk
            updateLiveDataRegistration(1, liveData)
            ViewDataBinding.safeUnbox(liveData?.value)
        } else false

        val isSharing = if ((dirty and 0x184L) != 0L) {
            val liveData = localModel?.isSharing
            updateLiveDataRegistration(2, liveData)
            ViewDataBinding.safeUnbox(liveData?.value).also { sharing ->
                if ((dirty and 0x184L) != 0L) dirty = dirty or if (sharing) 0x1000L else 0x800L
            }
        } else false

        val isLoggedIn = if ((dirty and 0x188L) != 0L) {
            val liveData = localModel?.isLoggedIn
            updateLiveDataRegistration(3, liveData)
            ViewDataBinding.safeUnbox(liveData?.value)
        } else false

        val isLocated = if ((dirty and 0x190L) != 0L) {
            val liveData = localModel?.isLocated
            updateLiveDataRegistration(4, liveData)
            ViewDataBinding.safeUnbox(liveData?.value)
        } else false

        val hasNotice = if ((dirty and 0x1a0L) != 0L) {
            val liveData = localModel?.hasNotice
            updateLiveDataRegistration(5, liveData)
            ViewDataBinding.safeUnbox(liveData?.value).also { notice ->
                if ((dirty and 0x1a0L) != 0L) dirty = dirty or if (notice) 0x400L else 0x200L
            }
        } else false

        // isOpen is false whenever this block's bits are clear, so the switch is only updated
        // under the same mask that computed the value.
        if ((dirty and 0x181L) != 0L) SwitchBindings.setChecked(switchNotify, isOpen)

        // The toggle listeners capture the model, so they are rebuilt only on a model change or a
        // full rebind.
        if ((dirty and 0x180L) != 0L) {
            // With a null model, let yields null, which removes any earlier listener.
            switchNotify.setOnCheckedChangeListener(localModel?.let {
                CompoundButton.OnCheckedChangeListener { _, checked ->
                    AppSettings.trackingAllowed = checked
                    AppSettings.store.saveBoolean(checked, StringDecoder.decode("", ""))
                    // postValue queues the update for the main thread, and isLocating is set to
                    // false before isTracking takes the new state.
                    if (!checked) it.isLocating.postValue(false)
                    it.isTracking.postValue(checked)
                }
            })
            switchSound.setOnCheckedChangeListener(localModel?.let {
                CompoundButton.OnCheckedChangeListener { _, checked ->
                    AppSettings.locationAllowed = checked
                    AppSettings.store.saveBoolean(checked, StringDecoder.decode("", ""))
                    // Setting value directly, unlike postValue, must happen on the main thread,
                    // which a check-change callback is on.
                    it.isLocated.value = checked
                }
            })
            switchVibrate.setOnCheckedChangeListener(localModel?.let {
                CompoundButton.OnCheckedChangeListener { _, checked ->
                    AppSettings.adsAllowed = checked
                    AppSettings.store.saveBoolean(checked, StringDecoder.decode("", ""))
                    it.isNetworkOk.value = checked
                    Analytics.logCustomEvent(
                        if (checked) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    )
                }
            })
            switchPush.setOnCheckedChangeListener(localModel?.let {
                CompoundButton.OnCheckedChangeListener { _, checked ->
                    Analytics.logCustomEvent(
                        if (checked) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    )
                    it.hasNotice.value = checked
                }
            })
        }

        // Mask 0x140 covers a new handler or a full rebind; a null handler passes null to
        // setOnSafeClick for every view.
        if ((dirty and 0x140L) != 0L) {
            switchSound.setOnSafeClick(localHandler?.let {
                fun() {
                    val activity = it.activity
                    // A null isLocated is treated as true, so the service-start branch runs when
                    // the value is unknown.
                    if (activity.meViewModel.isLocated.value ?: true) {
                        ServiceStarter.startService(StringDecoder.decode("", ""))
                        Analytics.logCustomEvent(StringDecoder.decode("", ""))
                        activity.launch(block = MyRealTimeCoroutine(null) as suspend CoroutineScope.() -> Unit)
                    } else {
                        // The else branch resets GoingOnNotification.lastCount to -1 before it
                        // sends the broadcast.
                        GoingOnNotification.lastCount = -1
                        AppContext.getAppContext().sendBroadcast(Intent(StringDecoder.decode("", "")))
                        Analytics.logCustomEvent(StringDecoder.decode("", ""))
                    }
                }
            })
            switchPush.setOnSafeClick(localHandler?.let {
                fun() {
                    val activity = it.activity
                    // Only an explicit true starts the permission observer; false or null opens
                    // the system notification settings.
                    if (activity.meViewModel.hasNotice.value == true) {
                        activity.observePermission(PermissionStateObserver(activity))
                    } else {
                        activity.startActivity(NotificationUtils.notificationSettingsIntent(activity))
                    }
                }
            })
            switchLogout.setOnSafeClick(localHandler?.let {
                fun() {
                    Analytics.logCustomEvent(StringDecoder.decode("", ""))
                    val activity = it.activity
                    // If activityResultLauncher is null, nothing is launched, but the analytics
                    // event is still logged.
                    activity.activityResultLauncher?.launch(
                        BatteryOptimizationUtils.batteryOptimizationIntent(activity)
                    )
                }
            })
            layoutCacheSize.setOnSafeClick(localHandler?.let {
                fun() {
                    // The dialog goes on the top activity, which may not be the handler's
                    // activity, and is skipped when there is none. The consent prompt and the
                    // consent request then both use the handler's activity.
                    AppContextProvider.topActivity()?.let { top -> DialogUtils.showPermissionDialog(top) }
                    val activity = it.activity
                    activity.lifecycleScope.launch { showUmpConsent(activity) }
                    AdConsentHelper.requestConsent(activity, true, ConsentCallback(28))
                }
            })
            layoutAuthority.setOnSafeClick(localHandler?.let {
                fun() {
                    val activity = it.activity
                    activity.startActivity(Intent(activity, LanguageActivity::class.java))
                }
            })
            layoutPermission.setOnSafeClick(localHandler?.let {
                fun() {
                    val activity = it.activity
                    activity.startActivity(Intent(activity, FeedBackActivity::class.java))
                }
            })
            layoutAbout.setOnSafeClick(localHandler?.let {
                fun() {
                    val activity = it.activity
                    activity.startActivity(Intent(activity, AuthorityManageActivity::class.java))
                }
            })
            layoutFeedback.setOnSafeClick(localHandler?.let {
                fun() {
                    val activity = it.activity
                    activity.startActivity(Intent(activity, AboutActivity::class.java))
                }
            })
            layoutLanguage.setOnSafeClick(localHandler?.let {
                fun() {
                    val viewModel = it.activity.meViewModel
                    // The job runs on Dispatchers.IO in viewModelScope, so it is cancelled when
                    // the view model is cleared, not when the activity stops.
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        CoroutineStart.DEFAULT,
                        ClearCacheJob(null) as suspend CoroutineScope.() -> Unit
                    )
                }
            })
        }

        // switchSound shows isLocated and switchVibrate shows isNetworkOk, matching the model
        // fields their toggle listeners write.
        if ((dirty and 0x190L) != 0L) SwitchBindings.setChecked(switchSound, isLocated)
        if ((dirty and 0x182L) != 0L) SwitchBindings.setChecked(switchVibrate, isNetOk)
        if ((dirty and 0x1a0L) != 0L) {
            SwitchBindings.setChecked(switchPush, hasNotice)
            // When hasNotice is true, the push switch is checked and textCacheSize is removed from
            // layout; when it is false, the text is shown.
            textCacheSize.setVisibility(if (hasNotice) View.GONE else View.VISIBLE)
        }
        if ((dirty and 0x188L) != 0L) SwitchBindings.setChecked(switchLogout, isLoggedIn)
        // layoutCacheSize is shown only while isSharing is true.
        if ((dirty and 0x184L) != 0L) layoutCacheSize.setVisibility(if (isSharing) View.VISIBLE else View.GONE)
    }

    /**
     * This block comes after every property initializer, so all the views and mDirtyFlags are
     * assigned before it clears the tags and calls invalidateAll.
     */
    init {
        switchLogout.setTag(null)
        switchNotify.setTag(null)
        switchPush.setTag(null)
        switchSound.setTag(null)
        switchVibrate.setTag(null)
        textCacheSize.setTag(null)
        (os[0] as LinearLayoutCompat).setTag(null)
        layoutAbout.setTag(null)
        layoutAuthority.setTag(null)
        layoutCacheSize.setTag(null)
        layoutFeedback.setTag(null)
        layoutLanguage.setTag(null)
        layoutPermission.setTag(null)
        // Stores this binding on the root view under R.id.dataBinding, so a later lookup from the
        // root returns this object.
        view.setTag(R.id.dataBinding, this)
        // Schedules the first full bind; until a model is set, every switch gets false from
        // safeUnbox.
        invalidateAll()
    }

    /**
     * Ids 2 and 16 are the same ids that setHandler and setModel pass to notifyPropertyChanged.
     * Any other id returns false, and nothing is stored.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> setHandler(variable as MyActivity.PlaceholderItem?)
            16 -> setModel(variable as MyViewModel?)
            else -> return false
        }
        return true
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            // Only ll_battery is located by id; it fills slot 13, the view given to the base class
            // constructor.
            put(R.id.ll_battery, 13)
        }
    }
}

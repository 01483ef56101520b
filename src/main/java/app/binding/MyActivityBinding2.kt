/*
 * Binds a settings layout to a MyViewModel and a MyActivity.MyHandler. The view model's
 * showSettings LiveData decides the container's visibility, and showBanner sets the checkbox's
 * checked state. The checkbox listener writes each checked change into PushManager.isPaused. Title
 * and subtitle clicks open a notification test dialog and start DemoActivity through the handler's
 * activity. Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind;
 * executeBindings consumes the bits and touches only affected views.
 */
package app.binding

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter as CheckedBindingAdapter
import app.base.BaseBindingDialog
import app.notification.test.NotificationTestDialog
import app.location.setOnSafeClick
import app.push.PushManager
import strings.StringDecoder
import app.viewmodel.MyViewModel
import com.locationshare.family.phone.BR
import com.locationshare.family.phone.R
import com.syrevel.family.ui.DemoActivity
import com.syrevel.family.ui.me.MyActivity

class MyActivityBinding2 : IncludePushBinding {

    /**
     * Root view from slot 0. It is shown only while showSettings is true.
     */
    val container: LinearLayoutCompat

    /**
     * Its checked state follows showBanner, and its listener is rebuilt when the view model
     * changes.
     */
    val checkBox: CheckBox

    val titleView: TextView

    val subtitleView: TextView

    /**
     * Listener objects are created once and reused; executeBindings only updates their mValue.
     */
    var openDemoAction: MyActivityBinding2.OpenDemoAction? = null
    var checkedListener: MyActivityBinding2.CheckedChangeListener? = null

    var showDialogAction: MyActivityBinding2.ShowDialogAction? = null
    var dirtyFlags: Long = -1

    constructor(
        view: View,
        bindingComponent: DataBindingComponent?
    ) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(root, bindingComponent) {
        this.container = (bindings[0] as LinearLayoutCompat)
            .apply { tag = null }
        this.checkBox = (bindings[1] as CheckBox)
            .apply { tag = null }
        this.titleView = (bindings[2] as TextView)
            .apply { tag = null }
        this.subtitleView = (bindings[3] as TextView)
            .apply { tag = null }
        // Stores this binding on the root view, so the library can find it again from that view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 16 belongs to every mask below (20, 27, 24, 25, 26), so the next pass rebuilds
            // every view.
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * No included bindings here, so only this binding's own bits count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Bit 8 is part of masks 27, 24, 25 and 26, so a new model refreshes the checkbox, its
     * listener and the container.
     */
    override fun setViewModel(vModel: MyViewModel?) {
        this.viewModel = vModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    /**
     * Bit 4, paired with 16 in mask 20, rebuilds both click actions.
     */
    override fun setHandler(hHandler: MyActivity.MyHandler?) {
        this.handler = hHandler
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Slot 0 is showBanner and slot 1 is showSettings, matching the updateLiveDataRegistration
     * calls in executeBindings.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelShowBanner(obj as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            1 -> onChangeViewModelShowSettings(obj as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            else -> false
        }
    }

    private fun onChangeViewModelShowBanner(
        viewModelShowBanner: androidx.lifecycle.MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        // A showBanner change sets bit 1, which masks 27 and 25 pick up.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelShowSettings(
        viewModelShowSettings: androidx.lifecycle.MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        // A showSettings change sets bit 2, which masks 27 and 26 pick up.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Takes and clears the flags atomically, so changes that land mid-pass schedule a new
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var viewModelShowSettingsBoolean = false
        var viewModelShowBannerBoolean = false
        var viewModelShowSettingsViewVISIBLEViewGONE = 0
        val handler = this.handler
        val viewModel = this.viewModel
        val viewModelShowSettingsAndroidxLifecycleLiveDataBooleanToBoolean: MyActivityBinding2.CheckedChangeListener?
        val handlerFeedbackAndroidViewViewOnClickListener: MyActivityBinding2.ShowDialogAction?
        val handlerSubscribeAndroidViewViewOnClickListener: MyActivityBinding2.OpenDemoAction?
        val viewModelShowBanner: androidx.lifecycle.MutableLiveData<Boolean>?
        val viewModelShowSettings: androidx.lifecycle.MutableLiveData<Boolean>?
        if ((dirtyFlags and 20L) != 0L) {
            // A null handler leaves both click listeners null.
            if (handler != null) {
                handlerFeedbackAndroidViewViewOnClickListener =
                    (this.showDialogAction ?: ShowDialogAction().also {
                        showDialogAction = it
                    }).also { it.mValue = handler }
                handlerSubscribeAndroidViewViewOnClickListener =
                    (this.openDemoAction ?: OpenDemoAction().also {
                        openDemoAction = it
                    }).also { it.mValue = handler }
            } else {
                handlerFeedbackAndroidViewViewOnClickListener = null
                handlerSubscribeAndroidViewViewOnClickListener = null
            }
        } else {
            handlerFeedbackAndroidViewViewOnClickListener = null
            handlerSubscribeAndroidViewViewOnClickListener = null
        }
        // Mask 27 = 16|8|2|1. For example, a showSettings change (bit 2) enters here, skips the 25
        // branch and runs the 26 branch. The container is then updated while the checkbox stays
        // untouched.
        if ((dirtyFlags and 27L) != 0L) {
            if ((dirtyFlags and 24L) != 0L && viewModel != null) {
                viewModelShowSettingsAndroidxLifecycleLiveDataBooleanToBoolean =
                    (this.checkedListener ?: CheckedChangeListener().also {
                        checkedListener = it
                    }).also { it.mValue = viewModel }
            } else {
                viewModelShowSettingsAndroidxLifecycleLiveDataBooleanToBoolean = null
            }
            // Mask 25 = 16|8|1: re-registers slot 0 and reads showBanner. A null model or null
            // value unboxes to false.
            if ((dirtyFlags and 25L) != 0L) {
                viewModelShowBanner = viewModel?.showBanner
                updateLiveDataRegistration(0, viewModelShowBanner)
                viewModelShowBannerBoolean = ViewDataBinding.safeUnbox(viewModelShowBanner?.value)
            }
            // Mask 26 = 16|8|2: re-registers slot 1 for the current model's showSettings.
            if ((dirtyFlags and 26L) != 0L) {
                viewModelShowSettings = viewModel?.showSettings
                updateLiveDataRegistration(1, viewModelShowSettings)
                viewModelShowSettingsBoolean = ViewDataBinding.safeUnbox(viewModelShowSettings?.value)
                if ((dirtyFlags and 26L) != 0L) {
                    if (viewModelShowSettingsBoolean) {
                        dirtyFlags = dirtyFlags or 64
                    } else {
                        dirtyFlags = dirtyFlags or 32
                    }
                }
                // With a null model, safeUnbox yields false, so the container becomes GONE.
                viewModelShowSettingsViewVISIBLEViewGONE = if (viewModelShowSettingsBoolean) View.VISIBLE else View.GONE
            }
        } else {
            viewModelShowSettingsAndroidxLifecycleLiveDataBooleanToBoolean = null
        }
        if ((dirtyFlags and 26L) != 0L) {
            this.container.visibility = viewModelShowSettingsViewVISIBLEViewGONE
        }
        if ((dirtyFlags and 25L) != 0L) {
            // Sets the checkbox state from showBanner.
            CheckedBindingAdapter.setChecked(this.checkBox, viewModelShowBannerBoolean)
        }
        if ((dirtyFlags and 24L) != 0L) {
            // Attached only when the model or everything is invalidated (mask 24).
            this.checkBox.setOnCheckedChangeListener(viewModelShowSettingsAndroidxLifecycleLiveDataBooleanToBoolean)
        }
        if ((dirtyFlags and 20L) != 0L) {
            // Title opens the feedback dialog; subtitle opens the demo screen.
            this.titleView.setOnSafeClick(handlerFeedbackAndroidViewViewOnClickListener)
            this.subtitleView.setOnSafeClick(handlerSubscribeAndroidViewViewOnClickListener)
        }
    }

    /**
     * The ids match those passed to notifyPropertyChanged; returns false for any variable this
     * layout lacks.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> setHandler(variable as MyActivity.MyHandler?)
            16 -> setViewModel(variable as MyViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Shows a NotificationTestDialog on the handler activity's fragment manager. It throws if
     * invoked before a handler is set.
     */
    class ShowDialogAction : Function0<Unit> {
        var mValue: MyActivity.MyHandler? = null

        override fun invoke(): Unit {
            val handler = mValue!!
            val dialog: BaseBindingDialog<ViewDataBinding> = NotificationTestDialog()
            dialog.show(handler.activity.supportFragmentManager, StringDecoder.decode("", ""))
        }
    }

    /**
     * Every checked change that reaches this listener is copied to the global PushManager.isPaused
     * flag.
     */
    class CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
        var mValue: MyViewModel? = null

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean): Unit {
            PushManager.isPaused = isChecked
        }
    }

    class OpenDemoAction : Function0<Unit> {
        var mValue: MyActivity.MyHandler? = null

        override fun invoke(): Unit {
            // Requires mValue to have been set by executeBindings; the handler's activity serves
            // as the Context for the explicit DemoActivity intent.
            val context: Context = mValue!!.activity
            context.startActivity(Intent(context, DemoActivity::class.java))
        }
    }
}

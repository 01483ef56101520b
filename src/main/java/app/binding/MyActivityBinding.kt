/*
 * Binds a profile layout (avatar, info layout, name text and edit button) to a MyViewModel and a
 * click handler. The view model's title LiveData is observed in slot 0; its changes arrive through
 * onFieldChange as dirty bit 1, and executeBindings puts the title into nameText. textWatcher
 * writes edits back to the same LiveData, so the binding works both ways. Setting the click
 * handler sets bit 4 and installs a reused ShowDialogAction on the edit button. Bit 2 marks a new
 * view model, and bit 8 comes from invalidateAll, the only path that attaches the text watcher.
 */
package app.binding

import app.analytics.Analytics
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindings
import com.locationshare.family.phone.R
import com.syrevel.family.ui.me.MyActivity
import com.syrevel.family.ui.me.UserNameUpdater
import com.syrevel.family.widget.CircleAvatarView
import app.dialog.RenameDialogFragment as LoadingDialogHolder
import app.location.setOnSafeClick
import app.prefs.AppSettings
import strings.StringDecoder
import app.viewmodel.MyViewModel

/**
 * Four view slots are mapped. Only the avatar, slot 3, has an id entry; slots 0 to 2 are the views
 * whose tags init clears.
 */
class MyActivityBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : IncludeMyInfoBinding(
    component,
    view,
    bindings[3] as CircleAvatarView,
    bindings[0] as LinearLayoutCompat,
    bindings[1] as AppCompatTextView,
    bindings[2] as AppCompatTextView,
) {
    /**
     * Reused across binds; only its activity field is replaced when the handler changes.
     */
    @JvmField
    var vShowDialogAction: ShowDialogAction? = null

    /** Writes the text of [nameText] back into the view model's title. */
    @JvmField
    val textWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val title = nameText.text.toString()
            val z: MyViewModel? = viewModel
            if (z != null) {
                val androidxLifecycleMutableLiveDataStringZTitle = z.title
                if (androidxLifecycleMutableLiveDataStringZTitle != null) {
                    androidxLifecycleMutableLiveDataStringZTitle.value = title
                }
            }
        }
    }

    /**
     * Starts at -1 so every bit counts as pending before the first bind.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, mapBindings(component, view, 4, null, sViewsWithIds))

    init {
        infoLayout.tag = null
        nameText.tag = null
        editNameButton.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Taking and clearing the flags under the lock keeps bits set during the bind for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val z: MyViewModel? = viewModel
        val v: MyActivity.PlaceholderItem? = clickHandler
        // Mask 0xb covers bits 1, 2 and 8: a title change, a new view model or invalidateAll. For
        // example, after setViewModel the flags are 2, and 2 and 0xb gives 2, so the title is read
        // again.
        val dirtyFlagsForTitle = dirtyFlags and 0xbL
        var vAndroidViewViewOnClickListener: ShowDialogAction? = null
        var zTitle: String? = null
        if (dirtyFlagsForTitle != 0L) {
            val androidxLifecycleMutableLiveDataStringZTitle =
                if (z != null) z.title else null
            // Moves the observer in slot 0 to the current view model's title, or clears it when
            // that is null. Later title changes then reach onFieldChange with localFieldId 0.
            updateLiveDataRegistration(0, androidxLifecycleMutableLiveDataStringZTitle)
            if (androidxLifecycleMutableLiveDataStringZTitle != null) {
                zTitle = androidxLifecycleMutableLiveDataStringZTitle.value
            }
        }
        // Mask 0xc covers bits 4 and 8: a new click handler or invalidateAll.
        val dirtyFlagsForClick = dirtyFlags and 0xcL
        // With a null handler the listener stays null and the edit button receives null.
        if (dirtyFlagsForClick != 0L && v != null) {
            vAndroidViewViewOnClickListener = vShowDialogAction
            if (vAndroidViewViewOnClickListener == null) {
                vAndroidViewViewOnClickListener = ShowDialogAction()
                vShowDialogAction = vAndroidViewViewOnClickListener
            }
            vAndroidViewViewOnClickListener.activity = v
        }
        if (dirtyFlagsForTitle != 0L) {
            TextBindings.setText(nameText, zTitle)
        }
        // Only invalidateAll sets bit 8, so the watcher is attached on the first bind and after a
        // full invalidation, not on each title change.
        if ((dirtyFlags and 8L) != 0L) {
            TextBindings.setTextWatcher(nameText, null, null, null, textWatcher)
        }
        if (dirtyFlagsForClick != 0L) {
            editNameButton.setOnSafeClick(vAndroidViewViewOnClickListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Resets the flags to exactly 8. Bit 8 lies inside both masks, so the title, the
            // watcher and the click are all rebound.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        value: Any?,
        fieldId: Int,
    ): Boolean {
        var changed = false
        // Only slot 0, the title LiveData, is observed. Changes to any other slot, and field ids
        // other than 0, report no change.
        if (localFieldId != 0) {
            return false
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
                changed = true
            }
        }
        return changed
    }

    override fun setClickHandler(v: MyActivity.PlaceholderItem?) {
        this.clickHandler = v
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        // Property ids 2 and 18 are the same ids that setVariable dispatches on.
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun setViewModel(z: MyViewModel?) {
        this.viewModel = z
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> setClickHandler(variable as MyActivity.PlaceholderItem?)
            18 -> setViewModel(variable as MyViewModel?)
            else -> return false
        }
        return true
    }

    /** Shows the dialog for editing the current user's name. */
    class ShowDialogAction : Function0<Any?> {
        @JvmField
        var activity: MyActivity.PlaceholderItem? = null

        /**
         * Logs an event, then stops if no user config is stored. Otherwise it shows a rename
         * dialog prefilled with the display name, with a UserNameUpdater for the host, on the
         * host's fragment manager. It throws if activity is null.
         */
        override fun invoke(): Any? {
            val handler = activity!!
            Analytics.logEvent(StringDecoder.decode("", ""))
            val user = AppSettings.config
            if (user != null) {
                val title = user.displayName
                val host: MyActivity = handler.host
                val dialog = LoadingDialogHolder(title, UserNameUpdater(host, user))
                dialog.show(host.supportFragmentManager)
            }
            return null
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.iv_avatar, 3)
        }
    }
}

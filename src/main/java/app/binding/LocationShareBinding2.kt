/*
 * Binds a location-sharing screen's views to a SettingsViewModel, a presenter, a RecyclerView
 * adapter, a layout manager, an item decoration, an alpha ratio and an included toolbar binding.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. onFieldChange
 * sets a low bit when one of the three observed LiveData values changes. executeBindings then
 * snapshots and clears the flags and updates only the views whose masks overlap the set bits.
 * Three nested Function0 classes carry the presenter and run the refresh, permission and submit
 * actions when their views are clicked.
 */
package app.binding

import android.graphics.drawable.ColorDrawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration as n_2
import app.analytics.Analytics
import androidx.core.content.ContextCompat as ColorResolver
import app.location.LocationShareAdapter
import app.location.addDecoration
import app.location.bindAdapter
import app.location.bindLayoutManager
import app.location.setOnSafeClick
import app.model.ShareMember
import androidx.core.app.ActivityCompat as PermissionRequester
import app.core.AppContext
import strings.StringDecoder
import app.viewmodel.SettingsViewModel
import com.blankj.utilcode.util.ToastUtils
import com.syrevel.family.ad.scene.banner.BannerView
import com.syrevel.family.ui.friends.LocationShareActivity
import com.syrevel.family.widget.CustomEditView
import com.syrevel.familyf.widget.CustomSwitchCompat
import com.locationshare.family.phone.R

/**
 * Takes the view array from mapBindings. Slots 4, 7 and 8 go to the base class as the switch, edit
 * view and banner, and the init block below claims the other slots.
 */
class LocationShareBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) :
    LocationShareBinding(
        bindingComponent,
        view,
        os[7] as CustomEditView,
        os[4] as CustomSwitchCompat,
        os[8] as BannerView
    ) {
    /**
     * Binding of the included toolbar in slot 6. executeBindings, hasPendingBindings,
     * invalidateAll and setLifecycleOwner each dereference it with !!, and init calls
     * invalidateAll, so it must be non-null when the binding is constructed.
     */
    val mIncludeToolbar: ToolbarBinding?

    val mIconView: AppCompatImageView

    /**
     * Slot 2; it receives the submit click.
     */
    val mTitleView: AppCompatTextView

    /**
     * Slot 3; it receives the permission click.
     */
    val mContainer: LinearLayoutCompat

    /**
     * Slot 5; its background, clickability and alpha follow visibleFlag and ratio, and it receives
     * the decoration, layout manager and adapter.
     */
    val mRecyclerView: RecyclerView

    /**
     * Click handlers are created on the first bind that has a presenter and are reused afterwards,
     * with only their presenter replaced, so each view keeps the same listener instance across
     * rebinds.
     */
    var permissionListener: PermissionRequest? = null

    var refreshListener: LocationRefresh? = null

    var submitListener: SubmitClick? = null

    // The base names the master switch `switchToggle`.
    private val switchCompat: CustomSwitchCompat
        get() = switchToggle

    // Dirty bits: 0x1-0x4 observed LiveData, 0x8-0x100 variables, 0x200 everything.
    var mDirtyFlags: Long = -1

    /**
     * This is the public entry point. mapBindings walks the view tree into a 9-slot array, using M
     * for the included toolbar and N to place views by id.
     */
    constructor(
        view: View,
        bindingComponent: DataBindingComponent?,
    ) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(
            bindingComponent,
            view,
            9,
            M,
            N
        )
    )

    /**
     * Every setter follows the same order: store the value, set its dirty bit under the lock,
     * notify the property id, then request a rebind, so the scheduled executeBindings sees the
     * bit. For this setter the bit is 0x8 and the property id is 4.
     */
    override fun setItemDecoration(decoration: n_2?) {
        this.itemDecoration = decoration
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        notifyPropertyChanged(4)
        super.requestRebind()
    }

    /**
     * Bit 0x20, property id 8; only the layout-manager binding under mask 0x220 reacts to it.
     */
    override fun setLayoutManager(manager: LinearLayoutManager?) {
        this.layoutManager = manager
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    /**
     * Bit 0x100, property id 9. A null ratio still marks the bit, so the next bind sets the list
     * alpha to 0.
     */
    override fun setRatio(ratio: Float?) {
        this.ratio = ratio
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 256L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    /**
     * Bit 0x10, property id 18. A new model re-reads and re-registers all three LiveData fields,
     * because each of their masks includes 0x10.
     */
    override fun setModel(model: SettingsViewModel?) {
        this.model = model
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    /**
     * Copying and zeroing the flags under the lock means that changes arriving during the bind set
     * fresh bits for the next pass instead of being lost.
     */
    override fun executeBindings() {
        var flags: Long
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Each variable is read once, so all checks in this pass use the same values.
        val itemDecoration = this.itemDecoration
        val model = this.model
        val layoutManager = this.layoutManager
        val adapter = this.adapter
        val presenter = this.presenter
        val ratio = this.ratio
        var visibleFlag = false
        var color = 0
        var contextualDeletionVisibility = 0
        var locateIconVisibility = 0
        // 0x217 covers the full-invalidate bit, the model bit and the three LiveData bits. Each
        // inner mask adds one LiveData bit, so a change to members alone (flags 0x4) skips the
        // other two reads and only toggles the switch visibility.
        if (flags and 0x217L != 0L) {
            if (flags and 0x211L != 0L) {
                // Registering at index 0 ties this LiveData to case 0 of onFieldChange. With a
                // null model, null is registered and the flag unboxes to false, giving colour c1_1
                // and a non-clickable list.
                val observable = model?.visibleFlag
                updateLiveDataRegistration(0, observable)
                visibleFlag = safeUnbox(observable?.value)
                flags = flags or (if (visibleFlag) 32768L else 16384L)
                val colorRes = if (visibleFlag) {
                    R.color.c1
                } else {
                    R.color.c1_1
                }
                color = ViewDataBinding.getColorFromResource(mRecyclerView, colorRes)
            }
            if (flags and 0x212L != 0L) {
                // A true defaultFlag gives 0 (visible) for the icon; false or null gives 8 (gone).
                val defaultFlagIndicator = model?.defaultFlag
                updateLiveDataRegistration(1, defaultFlagIndicator)
                val contextualDeletionEnabled = safeUnbox(defaultFlagIndicator?.value)
                flags = flags or (if (contextualDeletionEnabled) 8192L else 4096L)
                locateIconVisibility = if (contextualDeletionEnabled) {
                    0
                } else {
                    8
                }
            }
            if (flags and 0x214L != 0L) {
                // An empty list gives 8 (gone) for the switch. A non-empty list, or a null list or
                // model, gives 0 (visible), because the fallback of the null check is false.
                val membersGreeting = model?.members
                updateLiveDataRegistration(2, membersGreeting)
                val members = membersGreeting?.value
                val empty = members?.isEmpty() ?: false
                flags = flags or (if (empty) 2048L else 1024L)
                contextualDeletionVisibility = if (empty) {
                    8
                } else {
                    0
                }
            }
        }
        var refreshClick: LocationRefresh? = null
        var submitClick: SubmitClick? = null
        var permissionClick: PermissionRequest? = null
        // 0x280 is the presenter bit or full invalidation. With a null presenter the three locals
        // stay null, and nulls are passed to the views below.
        if (flags and 0x280L != 0L && presenter != null) {
            permissionClick = this.permissionListener
            if (permissionClick == null) {
                permissionClick = PermissionRequest()
                this.permissionListener = permissionClick
            }
            permissionClick.mPresenter = presenter
            refreshClick = this.refreshListener
            if (refreshClick == null) {
                refreshClick = LocationRefresh()
                this.refreshListener = refreshClick
            }
            refreshClick.mPresenter = presenter
            submitClick = this.submitListener
            if (submitClick == null) {
                submitClick = SubmitClick()
                this.submitListener = submitClick
            }
            submitClick.mPresenter = presenter
        }
        // Only a ratio change or full invalidation reaches this. For example, ratio 0.5 gives
        // alpha 0.5, while null gives 0f.
        val alpha = if (flags and 0x300L != 0L && ratio != null) ratio else 0f
        // Each view is updated under the same mask that computed its value, so a view is touched
        // only when its source changed.
        if (flags and 0x280L != 0L) {
            mIconView.setOnSafeClick(refreshClick)
            mTitleView.setOnSafeClick(submitClick)
            mContainer.setOnSafeClick(permissionClick)
        }
        if (flags and 0x212L != 0L) {
            this.mIconView.visibility = locateIconVisibility
        }
        if (flags and 0x211L != 0L) {
            this.mRecyclerView.background = ColorDrawable(color)
            this.mRecyclerView.setClickable(visibleFlag)
        }
        if (flags and 0x300L != 0L) {
            this.mRecyclerView.alpha = alpha
        }
        // The decoration, layout manager and adapter are handed to helper binders only when their
        // own bit or full invalidation is set.
        if (flags and 0x208L != 0L) {
            this.mRecyclerView.addDecoration(itemDecoration)
        }
        if (flags and 0x220L != 0L) {
            this.mRecyclerView.bindLayoutManager(layoutManager)
        }
        if (flags and 0x240L != 0L) {
            this.mRecyclerView.bindAdapter(adapter)
        }
        if (flags and 0x214L != 0L) {
            this.switchCompat.visibility = contextualDeletionVisibility
        }
        // The included toolbar runs its own pending bindings after this layout's views are
        // updated.
        executeBindingsOn(this.mIncludeToolbar!!)
    }

    /**
     * Reports pending work if either this binding or the included toolbar has dirty bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return this.mIncludeToolbar!!.hasPendingBindings()
    }

    /**
     * 0x200 is in every mask that executeBindings tests, so the next pass recomputes every view.
     * The toolbar is invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 512L
        }
        this.mIncludeToolbar!!.invalidateAll()
        super.requestRebind()
    }

    /**
     * fieldId is the index given to updateLiveDataRegistration, so 0, 1 and 2 stand for
     * visibleFlag, defaultFlag and members and set bits 0x1, 0x2 and 0x4. Only changeType 0 counts
     * as a change, and returning true asks the base class to rebind.
     */
    override fun onFieldChange(fieldId: Int, obj: Any?, changeType: Int): Boolean {
        when (fieldId) {
            0 -> {
                val liveData = obj as LiveData<Boolean?>
                return if (changeType == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    true
                } else {
                    false
                }
            }
            1 -> {
                val liveData = obj as LiveData<Boolean?>
                return if (changeType == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    true
                } else {
                    false
                }
            }
            2 -> {
                val liveData = obj as LiveData<List<ShareMember?>?>
                return if (changeType == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                    }
                    true
                } else {
                    false
                }
            }
        }
        return false
    }

    /**
     * Maps variable ids to the typed setters. An unknown id returns false, and a value of the
     * wrong type makes the cast throw.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            1 -> setAdapter(variable as LocationShareAdapter?)
            2 -> setPresenter(variable as LocationShareActivity.LocationPresenter?)
            4 -> setItemDecoration(variable as n_2?)
            8 -> setLayoutManager(variable as LinearLayoutManager?)
            9 -> setRatio(variable as Float?)
            18 -> setModel(variable as SettingsViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * The owner is forwarded so that the toolbar's LiveData observers follow the same lifecycle.
     */
    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        this.mIncludeToolbar!!.setLifecycleOwner(owner)
    }

    /**
     * Bit 0x40, property id 1.
     */
    override fun setAdapter(adapter: LocationShareAdapter?) {
        this.adapter = adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 64L
        }
        notifyPropertyChanged(1)
        super.requestRebind()
    }

    /**
     * Bit 0x80, property id 2; the next bind rewires all three click handlers to this presenter.
     */
    override fun setPresenter(presenter: LocationShareActivity.LocationPresenter?) {
        this.presenter = presenter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 128L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Click action for the icon view. mPresenter must already be set, which executeBindings does
     * before attaching the handler.
     */
    class LocationRefresh : Function0<Unit> {
        var mPresenter: LocationShareActivity.LocationPresenter? = null

        override fun invoke() {
            val presenter = this.mPresenter!!
            // Logs an analytics event before asking the activity to refresh.
            Analytics.logCustomEvent(StringDecoder.decode("", ""))
            presenter.activity.refresh()
        }
    }

    /**
     * Click action for the container view.
     */
    class PermissionRequest : Function0<Unit> {
        var mPresenter: LocationShareActivity.LocationPresenter? = null

        override operator fun invoke() {
            val activity = mPresenter!!.activity
            // The flag is set to true whether or not permission is already granted; SubmitClick
            // sets it back to false.
            activity.permissionRequested = true
            // When checkSelfPermission returns 0 (PackageManager.PERMISSION_GRANTED), locating
            // starts at once. Otherwise a runtime request is made, and its result is delivered to
            // the activity with request code 49374.
            if (ColorResolver.checkSelfPermission(
                    activity,
                    StringDecoder.decode("", "")
                ) == 0
            ) {
                activity.startLocating()
            } else {
                PermissionRequester.requestPermissions(
                    activity,
                    arrayOf<String>(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    ),
                    49374
                )
            }
        }
    }

    /**
     * Click action for the title view; it submits the text from the address input of the
     * activity's binding.
     */
    class SubmitClick : Function0<Unit> {
        var mPresenter: LocationShareActivity.LocationPresenter? = null

        override operator fun invoke() {
            val activity = mPresenter!!.activity
            activity.permissionRequested = false
            val text = (
                    activity.binding as LocationShareBinding).addressInput.getText()
            // Instead of submitting, empty input shows a toast and logs an analytics event with
            // one key-value parameter.
            if (text.length == 0) {
                ToastUtils.showShort(R.string.pt999_content_null)
                Analytics.logCustomEvent(
                    StringDecoder.decode("", ""),
                    Pair(
                        StringDecoder.decode(
                            "",
                            ""
                        ), StringDecoder.decode("", "")
                    )
                )
            } else {
                LocationShareActivity.submit(activity, text)
            }
        }
    }

    companion object {
        /**
         * Declares one include in the root layout (index 0): the toolbar layout, bound into slot
         * 6.
         */
        private val M = ViewDataBinding.IncludedLayouts(9)

        val N = SparseIntArray()

        /**
         * The name of the include is looked up from resources when the companion object
         * initialises, so AppContext must be usable before this class is first loaded.
         */
        init {
            M.setIncludes(
                0,
                arrayOf<String>(
                    AppContext.get().resources.getResourceEntryName(R.layout.include_toolbar)
                ),
                intArrayOf(
                    6
                ),
                intArrayOf(
                    R.layout.include_toolbar
                )
            )
            // The edit view and banner are placed in slots 7 and 8 by id. Together with the six
            // tagged views in slots 0 to 5 and the toolbar in slot 6, they fill the 9 slots passed
            // to mapBindings.
            N.put(R.id.custom_edit_view, 7)
            N.put(R.id.view_banner, 8)
        }
    }

    /**
     * Claims the remaining slots, clears the tags that mapBindings used to find the views, then
     * stores this binding on the root view.
     */
    init {
        mIncludeToolbar = os[6] as ToolbarBinding?
        if (mIncludeToolbar != null) {
            setContainedBinding(mIncludeToolbar)
        }
        (os[0] as LinearLayoutCompat).setTag(null)
        this.mIconView = os[1] as AppCompatImageView
        this.mIconView.setTag(null)
        this.mTitleView = os[2] as AppCompatTextView
        this.mTitleView.setTag(null)
        this.mContainer = os[3] as LinearLayoutCompat
        this.mContainer.setTag(null)
        this.mRecyclerView = os[5] as RecyclerView
        this.mRecyclerView.setTag(null)
        this.switchCompat.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Starting from full invalidation makes the first executeBindings set every view.
        invalidateAll()
    }
}

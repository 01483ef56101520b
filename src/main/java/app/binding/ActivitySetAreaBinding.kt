/*
 * Binds the area-editing screen to a UserInfoViewModel and a SetAreaActivity.MapControls handler.
 * Five LiveData fields drive the name field, a text view, the save label, a visibility flag on the
 * included map card and the seek bar. Setters and LiveData callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings consumes those bits under a lock to update only the affected
 * views, then runs the toolbar and map-card child bindings. Name edits flow back into nameData
 * through an inverse listener, while the clear and save clicks run Function0 adapters that reach
 * the view model through the handler's activity.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.locationshare.family.phone.R
import com.syrevel.family.ui.area.SetAreaActivity
import com.syrevel.family.widget.AutoSizeHintEditText
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.location.setOnSafeClick
import app.model.NearbyPlace
import androidx.databinding.adapters.TextViewBindingAdapter
import app.core.AppContext
import strings.StringDecoder
import app.viewmodel.PositionFocusTask
import app.viewmodel.UserInfoViewModel

/**
 * Slots 1, 2 and 6 of the mapped array become the base class's etArea, ivClear and seekBar.
 */
class ActivitySetAreaBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    AbstractSetAreaBinding(bindingComponent, root, bindings[1] as AutoSizeHintEditText, bindings[2] as AppCompatImageView, bindings[6] as AppCompatSeekBar) {

    /**
     * mapBindings fills 10 slots and expands the two includes in sIncludes. No views are looked up
     * by id, since the last argument is null.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, null)
    )

    /**
     * Cached click adapters are created on the first rebind that has a handler and are reused
     * afterwards. Later handler changes only reassign their handler field.
     */
    var mSetAreaHandlerClearSearchKotlinJvmFunctionsFunction0: ClearSearchImpl? = null
    var mSetAreaHandlerSaveAreaKotlinJvmFunctionsFunction0: SaveAreaImpl? = null

    // Writes the edited area name back into the view model
    val etAreaandroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        // Installed as etArea's text watcher on a full rebind. If there is no view model or no
        // nameData, the edit is dropped.
        override fun onChange() {
            val text = etArea.text.toString()
            val setAreaViewModel = mSetAreaViewModel
            if (setAreaViewModel != null) {
                val nameData = setAreaViewModel.nameData
                if (nameData != null) {
                    nameData.value = text
                }
            }
        }
    }
    /**
     * Dirty bits are 0x1 statusData, 0x2 emailData, 0x4 isLoading, 0x8 countData, 0x10 nameData,
     * 0x20 view model, 0x40 handler and 0x80 full rebind.
     */
    var mDirtyFlags: Long = -1
    private var mSetAreaViewModel: UserInfoViewModel? = null
    private var mSetAreaHandler: SetAreaActivity.MapControls? = null
    val toolbarId: ToolbarBinding
    val mboundView3: AppCompatTextView
    val mboundView4: FrameLayout
    val mboundView9: ItemCardBinding
    val tvSave: AppCompatTextView
    val llContainer: LinearLayoutCompat

    /**
     * Clears the tags that mapBindings used and registers both includes as child bindings so they
     * rebind with this one. Stores this binding on the root and schedules a full first bind.
     */
    init {
        this.etArea.tag = null
        this.ivClear.tag = null
        this.toolbarId = bindings[8] as ToolbarBinding
        setContainedBinding(this.toolbarId)
        (bindings[0] as LinearLayoutCompat).tag = null
        this.mboundView3 = bindings[3] as AppCompatTextView
        this.mboundView3.tag = null
        this.mboundView4 = bindings[4] as FrameLayout
        this.mboundView4.tag = null
        this.mboundView9 = bindings[9] as ItemCardBinding
        setContainedBinding(this.mboundView9)
        this.tvSave = bindings[5] as AppCompatTextView
        this.tvSave.tag = null
        this.llContainer = bindings[7] as LinearLayoutCompat
        this.llContainer.tag = null
        this.seekBar.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
    /**
     * Gives both child bindings the same owner so their LiveData observers follow this lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.toolbarId.setLifecycleOwner(lifecycleOwner)
        this.mboundView9.setLifecycleOwner(lifecycleOwner)
    }
    /**
     * Work is pending if any own bit is set or either child binding still has unbound changes.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (toolbarId.hasPendingBindings()) {
            return true
        }
        if (this.mboundView9.hasPendingBindings()) {
            return true
        }
        return false
    }
    /**
     * Assigns 0x80, which matches every mask below. The first pass after init therefore sets all
     * texts, the watcher, setSecondVisible(false), the clicks and the seek bar.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L
        }
        toolbarId.invalidateAll()
        this.mboundView9.invalidateAll()
        requestRebind()
    }
    /**
     * Slot indices match those passed to updateLiveDataRegistration: 0 is status, 1 is email, 2 is
     * isLoading, 3 is count and 4 is name. Other indices return false.
     */
    protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeSetAreaViewModelStatusData(`object` as MutableLiveData<*>?, fieldId)
            1 -> return onChangeSetAreaViewModelEmailData(`object` as MutableLiveData<*>?, fieldId)
            2 -> return onChangeSetAreaViewModelIsLoading(`object` as MutableLiveData<*>?, fieldId)
            3 -> return onChangeSetAreaViewModelCountData(`object` as MutableLiveData<*>?, fieldId)
            4 -> return onChangeSetAreaViewModelNameData(`object` as MutableLiveData<*>?, fieldId)
            else -> return false
        }
    }
    /**
     * This handler and the four below it mark their bit and return true only for BR._all. Any
     * other field id is ignored.
     */
    private fun onChangeSetAreaViewModelStatusData(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    private fun onChangeSetAreaViewModelEmailData(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    private fun onChangeSetAreaViewModelIsLoading(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }
    private fun onChangeSetAreaViewModelCountData(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }
    private fun onChangeSetAreaViewModelNameData(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }
    /**
     * Holds values read from LiveData during this pass. The count defaults to 0 and the rest
     * default to null.
     */
    protected override fun executeBindings() {
        var stringValueAndroidTextString: String? = null
        var stringValueAndroidTextString1: String? = null
        var setAreaViewModelCountDataGet = 0
        var setAreaViewModelNameDataGet: String? = null
        var setAreaViewModelIsLoadingGet: Boolean? = null
        var dirtyFlags: Long
        // Taking a snapshot and clearing it under the lock lets changes that arrive mid-pass set
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            this.mDirtyFlags = 0
        }
        val setAreaViewModel = this.mSetAreaViewModel
        val setAreaHandler = this.mSetAreaHandler
        // 0xbf is every bit except the handler bit 0x40, so a handler-only change skips all
        // LiveData reads.
        if ((dirtyFlags and 0xbfL) != 0L) {
            // Each mask is the field's own bit plus 0x20 and 0x80. Example: a countData change
            // sets 0x8, which matches only 0xa8, so only the seek bar is refreshed.
            if ((dirtyFlags and 0xa1L) != 0L) {
                val setAreaViewModelStatusData = setAreaViewModel?.statusData
                // Re-registration follows the current view model. A null view model passes null,
                // which stops observing that slot.
                updateLiveDataRegistration(0, setAreaViewModelStatusData)
                if (setAreaViewModelStatusData != null) {
                    stringValueAndroidTextString = setAreaViewModelStatusData.value
                }
            }
            if ((dirtyFlags and 0xa2L) != 0L) {
                val setAreaViewModelEmailData = setAreaViewModel?.emailData
                updateLiveDataRegistration(1, setAreaViewModelEmailData)
                if (setAreaViewModelEmailData != null) {
                    stringValueAndroidTextString1 = setAreaViewModelEmailData.value
                }
            }
            if ((dirtyFlags and 0xa4L) != 0L) {
                val setAreaViewModelIsLoading = setAreaViewModel?.isLoading
                updateLiveDataRegistration(2, setAreaViewModelIsLoading)
                if (setAreaViewModelIsLoading != null) {
                    setAreaViewModelIsLoadingGet = setAreaViewModelIsLoading.value
                }
            }
            if ((dirtyFlags and 0xa8L) != 0L) {
                val setAreaViewModelCountData = setAreaViewModel?.countData
                updateLiveDataRegistration(3, setAreaViewModelCountData)
                // A missing view model or a null value falls back to 0, so in that case the seek
                // bar is moved to 0.
                val count = setAreaViewModelCountData?.value
                setAreaViewModelCountDataGet = count ?: 0
            }
            if ((dirtyFlags and 0xb0L) != 0L) {
                val setAreaViewModelNameData = setAreaViewModel?.nameData
                updateLiveDataRegistration(4, setAreaViewModelNameData)
                if (setAreaViewModelNameData != null) {
                    setAreaViewModelNameDataGet = setAreaViewModelNameData.value
                }
            }
        }
        // Click adapters are rebuilt only on a handler change or a full rebind. With a null
        // handler, both stay null.
        val dirtyHandler = dirtyFlags and 0xc0L
        var setAreaHandlerClearSearch: ClearSearchImpl? = null
        var setAreaHandlerSaveArea: SaveAreaImpl? = null
        if (dirtyHandler != 0L && setAreaHandler != null) {
            var clearSearch = this.mSetAreaHandlerClearSearchKotlinJvmFunctionsFunction0
            if (clearSearch == null) {
                clearSearch = ClearSearchImpl()
                this.mSetAreaHandlerClearSearchKotlinJvmFunctionsFunction0 = clearSearch
            }
            clearSearch.handler = setAreaHandler
            setAreaHandlerClearSearch = clearSearch
            var saveArea = this.mSetAreaHandlerSaveAreaKotlinJvmFunctionsFunction0
            if (saveArea == null) {
                saveArea = SaveAreaImpl()
                this.mSetAreaHandlerSaveAreaKotlinJvmFunctionsFunction0 = saveArea
            }
            saveArea.handler = setAreaHandler
            setAreaHandlerSaveArea = saveArea
        }
        // Bit 0x10 or a view model change pushes nameData into etArea.
        if ((dirtyFlags and 0xb0L) != 0L) {
            TextViewBindingAdapter.setText(this.etArea, setAreaViewModelNameDataGet)
        }
        // Work done only on a full rebind: attach etArea's watcher and call
        // setSecondVisible(false) on the map card.
        if ((dirtyFlags and 0x80L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.etArea, null, null, null, etAreaandroidTextAttrChanged)
            this.mboundView9.setSecondVisible(false)
        }
        // The handler is also passed to the map card as its viewModel, so the card picks up
        // handler changes in this same pass.
        if (dirtyHandler != 0L) {
            ivClear.setOnSafeClick(setAreaHandlerClearSearch)
            this.mboundView9.viewModel = setAreaHandler
            llContainer.setOnSafeClick(setAreaHandlerSaveArea)
        }
        if ((dirtyFlags and 0xa2L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, stringValueAndroidTextString1)
        }
        // The possibly null Boolean from isLoading is passed straight to the card.
        if ((dirtyFlags and 0xa4L) != 0L) {
            this.mboundView9.setThirdVisible(setAreaViewModelIsLoadingGet)
        }
        // statusData sets tvSave's text, while the save click is attached to llContainer.
        if ((dirtyFlags and 0xa1L) != 0L) {
            TextViewBindingAdapter.setText(this.tvSave, stringValueAndroidTextString)
        }
        // Progress is assigned only when it differs, so an unchanged count leaves the seek bar
        // alone.
        if ((dirtyFlags and 0xa8L) != 0L) {
            if (setAreaViewModelCountDataGet != seekBar.progress) {
                this.seekBar.progress = setAreaViewModelCountDataGet
            }
        }
        // Child bindings run after this binding's own updates, toolbar first, then the map card.
        executeBindingsOn(toolbarId)
        executeBindingsOn(this.mboundView9)
    }
    /**
     * Sets bit 0x40 and notifies property 2 before requesting the rebind that rewires the clicks
     * and the card's viewModel.
     */
    override fun setAreaHandler(setAreaHandler: SetAreaActivity.MapControls?) {
        this.mSetAreaHandler = setAreaHandler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }
    /**
     * Sets bit 0x20, which matches all five LiveData masks, so every field is re-registered and
     * re-read from the new model.
     */
    override fun setAreaViewModel(setAreaViewModel: UserInfoViewModel?) {
        this.mSetAreaViewModel = setAreaViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }
    /**
     * Runtime entry for variables by id. Only ids 2 and 18 are accepted; any other id returns
     * false without changing state.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> setAreaHandler(variable as SetAreaActivity.MapControls?)
            18 -> setAreaViewModel(variable as UserInfoViewModel?)
            else -> return false
        }
        return true
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(10)
        init {
            // Slot 0, the root LinearLayoutCompat, holds the toolbar include in slot 8. Slot 4,
            // the FrameLayout, holds the map-card include in slot 9.
            sIncludes.setIncludes(0, arrayOf(AppContext.get().resources.getResourceEntryName(R.layout.include_toolbar)), intArrayOf(8), intArrayOf(R.layout.include_toolbar))
            sIncludes.setIncludes(4, arrayOf(AppContext.get().resources.getResourceEntryName(R.layout.include_map_fun)), intArrayOf(9), intArrayOf(R.layout.include_map_fun))
        }
    }
    /**
     * Save action: builds a NearbyPlace from the activity's state and hands it to a
     * PositionFocusTask on the IO dispatcher in viewModelScope.
     */
    class SaveAreaImpl : Function0<Any?> {
        var handler: SetAreaActivity.MapControls? = null

        override fun invoke(): Any? {
            val handler = this.handler!!
            val activity = handler.activity
            val name = activity.viewModel.nameData.value
            // A null or empty name only shows the toast. No trimming is applied here, so a name of
            // spaces goes on to be saved.
            if (name == null || name.length == 0) {
                ToastUtils.showShort(R.string.pt999_content_null)
            } else {
                val editArea = activity.editArea
                // The existing placeId is reused only when isNewArea is false and editArea is
                // non-null. Otherwise the id is null.
                val id: Long? = if (!activity.isNewArea && editArea != null) editArea.placeId else null
                val centerLatLng = activity.centerLatLng
                val latitude = centerLatLng.latitude
                val longitude = centerLatLng.longitude
                val radius = activity.radius.toInt()
                val area = NearbyPlace(id, latitude, longitude, radius, name)
                val viewModel = activity.viewModel
                // A missing emailData value is sent as an empty address string.
                var address = activity.viewModel.emailData.value
                if (address == null) {
                    address = ""
                }
                viewModel.viewModelScope.launch(Dispatchers.IO, block = PositionFocusTask(area, viewModel, address, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
            return null
        }
    }
    /**
     * Clear action: the !! throws if it runs before a handler is assigned.
     */
    class ClearSearchImpl : Function0<Any?> {
        var handler: SetAreaActivity.MapControls? = null

        override fun invoke(): Any? {
            val handler = this.handler!!
            // Nulling nameData fires observer slot 4, so the next rebind sets etArea's text to
            // null.
            handler.activity.viewModel.nameData.value = null
            return null
        }
    }
}

/*
 * Binds the feedback screen's two text fields, its clear and submit buttons and an included
 * toolbar to a TextViewModel and a FeedBackActivity.FeedBackHandler. Each setter or LiveData
 * change ORs a bit into mDirtyFlags and requests a rebind. Later, executeBindings takes and clears
 * the flags under a lock and updates only the views whose bits are set. Text edits flow back
 * through the two inverse listeners into titleData and nameData. The clicks run small Function0
 * adapters that reach the view model through the handler's activity.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.locationshare.family.phone.R
import com.syrevel.family.ui.me.FeedBackActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.setOnSafeClick
import androidx.databinding.adapters.TextViewBindingAdapter
import app.core.AppContext
import app.viewmodel.SyncJob
import app.viewmodel.TextViewModel

/**
 * The private constructor receives the slot array built by mapBindings. Slot 2 becomes the base
 * class's edit text, which this class also keeps as mboundView1.
 */
class ActivityFeedBackBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    FeedBackBinding(bindingComponent, root, bindings[2] as AppCompatEditText) {

    /**
     * Public entry point: mapBindings walks the inflated root into 8 slots. It uses sIncludes to
     * expand the toolbar include and sViewsWithIds to place the view with id ll_share.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds)
    )

    /**
     * Cached click adapters are created on the first rebind that has a non-null listener and are
     * reused afterwards. Later listener changes only swap their handler field.
     */
    var mListenerSubmitFeedbackKotlinJvmFunctionsFunction0: SubmitFeedbackImpl? = null
    var mListenerClearContentKotlinJvmFunctionsFunction0: ClearContentImpl? = null

    // Writes the edited feedback text back into the view model
    val mboundView1androidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        // Runs from the text watcher that executeBindings installs on a full rebind. If there is
        // no view model or no titleData, the edit is dropped.
        override fun onChange() {
            val text = mboundView1.text.toString()
            val viewModel = mViewModel
            if (viewModel != null) {
                val titleData = viewModel.titleData
                if (titleData != null) {
                    titleData.value = text
                }
            }
        }
    }

    // Writes the second input back into the view model
    val etFeedbackandroidTextAttrChanged: InverseBindingListener = object : InverseBindingListener {
        // It has the same null handling as the listener above, but it targets nameData, which also
        // drives etFeedback's text on rebind.
        override fun onChange() {
            val text = etFeedback.text.toString()
            val viewModel = mViewModel
            if (viewModel != null) {
                val nameData = viewModel.nameData
                if (nameData != null) {
                    nameData.value = text
                }
            }
        }
    }
    /**
     * Dirty bits are 0x1 titleData, 0x2 nameData, 0x4 view model, 0x8 listener and 0x10 full
     * rebind. The -1 start value is overwritten by the invalidateAll call in init.
     */
    var mDirtyFlags: Long = -1
    private val mboundView1: AppCompatEditText = editText
    val toolbarId: ToolbarBinding
    val etFeedback: AppCompatEditText
    val ivImage: AppCompatImageView
    val tvSubmit: AppCompatTextView
    /**
     * Clears the tags that mapBindings used to find views. Registers the toolbar as a child
     * binding so it is rebound together with this one, stores this binding on the root and
     * schedules a full first bind.
     */
    init {
        this.mboundView1.tag = null
        (bindings[0] as NestedScrollView).tag = null
        (bindings[1] as LinearLayoutCompat).tag = null
        this.toolbarId = bindings[6] as ToolbarBinding
        setContainedBinding(this.toolbarId)
        this.etFeedback = bindings[3] as AppCompatEditText
        this.etFeedback.tag = null
        this.ivImage = bindings[4] as AppCompatImageView
        this.ivImage.tag = null
        this.tvSubmit = bindings[5] as AppCompatTextView
        this.tvSubmit.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
    /**
     * Passes the owner on to the toolbar child so its LiveData observers follow the same
     * lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.toolbarId.setLifecycleOwner(lifecycleOwner)
    }
    /**
     * Reports pending work if any own dirty bit is set or the toolbar child still has unbound
     * changes.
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
        return false
    }
    /**
     * Assigns the flags instead of ORing them. 0x10 alone matches every mask in executeBindings
     * (0x15, 0x16, 0x17, 0x18 and 0x10), so one pass refreshes texts, watchers and clicks.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        toolbarId.invalidateAll()
        requestRebind()
    }
    /**
     * Routes LiveData callbacks by the slot index given to updateLiveDataRegistration: 0 is
     * titleData and 1 is nameData. Any other index returns false and schedules nothing.
     */
    protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelTitleData(`object` as MutableLiveData<*>?, fieldId)
            1 -> return onChangeViewModelNameData(`object` as MutableLiveData<*>?, fieldId)
            else -> return false
        }
    }
    /**
     * Only a whole-object change (BR._all) marks the title bit and returns true so a rebind
     * follows. Other field ids are ignored.
     */
    private fun onChangeViewModelTitleData(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    /**
     * It mirrors the title handler but sets bit 0x2, which feeds etFeedback's text.
     */
    private fun onChangeViewModelNameData(`object`: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }
    /**
     * Taking a snapshot and clearing it under the lock means changes that arrive during this pass
     * set fresh bits for the next pass instead of being lost.
     */
    protected override fun executeBindings() {
        var stringValueAndroidTextString: String? = null
        var stringValueNameDataAndroidTextString: String? = null
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            this.mDirtyFlags = 0
        }
        val viewModel = this.mViewModel
        val listener = this.mListener
        // 0x17 covers the title, name, view model and full-rebind bits. A listener-only change
        // (0x8) skips reading LiveData entirely.
        if ((dirtyFlags and 0x17L) != 0L) {
            // Example: setViewModel sets 0x4, and 0x4 and 0x15 is nonzero, so titleData is
            // re-registered in slot 0 and read. The same holds for nameData through 0x16.
            if ((dirtyFlags and 0x15L) != 0L) {
                val titleData = viewModel?.titleData
                // Re-registering moves observation to the LiveData of the current view model, and
                // a null argument stops observing slot 0.
                updateLiveDataRegistration(0, titleData)
                if (titleData != null) {
                    stringValueAndroidTextString = titleData.value
                }
            }
            if ((dirtyFlags and 0x16L) != 0L) {
                val nameData = viewModel?.nameData
                updateLiveDataRegistration(1, nameData)
                if (nameData != null) {
                    stringValueNameDataAndroidTextString = nameData.value
                }
            }
        }
        // Click adapters are rebuilt only on a listener change or a full rebind. When the listener
        // is null, both stay null and the buttons receive null.
        val dirtyListener = dirtyFlags and 0x18L
        var listenerSubmitFeedback: SubmitFeedbackImpl? = null
        var listenerClearContent: ClearContentImpl? = null
        if (dirtyListener != 0L && listener != null) {
            var submitFeedback = mListenerSubmitFeedbackKotlinJvmFunctionsFunction0
            if (submitFeedback == null) {
                submitFeedback = SubmitFeedbackImpl()
                mListenerSubmitFeedbackKotlinJvmFunctionsFunction0 = submitFeedback
            }
            submitFeedback.handler = listener
            listenerSubmitFeedback = submitFeedback
            var clearContent = mListenerClearContentKotlinJvmFunctionsFunction0
            if (clearContent == null) {
                clearContent = ClearContentImpl()
                mListenerClearContentKotlinJvmFunctionsFunction0 = clearContent
            }
            clearContent.handler = listener
            listenerClearContent = clearContent
        }
        // Text is pushed only when one of its feeding bits is set, so a nameData change leaves
        // mboundView1 untouched.
        if ((dirtyFlags and 0x15L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, stringValueAndroidTextString)
        }
        // Watchers are attached only on a full rebind, which init triggers, linking each field to
        // its inverse listener.
        if ((dirtyFlags and 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged)
            TextViewBindingAdapter.setTextWatcher(this.etFeedback, null, null, null, etFeedbackandroidTextAttrChanged)
        }
        if ((dirtyFlags and 0x16L) != 0L) {
            TextViewBindingAdapter.setText(this.etFeedback, stringValueNameDataAndroidTextString)
        }
        // ivImage runs ClearContentImpl and tvSubmit runs SubmitFeedbackImpl. Either argument may
        // be null when no listener is bound.
        if (dirtyListener != 0L) {
            ivImage.setOnSafeClick(listenerClearContent)
            tvSubmit.setOnSafeClick(listenerSubmitFeedback)
        }
        // Runs the toolbar child's pending bindings after this binding's own.
        executeBindingsOn(toolbarId)
    }
    /**
     * Sets bit 0x8 and notifies property 2 before requesting the rebind that rewires both click
     * adapters.
     */
    override fun setListener(listener: FeedBackActivity.FeedBackHandler?) {
        this.mListener = listener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }
    /**
     * Sets bit 0x4, so the next pass re-registers and re-reads both LiveData fields from the new
     * model.
     */
    override fun setViewModel(viewModel: TextViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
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
            2 -> setListener(variable as FeedBackActivity.FeedBackHandler?)
            18 -> setViewModel(variable as TextViewModel?)
            else -> return false
        }
        return true
    }
    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(8)
        val sViewsWithIds: SparseIntArray = SparseIntArray()
        init {
            // The LinearLayoutCompat in slot 1 holds the toolbar include, whose binding lands in
            // slot 6. The ll_share view is mapped to slot 7.
            sIncludes.setIncludes(1, arrayOf(AppContext.get().resources.getResourceEntryName(R.layout.include_toolbar)), intArrayOf(6), intArrayOf(R.layout.include_toolbar))
            sViewsWithIds.put(R.id.ll_share, 7)
        }
    }
    /**
     * Clear action: sets nameData on the handler's activity view model to an empty string. The !!
     * throws if it is invoked before executeBindings assigned a handler.
     */
    class ClearContentImpl : Function0<Any?> {
        var handler: FeedBackActivity.FeedBackHandler? = null

        override fun invoke(): Any? {
            val handler = this.handler!!
            handler.activity.viewModel.nameData.value = ""
            return null
        }
    }
    /**
     * Submit action: needs a non-blank titleData. It sends that value, plus the trimmed nameData
     * or an empty string, to a SyncJob.
     */
    class SubmitFeedbackImpl : Function0<Any?> {
        var handler: FeedBackActivity.FeedBackHandler? = null

        override fun invoke(): Any? {
            val handler = this.handler!!
            val viewModel = handler.activity.viewModel
            val titleData = viewModel.titleData.value
            val content = titleData?.trim()
            // Example: "   " trims to an empty string and only shows the toast. " Hi " is sent as
            // "Hi", and a null nameData becomes "".
            if (content == null || content.length == 0) {
                ToastUtils.showShort(R.string.pt999_content_null)
            } else {
                val nameData = viewModel.nameData.value
                val contact = nameData?.trim() ?: ""
                // The job runs on the IO dispatcher in viewModelScope, so it is cancelled when
                // that view model is cleared.
                viewModel.viewModelScope.launch(Dispatchers.IO, block = SyncJob(content, contact, viewModel, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            }
            return null
        }
    }
}

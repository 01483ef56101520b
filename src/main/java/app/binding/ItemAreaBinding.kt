/*
 * Binds one clickable text view to a StatusViewModel. Setting the view model marks a dirty bit and
 * requests a rebind. executeBindings then attaches a reusable click adapter that logs through
 * CallerLog and sets the view model's isPending to true. No LiveData is observed, so only
 * setDialogViewModel and invalidateAll cause rebinds.
 */
package app.binding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.locationshare.family.phone.R
import app.context.CallerLog
import strings.StringDecoder
import app.viewmodel.StatusViewModel

/**
 * Of the two mapped slots, slot 0 goes to the base class as container and slot 1 becomes tvAction.
 */
class ItemAreaBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) :
    AbstractDialogBinding(
        bindingComponent,
        root,
        bindings[0] as LinearLayoutCompat
    ) {

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null)
    )

    var mDialogViewModelCallerLogKotlinJvmFunctionsFunction0: ItemClickListenerImpl? = null
    /**
     * Dirty bits are 0x1 for the view model and 0x2 for a full rebind. executeBindings checks both
     * through the 0x3 mask.
     */
    var mDirtyFlags: Long = -1
    private var mDialogViewModel: StatusViewModel? = null
    val tvAction: AppCompatTextView
    init {
        this.container.tag = null
        this.tvAction = bindings[1] as AppCompatTextView
        this.tvAction.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }
    /**
     * Assigns 0x2 instead of ORing, which is enough for a full pass because 0x2 falls inside the
     * 0x3 mask.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }
    /**
     * Always returns false, since this binding registers no observed fields.
     */
    protected override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    protected override fun executeBindings() {
        var dirtyFlags: Long
        // Takes a snapshot of the flags and clears them under the lock, so changes made during the
        // pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            this.mDirtyFlags = 0
        }
        val dialogViewModel = this.mDialogViewModel
        val dirtyViewModel = dirtyFlags and 0x3L
        var dialogViewModelCallerLogKotlinJvmFunctionsFunction0: ItemClickListenerImpl? = null
        // With a null view model the adapter is not built, and tvAction's click listener is set to
        // null.
        if (dirtyViewModel != 0L && dialogViewModel != null) {
            var listener = this.mDialogViewModelCallerLogKotlinJvmFunctionsFunction0
            if (listener == null) {
                listener = ItemClickListenerImpl()
                this.mDialogViewModelCallerLogKotlinJvmFunctionsFunction0 = listener
            }
            listener.viewModel = dialogViewModel
            dialogViewModelCallerLogKotlinJvmFunctionsFunction0 = listener
        }
        if (dirtyViewModel != 0L) {
            tvAction.setOnClickListener(dialogViewModelCallerLogKotlinJvmFunctionsFunction0)
        }
    }
    /**
     * Sets bit 0x1 and notifies property 15 before requesting a rebind.
     */
    override fun setDialogViewModel(dialogViewModel: StatusViewModel?) {
        this.mDialogViewModel = dialogViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(15)
        requestRebind()
    }
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            15 -> setDialogViewModel(variable as StatusViewModel?)
            else -> return false
        }
        return true
    }
    /**
     * Holds the view model assigned on the latest rebind. The !! in onClick throws if it is
     * clicked before one is assigned.
     */
    class ItemClickListenerImpl : View.OnClickListener {
        var viewModel: StatusViewModel? = null

        override fun onClick(view: View) {
            val viewModel = this.viewModel!!
            CallerLog.logWithCaller(StringDecoder.decode("", ""))
            viewModel.isPending.value = true
        }
    }
}

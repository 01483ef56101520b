/*
 * Binds a layout that holds an included toolbar, a title text view and a banner to a click handler
 * object. Setting the handler through setData, or setVariable with id 5, sets dirty bit 1 and
 * requests a rebind. executeBindings then takes and clears the dirty flags under the object's lock
 * and wires a reused OpenInstructionsAction into the title's click. It rebinds the included
 * toolbar on every pass. The toolbar binding also shares this binding's lifecycle owner,
 * pending-binding state and full invalidation.
 */
package app.binding

import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.locationshare.family.phone.R
import com.syrevel.family.ad.scene.banner.BannerView
import com.syrevel.family.ui.instructions.InstructionsMyLocation2Activity
import com.syrevel.family.ui.instructions.InstructionsMyLocationActivity
import app.location.setOnSafeClick
import strings.StringDecoder
import app.core.AppContext

/**
 * The secondary constructor maps seven view slots. Slot 6 goes to the base class as the banner,
 * slot 2 is the toolbar binding, slot 0 is the root and slot 1 is the title.
 */
class InstructionsMyLocationBinding private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : InstructionsMyLocationBinding2(component, view, bindings[6] as BannerView) {
    /**
     * Kept between binds so the same action object is reused; only its activity field changes when
     * the handler changes.
     */
    @JvmField
    var openInstructionsAction: OpenInstructionsAction? = null

    /**
     * Starts at -1, with all bits set, so everything counts as pending before the first bind. Bit
     * 1 marks a new handler and bit 2 is set by invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1

    private var clickHandler: InstructionsMyLocationActivity.Observer? = null

    @Nullable
    @JvmField
    val includeToolbar: ToolbarBinding? = bindings[2] as ToolbarBinding?

    @NonNull
    @JvmField
    val titleText: AppCompatTextView

    constructor(view: View, component: DataBindingComponent?) :
        this(component, view, mapBindings(component, view, 7, sIncludes, sViewsWithIds))

    /**
     * Registering the included binding makes the toolbar a child of this binding. Tagging the root
     * view with this binding lets the binding be found from the view.
     */
    init {
        setContainedBinding(includeToolbar)
        (bindings[0] as LinearLayoutCompat).tag = null
        titleText = bindings[1] as AppCompatTextView
        titleText.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        // Copying and zeroing the flags under the lock means a setData call during a bind sets
        // fresh bits, which cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val v: InstructionsMyLocationActivity.Observer? = clickHandler
        // Mask 3 covers both bits, so either a new handler or invalidateAll rebinds the click. For
        // example, after invalidateAll the flags are 2, and 2 and 3 gives 2, which is nonzero.
        val dirtyFlagsFor3 = dirtyFlags and 3L
        var vOpenInstructionsAction: OpenInstructionsAction?
        if (dirtyFlagsFor3 != 0L && v != null) {
            vOpenInstructionsAction = openInstructionsAction
            if (vOpenInstructionsAction == null) {
                vOpenInstructionsAction = OpenInstructionsAction()
                openInstructionsAction = vOpenInstructionsAction
            }
            vOpenInstructionsAction.activity = v
        } else {
            vOpenInstructionsAction = null
        }
        if (dirtyFlagsFor3 != 0L) {
            titleText.setOnSafeClick(vOpenInstructionsAction)
        }
        executeBindingsOn(includeToolbar!!)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (includeToolbar!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Sets the flags to exactly 2 and drops any other bits. Bit 2 still falls inside mask
            // 3, so the next bind redoes the click listener.
            mDirtyFlags = 0x2L
        }
        includeToolbar!!.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(owner: LifecycleOwner?) {
        super.setLifecycleOwner(owner)
        includeToolbar!!.setLifecycleOwner(owner)
    }

    override fun setData(v: InstructionsMyLocationActivity.Observer?) {
        this.clickHandler = v
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            5 -> setData(variable as InstructionsMyLocationActivity.Observer?)
            else -> return false
        }
        return true
    }

    /**
     * No observable fields are registered, so a field change never marks this binding dirty.
     */
    override fun onFieldChange(
        localFieldId: Int,
        value: Any?,
        fieldId: Int,
    ): Boolean {
        return false
    }

    /** Opens the second instructions screen from the activity that owns the handler. */
    class OpenInstructionsAction : Function0<Any?> {
        @JvmField
        var activity: InstructionsMyLocationActivity.Observer? = null

        /**
         * Uses the handler's host as the Context and throws if activity is null. executeBindings
         * sets activity before it installs the action.
         */
        override fun invoke(): Any? {
            val context: Context = activity!!.host
            context.startActivity(Intent(context, InstructionsMyLocation2Activity::class.java))
            return null
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)

        @JvmField
        val sViewsWithIds: SparseIntArray

        /**
         * Fills slot 2 of the root, index 0, with the include_toolbar layout. It then maps the ids
         * of slots 3 to 6 so mapBindings can find those views.
         */
        init {
            val layouts = arrayOf(StringDecoder.decode("", ""))
            sIncludes.setIncludes(
                0,
                arrayOf(AppContext.get().resources.getResourceEntryName(R.layout.include_toolbar)),
                intArrayOf(2),
                intArrayOf(R.layout.include_toolbar),
            )
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.ll_title, 3)
            sViewsWithIds.put(R.id.iv_back, 4)
            sViewsWithIds.put(R.id.ll_location_code, 5)
            sViewsWithIds.put(R.id.view_banner, 6)
        }
    }
}

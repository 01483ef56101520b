/*
 * Binds the friend-location instructions screen to its layout. The constructor maps the inflated
 * view into eight slots, takes the root, title text, learn-more text, included toolbar binding and
 * banner, and then invalidates everything. setTitle and setHandler store a variable, set a dirty
 * bit and request a rebind. executeBindings takes and clears the bits under a lock, writes the
 * title and installs a click that opens InstructionsFriendLocation2Activity from the handler's
 * context. The included toolbar binding is invalidated, rebound and given the lifecycle owner
 * together with this one.
 */
package app.binding

import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.location.setOnSafeClick
import com.locationshare.family.phone.R
import com.syrevel.family.ad.scene.banner.BannerView
import com.syrevel.family.ui.instructions.InstructionsFriendLocation2Activity
import com.syrevel.family.ui.instructions.InstructionsFriendLocationActivity
import strings.StringDecoder
import app.core.AppContext
import kotlin.jvm.functions.Function0
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapter

/**
 * os is the array filled by mapBindings. Index 3 holds the included toolbar, and indices 4 to 7
 * hold the id views from sViewsWithIds, of which only 7, the banner, is passed on.
 */
class InstructionsFriendLocationBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    os: Array<Any?>
) : BaseFriendLocationBinding(bindingComponent, view, os[7] as BannerView?) {
    // bit 0: title, bit 1: handler, bit 2: full rebind
    var dirtyFlags: Long = -1

    val includedBinding: ToolbarBinding?

    val titleView: AppCompatTextView

    val learnMoreView: AppCompatTextView

    var clickListener: OpenLocation2Click? = null

    init {
        includedBinding = os[3] as ToolbarBinding?
        setContainedBinding(includedBinding)

        (os[0] as LinearLayoutCompat).setTag(null)

        titleView = os[1] as AppCompatTextView
        titleView.setTag(null)

        learnMoreView = os[2] as AppCompatTextView
        learnMoreView.setTag(null)

        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        // The flags are copied and zeroed in one synchronized block, so a setter that runs during
        // binding sets its bit again for the next pass instead of losing it.
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }

        val title = title
        val observer = handler

        var getter: OpenLocation2Click? = null

        // Mask 5 means title or full rebind, and mask 6 means handler or full rebind. After
        // invalidateAll (flags 4) both run; after setTitle alone (flags 1) only the text is
        // written.
        if (dirtyFlags and (5L) != 0L) {
            TextBindingAdapter.setText(titleView, title)
        }
        // One OpenLocation2Click is created and then reused, with only its activity updated. With
        // a null handler, getter stays null.
        if (dirtyFlags and (6L) != 0L && observer != null) {
            getter = clickListener
            if (getter == null) {
                getter = OpenLocation2Click()
                clickListener = getter
            }
            getter!!.activity = observer
        }
        if (dirtyFlags and (6L) != 0L) {
            // When getter is null, setOnSafeClick receives null for the learn-more view.
            learnMoreView.setOnSafeClick(getter?.let { it::invoke })
        }
        // The included toolbar is rebound on every pass, after this binding's own views.
        executeBindingsOn(includedBinding!!)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return includedBinding!!.hasPendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit 4, which both masks in executeBindings include.
            dirtyFlags = 4
        }
        includedBinding!!.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        includedBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setTitle(title: String?) {
        this.title = title
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L)
        }
        // The ids 3 and 5 passed to notifyPropertyChanged are the same ids that setVariable
        // dispatches on.
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun setHandler(handler: InstructionsFriendLocationActivity.Observer?) {
        this.handler = handler
        synchronized(this) {
            dirtyFlags = dirtyFlags or (2L)
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            3 -> setTitle(variable as String?)
            5 -> setHandler(variable as InstructionsFriendLocationActivity.Observer?)
            else -> return false
        }
        return true
    }

    /**
     * invoke uses the handler's outer as the Context. activity is lateinit, so a call before
     * executeBindings has assigned it throws UninitializedPropertyAccessException.
     */
    class OpenLocation2Click : Function0<Any?> {
        lateinit var activity: InstructionsFriendLocationActivity.Observer

        override fun invoke(): Any? {
            val activity = this.activity
            val context: Context = activity.outer
            context.startActivity(Intent(context, InstructionsFriendLocation2Activity::class.java))
            return null
        }
    }

    companion object {
        private val includes: ViewDataBinding.IncludedLayouts?
        val sViewsWithIds: SparseIntArray?

        init {
            // The size of 8 matches the slot count given to mapBindings. setIncludes puts the
            // toolbar layout into slot 3 under root slot 0.
            includes = ViewDataBinding.IncludedLayouts(8)
            sViewsWithIds = SparseIntArray()
            includes.setIncludes(0, arrayOf(AppContext.get().resources.getResourceEntryName(R.layout.include_toolbar)), intArrayOf(3), intArrayOf(R.layout.include_toolbar))
            sViewsWithIds.put(R.id.ll_title, 4)
            sViewsWithIds.put(R.id.iv_back, 5)
            sViewsWithIds.put(R.id.ll_location_code, 6)
            sViewsWithIds.put(R.id.view_banner, 7)
        }
    }

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, view, ViewDataBinding.mapBindings(
            bindingComponent,
            view,
            8,
            includes,
            sViewsWithIds
        )
    )
}

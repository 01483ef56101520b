/*
 * Binds a weather alert layout to a StatusViewModel and a WeatherAlertAdapter. Setters and the
 * view model's isRunning LiveData set bits in dirtyFlags and request a rebind, and executeBindings
 * clears them under the lock and updates only the affected views. isRunning decides whether
 * weatherContainer is shown, and the adapter goes to adapterList. The view model is handed both to
 * the included button binding and to a reusable click listener on triangleView that finishes the
 * current activity.
 */
package app.binding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContextProvider
import app.location.bindAdapter
import app.location.WeatherAlertAdapter
import strings.StringDecoder
import app.viewmodel.StatusViewModel
import app.core.AppContext
import com.locationshare.family.phone.R

/**
 * Slot 1 is the triangle view passed to the base class, slot 4 holds the included button binding,
 * and slots 5 and 6 come from viewsWithIds.
 */
class WeatherBinding private constructor(
    bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>
) : TriangleBinding(bindingComponent, root, os[1] as AppCompatImageView) {

    /**
     * mapBindings fills a 7-slot array from root, using this class's include and id tables.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds)
    )

    /**
     * The listener is kept across passes, so a view-model change only replaces its value.
     */
    var closeClickListener: CloseClickListener? = null

    /**
     * Bits: 0x1 isRunning, 0x2 view model, 0x4 adapter, 0x8 full rebind, all guarded by
     * synchronized(this). The initial -1 is replaced by 0x8 when init calls invalidateAll.
     */
    var dirtyFlags: Long = -1L

    /**
     * Slot 4 holds the included button binding. It is registered as contained, and rebinds,
     * pending checks, invalidation and the lifecycle owner are forwarded to it.
     */
    val weatherBtnBinding: AbstractDialogBinding?

    val adapterList: RecyclerView

    val weatherContainer: LinearLayoutCompat

    init {
        this.triangleView.tag = null
        (os[0] as ConstraintLayout).tag = null
        this.weatherBtnBinding = os[4] as AbstractDialogBinding?
        if (this.weatherBtnBinding != null) {
            setContainedBinding(this.weatherBtnBinding)
        }
        this.adapterList = os[2] as RecyclerView
        this.adapterList.tag = null
        this.weatherContainer = os[3] as LinearLayoutCompat
        this.weatherContainer.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val viewModel = this.viewModel
        val adapter = this.adapter

        // 0xb combines isRunning, the view model and a full rebind, the only inputs to the
        // container's visibility.
        val dirtyFlagsT = dirtyFlags and 0xbL
        var viewTag = 0
        var closeClickListener: CloseClickListener? = null
        if (dirtyFlagsT != 0L) {

            val isRunning = viewModel?.isRunning
            updateLiveDataRegistration(0, isRunning)
            // safeUnbox reads null as false, so with no view model or no value viewTag stays 0,
            // which is View.VISIBLE; the 8 below is View.GONE.
            val viewModelIsRunningD = ViewDataBinding.safeUnbox(isRunning?.value)
            if (dirtyFlagsT != 0L) {
                dirtyFlags = dirtyFlags or if (viewModelIsRunningD) 0x20L else 0x10L
            }
            // The container is hidden while the view model is running.
            if (viewModelIsRunningD) {
                viewTag = 8
            }
            // The listener is created or updated only on a view-model or full-rebind change and
            // only with a non-null view model. Otherwise null reaches setOnClickListener and
            // triangleView loses its click handler.
            if ((dirtyFlags and 0xaL) != 0L && viewModel != null) {
                closeClickListener = this.closeClickListener
                if (closeClickListener == null) {
                    closeClickListener = CloseClickListener()
                    this.closeClickListener = closeClickListener
                }
                closeClickListener.value = viewModel
            }
        }
        if ((dirtyFlags and 0xaL) != 0L) {

            this.triangleView.setOnClickListener(closeClickListener)
            this.weatherBtnBinding!!.setDialogViewModel(viewModel)
        }
        if ((dirtyFlags and 0xcL) != 0L) {

            this.adapterList.bindAdapter(adapter)
        }
        if ((dirtyFlags and 0xbL) != 0L) {

            this.weatherContainer.visibility = viewTag
        }
        executeBindingsOn(this.weatherBtnBinding!!)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (this.weatherBtnBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * This assigns 0x8, which every mask in executeBindings contains, forcing a full refresh of
     * this binding and of its included one.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L
        }
        this.weatherBtnBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * Local id 0 is the isRunning registration; it marks bit 0x1 when the LiveData reports field
     * id 0.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelIsRunning(observable as MutableLiveData<*>?, fieldId)
            else -> false
        }
    }

    private fun onChangeViewModelIsRunning(observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.weatherBtnBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    override fun setAdapter(adapter: WeatherAlertAdapter?) {
        this.adapter = adapter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(1)
        requestRebind()
    }

    override fun setViewModel(viewModel: StatusViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }

    /**
     * Ids 1 and 18 match the ids the setters notify; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            1 -> setAdapter(variable as WeatherAlertAdapter?)
            18 -> setViewModel(variable as StatusViewModel?)
            else -> return false
        }
        return true
    }

    class CloseClickListener : View.OnClickListener {
        var value: StatusViewModel? = null

        // Closes the activity that is currently on top.
        override fun onClick(view: View) {
            // checkNotNull throws IllegalStateException if no view model was set; the view model
            // is not used otherwise.
            checkNotNull(value)
            val activity: Activity? = AppContextProvider.getCurrentActivity()
            if (activity != null) {
                activity.finish()
            }
        }
    }

    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(7)

        @JvmField
        val viewsWithIds: SparseIntArray

        /**
         * The included button layout under slot 0 is placed at slot 4, and the toolbar and title
         * ids map to slots 5 and 6.
         */
        init {
            val layouts = arrayOf(StringDecoder.decode("", ""))
            includedLayouts.setIncludes(
                0, arrayOf(AppContext.get().resources.getResourceEntryName(R.layout.include_weather_btn)), intArrayOf(4), intArrayOf(R.layout.include_weather_btn)
            )
            viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.ll_toolbar, 5)
            viewsWithIds.put(R.id.tv_title, 6)
        }
    }
}

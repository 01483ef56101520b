/*
 * Binds the friends-map layout to a FriendsMapViewModel, a marker adapter, a layout manager, an
 * item decoration and a MapControls listener. Each setter and each LiveData change ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock and refreshes only the views whose masks intersect them. The view model's five
 * LiveData fields are registered under local ids 0 to 4, which onFieldChange maps back to bits 0x1
 * to 0x10. Clicks go through reusable action objects that act on the listener's host activity, and
 * an included card binding gets the same controls, lifecycle owner and rebind passes.
 */
package app.binding

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import kotlinx.coroutines.launch
import app.location.setOnSafeClick
import app.location.addDecoration
import app.location.bindAdapter
import app.location.bindLayoutManager
import app.core.AppContext
import app.location.FriendsAdapter
import androidx.appcompat.content.res.AppCompatResources as Drawables
import strings.StringDecoder
import app.ui.ViewUtils
import app.viewmodel.FriendsMapViewModel
import com.locationshare.family.phone.R
import com.syrevel.family.ad.scene.banner.BannerView
import com.syrevel.family.ui.friends.AddFriendsActivity
import com.syrevel.family.ui.friends.FriendsMapActivity
import com.syrevel.family.ui.friends.FriendsRefreshCoroutine as RefreshJob
import com.syrevel.family.widget.CommonTipView
import androidx.databinding.adapters.TextViewBindingAdapter as TextBindingAdapter

/**
 * The os array comes from mapBindings and is indexed by binding slot: 13 holds the included card
 * binding, 14 to 16 are the views listed in viewsWithIds, and the rest are the layout's tagged
 * views. The casts here and in init depend on that exact slot layout, so changing the layout's
 * tags or ids means changing these indices.
 */
class FriendsMapBinding2 private constructor(
    bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>
) : FriendsMapBinding(
    bindingComponent, root, os[4] as AppCompatImageView, os[14] as CommonTipView,
    os[15] as LinearLayoutCompat, os[7] as LinearLayoutCompat, os[0] as FrameLayout,
    os[6] as RecyclerView, os[16] as BannerView,
) {

    /**
     * mapBindings walks root once and fills a 17-slot array, using includedLayouts to place the
     * included card and viewsWithIds to place the views found by id.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds)
    )

    /**
     * These action objects are created lazily in executeBindings and kept here, so later passes
     * only swap their value instead of allocating new ones.
     */
    var finishAction: FinishAction? = null

    var toggleAnimAction: ToggleAnimAction? = null

    var popupToggleAction: PopupToggleAction? = null

    var addFriendsAction: AddFriendsAction? = null

    var refreshAction: RefreshAction? = null

    // Writes the text of the title view back into the view model's status message.
    val searchTextListener: InverseBindingListener = object : InverseBindingListener {
        // This is the reverse half of the title's two-way text binding, installed as the title's
        // text watcher only on a full rebind. Writing statusMessage sets bit 0x1 and leads to a
        // setText with the same text, which TextViewBindingAdapter skips when the text is
        // unchanged. Nothing is written when there is no view model or no statusMessage LiveData.
        override fun onChange() {
            val searchText = titleView.text.toString()
            val viewModel = viewModel
            if (viewModel != null) {
                val statusMessage = viewModel.statusMessage
                if (statusMessage != null) {
                    statusMessage.value = searchText
                }
            }
        }
    }

    /**
     * Pending-change bits: 0x1 to 0x10 are the five LiveData fields, 0x20 the item decoration,
     * 0x40 the view model, 0x80 the layout manager, 0x100 the marker adapter, 0x200 the listener
     * and 0x400 a full rebind. Every read and write happens under synchronized(this). The initial
     * -1 is replaced by 0x400 when init calls invalidateAll.
     */
    var dirtyFlags: Long = -1L

    // The base keeps the listener variable as `listener`; the bindings below call it `actions`.
    private var actions: FriendsMapActivity.MapControls?
        get() = listener
        set(value) {
            listener = value
        }

    /**
     * Slot 10 holds this view: it shows statusMessage and is also the source of
     * searchTextListener.
     */
    val titleView: AppCompatTextView

    /**
     * Slot 11 holds this view: it shows arrow_up while isLoading is true and arrow_down otherwise.
     */
    val arrowView: AppCompatImageView

    /**
     * Slot 13 holds the included card binding. It is registered as a contained binding, and
     * executeBindings, hasPendingBindings, invalidateAll and setLifecycleOwner all forward to it.
     */
    val mapFunBinding: ItemCardBinding?

    val selectIcon: AppCompatImageView

    /**
     * Clicking bottomLayout runs ToggleAnimAction, which flips isEmpty.
     */
    val bottomLayout: LinearLayoutCompat

    /**
     * foldIcon shows line_fold while isEmpty is true and line_expand otherwise; expandIcon below
     * shows arrow_down and arrow_up in the same cases.
     */
    val foldIcon: AppCompatImageView

    val expandIcon: AppCompatImageView

    /**
     * Clicking mapIcon finishes the host activity, and clicking listLayout toggles the list popup.
     */
    val mapIcon: AppCompatImageView

    val listLayout: LinearLayoutCompat

    /**
     * Each captured view's tag is cleared because the tags only served mapBindings to locate the
     * views. The binding is then stored on root under R.id.dataBinding so it can be found from the
     * view, and invalidateAll schedules the first full bind.
     */
    init {
        this.closeButton.tag = null
        this.footerLayout.tag = null
        this.contentFrame.tag = null
        (os[1] as LinearLayoutCompat).tag = null
        this.titleView = os[10] as AppCompatTextView
        this.titleView.tag = null
        this.arrowView = os[11] as AppCompatImageView
        this.arrowView.tag = null
        this.mapFunBinding = os[13] as ItemCardBinding?
        if (this.mapFunBinding != null) {
            setContainedBinding(this.mapFunBinding)
        }
        this.selectIcon = os[12] as AppCompatImageView
        this.selectIcon.tag = null
        this.bottomLayout = os[2] as LinearLayoutCompat
        this.bottomLayout.tag = null
        this.foldIcon = os[3] as AppCompatImageView
        this.foldIcon.tag = null
        this.expandIcon = os[5] as AppCompatImageView
        this.expandIcon.tag = null
        this.mapIcon = os[8] as AppCompatImageView
        this.mapIcon.tag = null
        this.listLayout = os[9] as LinearLayoutCompat
        this.listLayout.tag = null
        this.recyclerView.tag = null

        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Every setter keeps the same order: store the value, OR its bit under the lock, notify the
     * variable's id, then request a rebind. executeBindings reads the stored field, so the store
     * has to come first.
     */
    override fun setMarkerAdapter(markerAdapter: FriendsAdapter?) {
        this.markerAdapter = markerAdapter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun setLayoutManager(layoutManager: LinearLayoutManager?) {
        this.layoutManager = layoutManager
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        notifyPropertyChanged(8)
        requestRebind()
    }

    override fun setViewModel(viewModel: FriendsMapViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        notifyPropertyChanged(18)
        requestRebind()
    }

    /**
     * The flags are copied and cleared under the lock, so a change that arrives while this method
     * runs sets fresh bits and schedules another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val itemDecoration = this.itemDecoration
        val viewModel = this.viewModel
        val layoutManager = this.layoutManager
        val markerAdapter = this.markerAdapter
        val actions = this.actions
        var viewModelStatusMessageD: String? = null
        var ivViewTag: Drawable? = null
        var ivViewTag2: Drawable? = null
        var ivViewTag3: Drawable? = null
        var viewModelIsRefreshingD: Boolean? = null
        var viewModelIsMapReadyD: Boolean? = null
        var contentViewTag = 0
        // 0x45f covers the five LiveData bits, the view-model bit and the full-rebind bit. For
        // example, a new view model sets 0x40, which hits every LiveData mask below, so all five
        // observers move to the new view model's LiveData.
        if ((dirtyFlags and 0x45fL) != 0L) {

            if ((dirtyFlags and 0x441L) != 0L) {
                val liveData = viewModel?.statusMessage
                // Registering under id 0 replaces any earlier observer for that id. A null
                // LiveData leaves the message null.
                updateLiveDataRegistration(0, liveData)
                viewModelStatusMessageD = liveData?.value
            }

            if ((dirtyFlags and 0x442L) != 0L) {
                val liveData1 = viewModel?.isMapReady
                updateLiveDataRegistration(1, liveData1)
                viewModelIsMapReadyD = liveData1?.value
            }

            val isEmptyFlags = dirtyFlags and 0x444L
            if (isEmptyFlags != 0L) {
                val liveData2 = viewModel?.isEmpty
                updateLiveDataRegistration(2, liveData2)
                // safeUnbox reads a null value as false, so an unset isEmpty shows arrow_up on
                // expandIcon and line_expand on foldIcon.
                val viewModelIsEmptyD = ViewDataBinding.safeUnbox(liveData2?.value)
                if (isEmptyFlags != 0L) {
                    dirtyFlags = if (viewModelIsEmptyD) {
                        dirtyFlags or 0x10000L or 0x40000L
                    } else {
                        dirtyFlags or 0x8000L or 0x20000L
                    }
                }
                ivViewTag2 = if (viewModelIsEmptyD) {
                    Drawables.getDrawable(this.expandIcon.context, R.drawable.arrow_down)
                } else {
                    Drawables.getDrawable(this.expandIcon.context, R.drawable.arrow_up)
                }
                ivViewTag3 = if (viewModelIsEmptyD) {
                    Drawables.getDrawable(this.foldIcon.context, R.drawable.line_fold)
                } else {
                    Drawables.getDrawable(this.foldIcon.context, R.drawable.line_expand)
                }
            }

            val isLoadingFlags = dirtyFlags and 0x448L
            if (isLoadingFlags != 0L) {
                val liveData4 = viewModel?.isLoading
                updateLiveDataRegistration(3, liveData4)
                val viewModelIsLoadingD = ViewDataBinding.safeUnbox(liveData4?.value)
                if (isLoadingFlags != 0L) {
                    dirtyFlags = if (viewModelIsLoadingD) {
                        dirtyFlags or 0x1000L or 0x4000L
                    } else {
                        dirtyFlags or 0x800L or 0x2000L
                    }
                }
                // The footer color int is computed here and applied later in the 0x448 block: c1
                // while loading, transparent otherwise.
                contentViewTag = ViewDataBinding.getColorFromResource(
                    this.footerLayout, if (viewModelIsLoadingD) R.color.c1 else R.color.transparent
                )
                ivViewTag = if (viewModelIsLoadingD) {
                    Drawables.getDrawable(this.arrowView.context, R.drawable.arrow_up)
                } else {
                    Drawables.getDrawable(this.arrowView.context, R.drawable.arrow_down)
                }
            }

            if ((dirtyFlags and 0x450L) != 0L) {
                val liveData3 = viewModel?.isRefreshing
                updateLiveDataRegistration(4, liveData3)
                viewModelIsRefreshingD = liveData3?.value
            }
        }
        // Layout manager (0x80), adapter (0x100), listener (0x200) and decoration (0x20) changes
        // are each tested together with the full-rebind bit 0x400.
        val layoutManagerChanged = (dirtyFlags and 0x480L) != 0L
        val markerAdapterChanged = (dirtyFlags and 0x500L) != 0L
        val actionsFlags = dirtyFlags and 0x600L
        var refreshAction: RefreshAction? = null
        var popupToggleAction: PopupToggleAction? = null
        var finishAction: FinishAction? = null
        var addFriendsAction: AddFriendsAction? = null
        var toggleAnimAction: ToggleAnimAction? = null
        // Actions are filled only when a listener is present. With a null listener every local
        // action stays null, and null is what reaches each click setter below. Each action gets
        // its value here before it is attached, which is what the value!! in every invoke relies
        // on.
        if (actionsFlags != 0L && actions != null) {
            finishAction = this.finishAction
            if (finishAction == null) {
                finishAction = FinishAction()
                this.finishAction = finishAction
            }
            finishAction.value = actions
            toggleAnimAction = this.toggleAnimAction
            if (toggleAnimAction == null) {
                toggleAnimAction = ToggleAnimAction()
                this.toggleAnimAction = toggleAnimAction
            }
            toggleAnimAction.value = actions
            popupToggleAction = this.popupToggleAction
            if (popupToggleAction == null) {
                popupToggleAction = PopupToggleAction()
                this.popupToggleAction = popupToggleAction
            }
            popupToggleAction.value = actions
            addFriendsAction = this.addFriendsAction
            if (addFriendsAction == null) {
                addFriendsAction = AddFriendsAction()
                this.addFriendsAction = addFriendsAction
            }
            addFriendsAction.value = actions
            refreshAction = this.refreshAction
            if (refreshAction == null) {
                refreshAction = RefreshAction()
                this.refreshAction = refreshAction
            }
            refreshAction.value = actions
        }

        if (actionsFlags != 0L) {

            this.closeButton.setOnSafeClick(refreshAction)
            // The included card receives the same MapControls object as its view-model variable.
            this.mapFunBinding!!.setViewModel(actions)
            this.selectIcon.setOnSafeClick(addFriendsAction)
            this.bottomLayout.setOnSafeClick(toggleAnimAction)
            this.mapIcon.setOnSafeClick(finishAction)
            this.listLayout.setOnSafeClick(popupToggleAction)
        }

        if ((dirtyFlags and 0x448L) != 0L) {

            this.footerLayout.background = ColorDrawable(contentViewTag)
            this.arrowView.setImageDrawable(ivViewTag)
        }

        if ((dirtyFlags and 0x441L) != 0L) {

            TextBindingAdapter.setText(this.titleView, viewModelStatusMessageD)
        }

        // This block runs only on a full rebind: it installs the reverse text listener, makes the
        // card's first item visible and marks selectIcon as selected.
        if ((dirtyFlags and 0x400L) != 0L) {

            TextBindingAdapter.setTextWatcher(this.titleView, null, null, null, searchTextListener)
            this.mapFunBinding!!.setFirstVisible(true)
            this.selectIcon.isSelected = true
        }

        if ((dirtyFlags and 0x442L) != 0L) {

            this.mapFunBinding!!.setFourthVisible(viewModelIsMapReadyD)
        }

        if ((dirtyFlags and 0x450L) != 0L) {

            this.mapFunBinding!!.setThirdVisible(viewModelIsRefreshingD)
        }

        if ((dirtyFlags and 0x444L) != 0L) {

            this.foldIcon.setImageDrawable(ivViewTag3)
            this.expandIcon.setImageDrawable(ivViewTag2)
        }

        if ((dirtyFlags and 0x420L) != 0L) {

            this.recyclerView.addDecoration(itemDecoration)
        }

        if (layoutManagerChanged) {

            this.recyclerView.bindLayoutManager(layoutManager)
        }
        if (markerAdapterChanged) {

            this.recyclerView.bindAdapter(markerAdapter)
        }
        // The included card's pending bindings run in this same pass, after its variables were set
        // above.
        executeBindingsOn(this.mapFunBinding!!)
    }

    /**
     * Bindings are pending if any own bit is set or the included card has pending work. The lock
     * is released before the card is asked.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (this.mapFunBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * This assigns 0x400 rather than ORing it. Every mask in executeBindings contains 0x400, so
     * this single bit forces every view to refresh and earlier bits are not needed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x400L
        }
        this.mapFunBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration: 0 status message, 1 map-ready, 2
     * empty, 3 loading, 4 refreshing. Returning true tells the base class that a rebind is needed.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelStatusMessage(observable as MutableLiveData<*>?, fieldId)
            1 -> onChangeViewModelIsMapReady(observable as MutableLiveData<*>?, fieldId)
            2 -> onChangeViewModelIsEmpty(observable as MutableLiveData<*>?, fieldId)
            3 -> onChangeViewModelIsLoading(observable as MutableLiveData<*>?, fieldId)
            4 -> onChangeViewModelIsRefreshing(observable as MutableLiveData<*>?, fieldId)
            else -> false
        }
    }

    /**
     * Only field id 0 marks the bit; any other id returns false and leaves the flags untouched.
     * The four handlers below follow the same pattern with bits 0x10, 0x2, 0x4 and 0x8.
     */
    private fun onChangeViewModelStatusMessage(observable: MutableLiveData<*>?, fieldId: Int): Boolean {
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

    private fun onChangeViewModelIsRefreshing(observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsMapReady(observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsEmpty(observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelIsLoading(observable: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    /**
     * The variable ids match the ids each setter passes to notifyPropertyChanged. An unknown id
     * returns false, and a value of the wrong type fails its cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> setListener(variable as FriendsMapActivity.MapControls?)
            4 -> setItemDecoration(variable as androidx.recyclerview.widget.DividerItemDecoration?)
            6 -> setMarkerAdapter(variable as FriendsAdapter?)
            8 -> setLayoutManager(variable as LinearLayoutManager?)
            18 -> setViewModel(variable as FriendsMapViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * The owner is forwarded so the included card's LiveData observers follow the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        this.mapFunBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Bit 0x200 makes the next pass refill every action's value and reattach all six click
     * handlers.
     */
    override fun setListener(actions: FriendsMapActivity.MapControls?) {
        this.actions = actions
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun setItemDecoration(itemDecoration: androidx.recyclerview.widget.DividerItemDecoration?) {
        this.itemDecoration = itemDecoration
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        notifyPropertyChanged(4)
        requestRebind()
    }

    /**
     * Bound to mapIcon, this action finishes the host activity of the current MapControls.
     */
    class FinishAction : Function0<Any?> {
        var value: FriendsMapActivity.MapControls? = null

        override fun invoke(): Any? {
            value!!.host.finish()
            return null
        }
    }

    /**
     * Bound to bottomLayout, this action flips isEmpty and drives expandAnimator. When isEmpty was
     * true the animation reverses; otherwise an event is logged and the animation starts. Example:
     * a null isEmpty is read as false, becomes true and starts the animator, and the next bind
     * shows arrow_down and line_fold.
     */
    class ToggleAnimAction : Function0<Any?> {
        var value: FriendsMapActivity.MapControls? = null

        override fun invoke(): Any? {
            val controls = value!!
            val activity = controls.host
            val current = activity.viewModel.isEmpty.value
            val expanded = current ?: false
            activity.viewModel.isEmpty.value = !expanded
            if (expanded) {
                activity.expandAnimator?.reverse()
            } else {
                Analytics.logEvent(StringDecoder.decode("", ""))
                activity.expandAnimator?.start()
            }
            return null
        }
    }

    /**
     * Bound to listLayout, this action flips isLoading, which the next bind turns into the footer
     * color and arrow direction. It then shows listPopup below footerLayout if the popup exists
     * and is hidden, and dismisses it otherwise. With more than four list items the height is set
     * to 160 dp in pixels; with four or fewer it is left as is.
     */
    class PopupToggleAction : Function0<Any?> {
        var value: FriendsMapActivity.MapControls? = null

        override fun invoke(): Any? {
            val controls = value!!
            val activity = controls.host
            val current = activity.viewModel.isLoading.value
            val showing = current ?: false
            activity.viewModel.isLoading.value = !showing
            val popup = activity.listPopup
            if (popup != null && !popup.isShowing) {
                if (activity.listAdapter.data.size > 4) {
                    activity.listPopup?.height = ViewUtils.dpToPx(activity, 160)
                }
                activity.listPopup?.showAsDropDown((activity.binding as FriendsMapBinding).footerLayout)
            } else {
                activity.listPopup?.dismiss()
            }
            return null
        }
    }

    /**
     * Bound to selectIcon, this action logs a custom event with one name-value parameter, then
     * opens AddFriendsActivity from the host context.
     */
    class AddFriendsAction : Function0<Any?> {
        var value: FriendsMapActivity.MapControls? = null

        override fun invoke(): Any? {
            val controls = value!!
            val event = StringDecoder.decode("", "")
            val paramName = StringDecoder.decode("", "")
            val paramValue = StringDecoder.decode("", "")
            Analytics.logCustomEvent(event, Pair(paramName, paramValue))
            val context: Context = controls.host
            context.startActivity(Intent(context, AddFriendsActivity::class.java))
            return null
        }
    }

    /**
     * Bound to closeButton, this action launches a refresh coroutine in the host's lifecycleScope,
     * so the coroutine is cancelled when the host is destroyed. It also starts refreshAnimator,
     * logs an event and calls refreshFriends.
     */
    class RefreshAction : Function0<Any?> {
        var value: FriendsMapActivity.MapControls? = null

        override fun invoke(): Any? {
            val activity = value!!.host
            activity.lifecycleScope.launch(block = RefreshJob(activity, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
            activity.refreshAnimator?.start()
            Analytics.logEvent(StringDecoder.decode("", ""))
            activity.refreshFriends()
            return null
        }
    }

    /**
     * This slot layout is shared by every instance. The include under slot 1 lands at slot 13, and
     * the three ids map to slots 14, 15 and 16, which the constructor passes to the base class.
     */
    companion object {
        private val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(17)

        @JvmField
        val viewsWithIds: SparseIntArray

        init {
            val layouts = arrayOf(StringDecoder.decode("", ""))
            includedLayouts.setIncludes(
                1, arrayOf(AppContext.get().resources.getResourceEntryName(R.layout.include_map_fun)), intArrayOf(13), intArrayOf(R.layout.include_map_fun)
            )
            viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.iv_tip, 14)
            viewsWithIds.put(R.id.ll_bottom, 15)
            viewsWithIds.put(R.id.view_banner, 16)
        }
    }
}

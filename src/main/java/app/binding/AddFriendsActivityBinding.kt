/*
 * Binds the add-friends screen layout to a presenter, an adapter, a layout manager and a loading
 * view model. Each setter records its change as a bit in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under a lock and updates only the views whose
 * inputs changed. The friend list is hidden while the view model's isBusy LiveData holds true. Two
 * cached click actions send title and subtitle clicks to the share-QR and invite flows through the
 * presenter's activity. The included toolbar binding is invalidated, given the lifecycle owner and
 * executed together with this binding.
 */
package app.binding

import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.FriendsAdapter
import app.location.setOnSafeClick
import app.location.bindAdapter
import app.location.bindLayoutManager
import app.core.AppContext
import app.prefs.AppSettings
import strings.StringDecoder
import app.viewmodel.LoadingViewModel
import app.viewmodel.ReportLocationContinuation
import com.google.android.material.imageview.ShapeableImageView
import com.locationshare.family.phone.BR
import com.locationshare.family.phone.R
import com.syrevel.family.ad.scene.banner.BannerView
import com.syrevel.family.ui.friends.AddFriendsActivity
import com.syrevel.family.widget.CommonTipView
import com.syrevel.family.widget.CustomEditView
import java.io.File

class AddFriendsActivityBinding : AddFriendsBinding {

    /**
     * Toolbar binding taken from slot 4 of the bindings array. Every method below dereferences it
     * with !!, so it must be present once construction finishes.
     */
    val toolbarBinding: ToolbarBinding?

    var dirtyFlags: Long = -1

    /**
     * Created on the first rebind that has a presenter, then reused. Later passes only replace its
     * mValue.
     */
    var inviteAction: AddFriendsActivityBinding.InviteFriendAction? = null

    var saveQrAction: AddFriendsActivityBinding.ShareQrAction? = null

    /**
     * RecyclerView from slot 3. Its visibility, layout manager and adapter are all driven by
     * executeBindings.
     */
    val friendsList: RecyclerView

    companion object {
        /**
         * Declares one include under root index 0: the include_toolbar layout, whose binding lands
         * in slot 4 of the 12 slots.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? =
            ViewDataBinding.IncludedLayouts(
                12
            ).apply {
                setIncludes(
                    0,
                    arrayOf(AppContext.get().resources.getResourceEntryName(R.layout.include_toolbar)),
                    intArrayOf(4), intArrayOf(R.layout.include_toolbar),
                )
            }
        /**
         * Maps view ids to fixed slots 5 through 11. The private constructor reads these slots
         * back by index, so the numbers here and there must stay in step.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.tv_title, 5)
            put(R.id.tv_subtitle, 6)
            put(R.id.ll_qr, 7)
            put(R.id.iv_qr, 8)
            put(R.id.custom_edit_view, 9)
            put(R.id.iv_tip, 10)
            put(R.id.view_banner, 11)
        }
    }

    /**
     * Lets mapBindings walk the view tree and fill a 12-slot array using sIncludes and
     * sViewsWithIds, then hands that array to the private constructor.
     */
    constructor(
        view: View,
        bindingComponent: DataBindingComponent?
    ) : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        bindings[9] as CustomEditView,
        bindings[8] as ShapeableImageView,
        bindings[10] as CommonTipView,
        bindings[2] as AppCompatTextView,
        bindings[1] as AppCompatTextView,
        bindings[11] as BannerView
    ) {
        // Registering the toolbar as a contained binding links it to this binding's lifecycle.
        this.toolbarBinding = bindings[4] as ToolbarBinding?
        setContainedBinding(this.toolbarBinding)
        (bindings[0] as LinearLayoutCompat).setTag(null)
        // Clears the tag that mapBindings used to find this view, so the tag no longer marks it
        // once it is bound.
        this.friendsList = (bindings[3] as RecyclerView)
            .apply { tag = null }
        this.titleText.setTag(null)
        this.subtitleText.setTag(null)
        // Stores this binding on the root view, so the data-binding library can later find the
        // binding from the view.
        root.setTag(R.id.dataBinding, this)
        // Sets every input dirty, so the first executeBindings fills all views.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs. Bit 0x20 (32) belongs to every mask in executeBindings
            // (37, 48, 40, 34), so one pass refreshes everything.
            dirtyFlags = 0x20L
        }
        toolbarBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * Pending work exists if this binding has dirty bits, or if the included toolbar reports its
     * own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (toolbarBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Bit 4 marks the model as changed; 18 is the same id that setVariable maps to this setter.
     */
    override fun setFriendsModel(vFriendsModel: LoadingViewModel?) {
        this.friendsModel = vFriendsModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4
        }
        notifyPropertyChanged(18)
        super.requestRebind()
    }

    /**
     * Bit 2, which the mask 34 in executeBindings tests.
     */
    override fun setAdapter(aAdapter: FriendsAdapter?) {
        this.adapter = aAdapter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Bit 0x10 (16) feeds the mask 48, which rebuilds both click actions.
     */
    override fun setPresenter(pPresenter: AddFriendsActivity.EmptyItemDecoration?) {
        this.presenter = pPresenter
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * Bit 8 feeds the mask 40, which rebinds the layout manager.
     */
    override fun setLayoutManager(lLayoutManager: LinearLayoutManager?) {
        this.layoutManager = lLayoutManager
        synchronized(this) {
            dirtyFlags = dirtyFlags or 8
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    /**
     * The ids match the notifyPropertyChanged calls in the setters. Returning false tells the
     * caller this layout has no variable with that id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            2 -> setPresenter(variable as AddFriendsActivity.EmptyItemDecoration?)
            6 -> setAdapter(variable as FriendsAdapter?)
            8 -> setLayoutManager(variable as LinearLayoutManager?)
            18 -> setFriendsModel(variable as LoadingViewModel?)
            else -> return false
        }
        return true
    }

    /**
     * Forwards the owner so the toolbar's LiveData bindings observe with the same lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        toolbarBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Local field 0 is the isBusy LiveData registered in executeBindings; any other id is ignored.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeFriendsModelIsBusy(obj as androidx.lifecycle.MutableLiveData<*>?, fieldId)
            else -> false
        }
    }

    private fun onChangeFriendsModelIsBusy(
        friendsModelIsBusy: androidx.lifecycle.MutableLiveData<*>?,
        fieldId: Int
    ): Boolean {
        // Only a whole-object change (BR._all) marks bit 1, which the mask 37 picks up on the next
        // pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        // Copies and zeroes the flags under the lock. A change that arrives during this pass then
        // sets fresh bits and triggers another pass instead of being lost.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val adapter = this.adapter
        val friendsModel = this.friendsModel
        val layoutManager = this.layoutManager
        val presenter = this.presenter
        // Starts at 0, which is View.VISIBLE. It becomes GONE only when isBusy is true, so a null
        // model or null value leaves the list visible.
        var friendsViewModelAndroidxLifecycleLiveDataBooleanToBooleanViewGONEViewVISIBLE = 0
        var presenterSaveQrCodeAndroidViewViewOnClickListener: ShareQrAction? = null
        val presenterShowFriendsAndroidViewViewOnClickListener: InviteFriendAction?
        if ((dirtyFlags and 37L) != 0L) {
            val friendsModelIsBusy: androidx.lifecycle.MutableLiveData<Boolean>? = friendsModel?.isBusy
            // Moves the observer in slot 0 to the current model's isBusy. Its later changes come
            // back through onFieldChange.
            updateLiveDataRegistration(0, friendsModelIsBusy)
            val friendsModelIsBusyBoolean = ViewDataBinding.safeUnbox(friendsModelIsBusy?.value)
            if ((dirtyFlags and 37L) != 0L) {
                if (friendsModelIsBusyBoolean) {
                    dirtyFlags = dirtyFlags or 128
                } else {
                    dirtyFlags = dirtyFlags or 64
                }
            }
            if (friendsModelIsBusyBoolean) {
                friendsViewModelAndroidxLifecycleLiveDataBooleanToBooleanViewGONEViewVISIBLE = View.GONE
            }
        }
        // Mask 48 = 32|16. With a null presenter, both listeners stay null and are passed as null
        // below.
        if ((dirtyFlags and 48L) != 0L && presenter != null) {
            presenterShowFriendsAndroidViewViewOnClickListener =
                (this.inviteAction ?: InviteFriendAction().also {
                    inviteAction = it
                }).also { it.mValue = presenter }
            presenterSaveQrCodeAndroidViewViewOnClickListener =
                (this.saveQrAction ?: ShareQrAction().also {
                    saveQrAction = it
                }).also { it.mValue = presenter }
        } else {
            presenterShowFriendsAndroidViewViewOnClickListener = null
        }
        if ((dirtyFlags and 37L) != 0L) {
            // Runs only under the same mask that computed the value. This keeps the value from 205
            // from being applied without a recompute.
            this.friendsList.visibility = friendsViewModelAndroidxLifecycleLiveDataBooleanToBooleanViewGONEViewVISIBLE
        }
        if ((dirtyFlags and 40L) != 0L) {
            this.friendsList.bindLayoutManager(layoutManager)
        }
        if ((dirtyFlags and 34L) != 0L) {
            this.friendsList.bindAdapter(adapter)
        }
        if ((dirtyFlags and 48L) != 0L) {
            // Title taps share the QR image; subtitle taps run the invite flow.
            this.titleText.setOnSafeClick(presenterSaveQrCodeAndroidViewViewOnClickListener)
            this.subtitleText.setOnSafeClick(presenterShowFriendsAndroidViewViewOnClickListener)
        }
        // Runs the toolbar's pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding)
    }

    /**
     * Click action for the QR share. Its presenter is supplied by executeBindings before any click
     * can reach it.
     */
    class ShareQrAction : Function0<Unit> {
        var mValue: AddFriendsActivity.EmptyItemDecoration? = null

        override fun invoke(): Unit {
            // Throws if invoked before executeBindings has set a presenter.
            val presenter = mValue!!
            //埋点
            Analytics.logCustomEvent(StringDecoder.decode("", ""))
            val activity = presenter.activity
            // Nothing is shared unless the activity holds a QR bitmap and the config has a code.
            if (activity.qrBitmap != null) {
                val mail = AppSettings.config?.code
                val name = AppSettings.config?.userId
                if (mail != null) {
                    // The file name is built from a decoded prefix, the config code, an
                    // underscore, the userId and a decoded suffix, inside the activity's external
                    // cache directory.
                    val shareFile = File(
                        activity.externalCacheDir,
                        StringDecoder.decode("", "") + mail + '_' + name + StringDecoder.decode("", "")
                    )
                    val intent = Intent(StringDecoder.decode("", ""))
                    intent.setType(StringDecoder.decode("", ""))
                    // Uses the package name as the FileProvider authority to build a content URI
                    // for the file.
                    val uriForFile: Uri = FileProvider.getUriForFile(activity, activity.packageName, shareFile)
                    intent.putExtra(StringDecoder.decode("", ""), uriForFile)
                    activity.startActivity(Intent.createChooser(intent, ""))
                }
            }
        }
    }

    /**
     * Click action that copies the invite code and then starts a background report.
     */
    class InviteFriendAction : Function0<Unit> {
        var mValue: AddFriendsActivity.EmptyItemDecoration? = null

        override fun invoke(): Unit {
            val presenter = mValue!!
            //埋点
            Analytics.logCustomEvent(StringDecoder.decode("", ""))
            val activity = presenter.activity
            AddFriendsActivity.copyInviteCode(activity)
            // Launched in the view model's scope on the IO dispatcher, so the work is tied to the
            // view model's lifetime rather than to the click.
            activity.viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = ReportLocationContinuation(null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
            )
        }
    }
}

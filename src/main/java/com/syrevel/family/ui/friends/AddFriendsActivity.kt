/*
 * Shows the friends who share locations with the user, plus the user's invite code and a QR code
 * for it. LiveData from LoadingViewModel fills and patches a FriendsAdapter, and the adapter's
 * listener sends each user action back to the view model. Delete and follow results are applied to
 * adapter.selectedPosition, so that position must still point at the member the user acted on when
 * the result arrives. loadQrCode renders the QR image in a coroutine: onPostInit calls it with
 * logging on, and onChanged calls it again without logging.
 */
package com.syrevel.family.ui.friends

import app.location.FriendActionListener
import app.location.FriendsAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.LoadingViewModel
import com.blankj.utilcode.util.ToastUtils
import com.locationshare.family.phone.R
import strings.StringDecoder
import share.ShareUtil
import share.setupToolbar
import app.analytics.Analytics
import app.ui.ViewUtils as ActivityEventRecorder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.AddFriendsBinding
import app.prefs.AppSettings
import app.model.MemberLocation
import ads.BannerScene as ErrorMessageObserver
import app.base.BaseActivity
import java.net.URLEncoder

class AddFriendsActivity : BaseActivity<AddFriendsBinding>() {

    /**
     * The three getters read the activity's store, factory and extras only when viewModel is first
     * accessed.
     */
    val viewModel: LoadingViewModel by ViewModelLazy(
        LoadingViewModel::class, ViewModelStoreGetter(this),
        DefaultViewModelFactoryGetter(this), CreationExtrasGetter(this)
    )
    val adapter: FriendsAdapter by lazy { FriendsAdapter(StringDecoder.decode("", "")).also { it.showActionsPopup(this) } }
    /**
     * Null until a QR render succeeds, and set back to null if a later render returns no bitmap.
     */
    var qrBitmap: Bitmap? = null

    override fun createBinding(): AddFriendsBinding {
        return DataBindingUtil.setContentView(this, R.layout.activity_add_friends)
    }

    override fun initView() {
        binding.titleBar.setupToolbar(R.string.pt999_friend_title, null, null) { finish() }
        binding.setFriendsModel(viewModel)
        binding.setLifecycleOwner(this)
        // EmptyItemDecoration only exposes this activity, so layout click bindings can call its
        // methods.
        binding.setPresenter(EmptyItemDecoration())
        binding.setLayoutManager(LinearLayoutManager(this))
        binding.setAdapter(adapter)
        binding.tipView.type = 1
        adapter.showAddFriends = false
        adapter.showFriendsEmptyView(this)
    }

    override fun initData() {
        // Each emission replaces the whole list through a diff, copied into the mutable list the
        // adapter takes.
        viewModel.sharedList.observe(this) {
            adapter.setDiffNewData(it.toMutableList(), null)
            Analytics.logCustomEvent(StringDecoder.decode("", ""))
        }
        // The emitted id is not used: the row at selectedPosition is removed, so after the user
        // selects row 2 and deletes, index 2 goes.
        viewModel.deleteSuccessUserId.observe(this) {
            adapter.data.removeAt(adapter.selectedPosition)
            adapter.notifyItemRemoved(adapter.selectedPosition)
        }
        // The emitted value becomes isFollow of the selected row only.
        viewModel.count.observe(this) {
            adapter.data[adapter.selectedPosition].isFollow = it
            adapter.notifyItemChanged(adapter.selectedPosition)
        }
        adapter.funListener = object : FriendActionListener {
            override fun onRefresh() {
                viewModel.fetchSharedList()
            }

            override fun onShareStatusChange(status: Int, friendId: Long?) {
                Analytics.logCustomEvent(StringDecoder.decode("", ""))
                // A null friend id is sent as 0.
                viewModel.getSharedFocus(friendId ?: 0, status)
            }

            override fun onEditRemark(member: MemberLocation, remark: String) {
                Analytics.logCustomEvent(StringDecoder.decode("", ""))
                viewModel.renamePlace(member, remark)
            }

            override fun onDelete(member: MemberLocation) {
                Analytics.logCustomEvent(StringDecoder.decode("", ""))
                viewModel.deletePlace(member)
            }

            override fun onAddClick() {
            }
        }
    }

    /**
     * logResult only decides whether analytics fire. Each outcome logs its own event: no config, a
     * rendered bitmap, a null bitmap, or an exception.
     */
    fun loadQrCode(logResult: Boolean) {
        val sc = AppSettings.config
        if (sc == null) {
            val event = StringDecoder.decode("", "")
            if (logResult) {
                Analytics.logCustomEvent(event)
            }
            return
        }
        // The try covers the input setup and the launch call; code in the coroutine runs after
        // launch has returned.
        try {
            binding.nameInput.setup(R.drawable.shape_icv_et_bg_normal, sc.code)
            launch {
                // Build the invite link and render it as a QR code
                val link = String.format(ShareUtil.labelSecond, getString(R.string.cfg_app_scheme), sc.code, sc.userId)
                val page = String.format(ShareUtil.labelThird, StringDecoder.decode("", ""))
                // The link and the page are each URL-encoded and then have one substring replaced
                // before they fill the share template.
                val shareUrl = String.format(
                    ShareUtil.labelFourth,
                    StringDecoder.decode("", ""),
                    URLEncoder.encode(link).replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                    URLEncoder.encode(page).replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
                    URLEncoder.encode(StringDecoder.decode("", "")).replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                )
                // The QR image is rendered at 174 dp, converted to pixels for this screen.
                qrBitmap = ShareUtil.generateQrBitmap(
                    this@AddFriendsActivity, shareUrl,
                    sc.code, sc.userId.toString(), ActivityEventRecorder.dpToPx(this@AddFriendsActivity, 174)
                )
                // Views may only be touched on the main thread, so the image update switches
                // there.
                withContext(Dispatchers.Main) {
                    qrBitmap?.let {
                        binding.avatarImage.setImageBitmap(it)
                        val event = StringDecoder.decode("", "")
                        if (logResult) {
                            Analytics.logCustomEvent(event)
                        }
                    } ?: run {
                        val event = StringDecoder.decode("", "")
                        if (logResult) {
                            Analytics.logCustomEvent(event)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val event = StringDecoder.decode("", "")
            if (logResult) {
                Analytics.logCustomEvent(event)
            }
        }
    }

    override fun onChanged(refresh: Boolean) {
        // A fetch happens only when the list is empty and refresh is true. With refresh true and 3
        // friends loaded, only the QR code reloads.
        if (adapter.data.isEmpty() && refresh) {
            viewModel.fetchSharedList()
        }
        loadQrCode(false)
    }

    /**
     * The first QR load logs its outcome, and then the list, a location report and the banner are
     * requested.
     */
    override fun onPostInit() {
        loadQrCode(true)
        viewModel.fetchSharedList()
        viewModel.reportLocation()
        binding.bannerView.load(this, ErrorMessageObserver.ADD_FRIENDS)
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
        Analytics.logCustomEvent(StringDecoder.decode("", ""))
    }

    inner class EmptyItemDecoration
    {
        /** The screen the binding's click actions act on. */
        val activity: AddFriendsActivity
            get() = this@AddFriendsActivity
    }

    companion object {
        /**
         * A null or empty code shows a failure toast and stops. Otherwise the code becomes both
         * the clip label and the clip text, the copied flag is set in memory and in the store, and
         * a share sheet opens.
         */
        fun copyInviteCode(activity: BaseActivity<*>) {
            val code = AppSettings.config?.code
            if (code.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.pt999_request_fail)
                return
            }
            ToastUtils.showShort(R.string.pt999_number_copy)
            val clipboard = activity.getSystemService(ClipboardManager::class.java)
            clipboard.setPrimaryClip(ClipData.newPlainText(code, code))
            AppSettings.codeCopied = true
            AppSettings.store.put(true, StringDecoder.decode("", ""))
            ShareUtil.shareText(activity, code)
        }
    }
}

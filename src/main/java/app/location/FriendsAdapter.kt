/*
 * Binds each friend's location record to a list row and supplies the list's empty states and a
 * per-friend actions popup. convert fills a row with the avatar, the location subtitle and the
 * battery and follow indicators, and attaches click handlers to the history and actions icons. New
 * lists enter through setDiffNewData: when the list is null or empty, it first installs an empty
 * view chosen by whether the active network reports internet capability, then hands off to the
 * base adapter's diffing with FriendsDiffCallback. showActionsPopup and showFriendsEmptyView use
 * the shared funListener, popupWindow and showAddFriends fields.
 */
package app.location

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings
import app.binding.SingleLinearBinding
import app.base.BaseActivity
import app.model.MemberLocation
import app.popup.PopupFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import app.prefs.AppSettings
import strings.StringDecoder
import app.ui.ViewUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.locationshare.family.phone.R
import com.syrevel.family.widget.CircleAvatarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FriendsAdapter(val ownerId: String) : BaseQuickAdapter<MemberLocation, BaseViewHolder>(R.layout.adapter_my_friends, null) {
    var funListener: FriendActionListener? = null
    /**
     * Holds the popup built by the latest showActionsPopup call; each call replaces it, and it
     * stays null until the first call that finds all popup children.
     */
    var popupWindow: PopupWindow? = null
    /**
     * Read only when showFriendsEmptyView inflates its view, so changing it affects the next empty
     * view built, not one already shown.
     */
    var showAddFriends = false
    var selectedPosition = -1

    init {
        setDiffCallback(FriendsDiffCallback())
        // Enables the base adapter's empty view, which setDiffNewData and showFriendsEmptyView
        // install for a null or empty list.
        isUseEmpty = true
        this.selectedPosition = -1
        this.showAddFriends = true
    }

    /**
     * Runs on each bind, including for recycled views, so every text, icon and listener is reset
     * from the current item rather than left over from an earlier row.
     */
    override fun convert(holder: BaseViewHolder, any: MemberLocation) {
        val item = any as MemberLocation

        val cvAvatar = holder.getView<CircleAvatarView>(R.id.cv_avatar)
        val name = item.displayName
        cvAvatar.setAvatarText(AppSettings.avatarColor(item.userId), name)
        holder.setText(R.id.tv_title, item.displayName)

        val subtitle: String
        // There are three subtitle cases. Not sharing gives the type2 string. Sharing with an
        // empty address gives the type1 string. Sharing with an address gives the formatted update
        // time, a space and the address, so an address of "Main St" yields "<formatted time> Main
        // St".
        if (item.isSharing) {
            if (item.address.isEmpty()) {
                subtitle = context.getString(R.string.pt999_friend_location_type1)
            } else {
                val sdf = SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH)
                val cal = Calendar.getInstance()
                // updateTime is taken as epoch milliseconds, the unit Calendar.timeInMillis
                // expects, and the date format uses the English locale whatever the device
                // language.
                cal.timeInMillis = item.updateTime
                subtitle = sdf.format(cal.time) + " " + item.address
            }
        } else {
            subtitle = context.getString(R.string.pt999_friend_location_type2)
        }

        holder.setText(R.id.tv_subtitle, subtitle)
        holder.setTextColor(R.id.tv_subtitle, item.getStatusColor(context))
        holder.setVisible(R.id.iv_collect, item.isFollowing)
        holder.setImageResource(R.id.iv_battery, item.batteryIcon)

        val ivWay = holder.getView<View>(R.id.iv_way)
        // Both icon handlers capture this adapter and the item bound now, so on a recycled row
        // they act on the row's new friend.
        ViewUtils.setViewThrottledClick(ivWay, HistoryWayClick(this, item))

        val ivFun = holder.getView<View>(R.id.iv_fun)
        ViewUtils.setViewThrottledClick(ivFun, PopupAnchorListener(this, holder, item))
    }

    /**
     * The empty view is installed before super, so it is already in place when the diff result
     * leaves the list empty; for a non-empty list the current empty view is left unchanged.
     */
    override fun setDiffNewData(list: MutableList<MemberLocation>?, runnable: Runnable?) {
        if (list == null || list.isEmpty()) {
            val cm = context.getSystemService(ConnectivityManager::class.java)
            var hasInternet: Boolean? = null

            val network = cm.activeNetwork
            val nc = cm.getNetworkCapabilities(network)
            // hasInternet stays null when there is no active network or no capabilities, and that
            // case goes to the offline view along with false.
            hasInternet = nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

            if (hasInternet == true) {
                showFriendsEmptyView(context)
            } else {
                // Offline: a network hint whose iv_network icon gets a throttled
                // ClickCallbackListener tied to this adapter.
                val inflate = LayoutInflater.from(context).inflate(R.layout.include_net_work, null as ViewGroup?, false)
                val ivNetwork = inflate.findViewById<AppCompatImageView>(R.id.iv_network)
                ViewUtils.setViewThrottledClick(ivNetwork, ClickCallbackListener(this))
                setEmptyView(inflate)
            }
        }
        super.setDiffNewData(list, runnable)
    }

    /**
     * Rows are matched by userId; because getChangePayload returns null, a matched row whose
     * contents differ is rebound in full through convert.
     */
    inner class FriendsDiffCallback : DiffUtil.ItemCallback<MemberLocation>() {
        override fun areContentsTheSame(oldItem: MemberLocation, newItem: MemberLocation): Boolean {
            val old = oldItem as MemberLocation
            val new = newItem as MemberLocation
            // Only these five fields decide whether a matched row is rebound; a change in any
            // other field alone leaves the row as drawn.
            return old.displayName == new.displayName &&
                    old.isFollow == new.isFollow &&
                    old.updateTime == new.updateTime &&
                    old.address == new.address &&
                    old.isShare == new.isShare
        }

        override fun areItemsTheSame(oldItem: MemberLocation, newItem: MemberLocation): Boolean {
            return (oldItem as MemberLocation).userId == (newItem as MemberLocation).userId
        }

        override fun getChangePayload(oldItem: MemberLocation, newItem: MemberLocation): Any? {
            return null
        }
    }

    /**
     * Inflates the actions popup and checks that its five expected children exist. It then builds
     * popupWindow and wires the collect, rename and delete rows to their listeners.
     */
    fun showActionsPopup(activity: BaseActivity<*>) {
        val popupView = LayoutInflater.from(activity).inflate(
            R.layout.pop_dialog_friends_fun, null as ViewGroup?, false
        )

        // Every child of the popup layout must be present, otherwise the missing id is reported
        var missingId = R.id.iv_collect
        // missingId is advanced before each lookup so that it names the first child not found. For
        // example, if iv_collect and ll_collect are present but ll_delete is absent, the code ends
        // with missingId set to ll_delete.
        val ivCollect: AppCompatImageView? = ViewBindings.findChildViewById(popupView, R.id.iv_collect)
        if (ivCollect != null) {
            missingId = R.id.ll_collect
            val llCollectChild: LinearLayoutCompat? = ViewBindings.findChildViewById(popupView, R.id.ll_collect)
            if (llCollectChild != null) {
                val llDeleteChild: LinearLayoutCompat? = ViewBindings.findChildViewById(popupView, R.id.ll_delete)
                if (llDeleteChild != null) {
                    val llRenameChild: LinearLayoutCompat? = ViewBindings.findChildViewById(popupView, R.id.ll_rename)
                    if (llRenameChild != null) {
                        val tvCollect: AppCompatTextView? = ViewBindings.findChildViewById(popupView, R.id.tv_collect)
                        if (tvCollect != null) {
                            val root = popupView as LinearLayoutCompat
                            SingleLinearBinding(root)

                            // The popup width comes from 160 passed through ViewUtils.dpToPx for
                            // this activity.
                            val popupWidth = ViewUtils.dpToPx(activity, 160)
                            popupWindow = PopupFactory.createPopup(root, popupWidth)

                            // The three row listeners are looked up again through the popup's
                            // content view; if that view is null, the popup is kept without them.
                            val contentView = popupWindow?.getContentView()
                            if (contentView != null) {
                                val llCollect = contentView.findViewById<View>(R.id.ll_collect)
                                ViewUtils.setViewThrottledClick(llCollect, CollectToggleListener(this))

                                val llRename = contentView.findViewById<View>(R.id.ll_rename)
                                ViewUtils.setViewThrottledClick(llRename, InputDialogListener(this, activity))

                                val llDelete = contentView.findViewById<View>(R.id.ll_delete)
                                ViewUtils.setViewThrottledClick(llDelete, ItemActionListener(this))
                            }
                            // Returning here skips the throw below, which is reached only when one
                            // of the five children is missing.
                            return
                        }
                        missingId = R.id.tv_collect
                    } else {
                        missingId = R.id.ll_rename
                    }
                } else {
                    missingId = R.id.ll_delete
                }
            }
        }
        // getResourceName gives the full package:id/name form, which is appended to a decoded
        // prefix in the exception message.
        val resourceName = popupView.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    /**
     * Builds the empty view for an online empty list; the add-friends row is shown only while
     * showAddFriends is true, and init sets it to true.
     */
    fun showFriendsEmptyView(context: Context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.include_friends_list_empty, null as ViewGroup?, false)
        val llAddFriends = inflate.findViewById<LinearLayoutCompat>(R.id.ll_add_friends)
        llAddFriends.setVisibility(if (!showAddFriends) View.GONE else View.VISIBLE)

        // The tap reads funListener when it happens, so a listener assigned after this view was
        // built is still used; with a null listener the tap does nothing.
        ViewUtils.setViewThrottledClick(llAddFriends) {
            val fallListener = this@FriendsAdapter.funListener
            if (fallListener != null) {
                fallListener.onAddClick()
            }
        }

        setEmptyView(inflate)
    }

    companion object {
        init {
            StringDecoder.decode("", "")
            StringDecoder.decode("", "")
        }
    }
}

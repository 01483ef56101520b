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
import androidx.recyclerview.widget.m_2
import app.adapter.ItemAdapter
import app.binding.SingleLinearBinding
import app.base.BaseActivity
import app.model.MemberLocation
import app.popup.PopupFactory
import app.prefs.AppSettings
import strings.StringDecoder
import app.ui.ViewUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.locationshare.family.phone.R
import com.syrevel.family.widget.CircleAvatarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class FriendsAdapter(val ownerId: String) : ItemAdapter(R.layout.adapter_my_friends, null) {
    var listener: FriendActionListener? = null
    var popupWindow: PopupWindow? = null
    var showAddFriends = false
    var selectedPosition = -1

    init {
        setDiffCallback(FriendsDiffCallback())
        emptyViewEnabled = true
        this.selectedPosition = -1
        this.showAddFriends = true
    }

    override fun convert(holder: BaseViewHolder, any: Any) {
        val item = any as MemberLocation

        val cvAvatar = holder.getView<CircleAvatarView>(R.id.cv_avatar)
        val name = item.displayName
        cvAvatar.setAvatarText(AppSettings.avatarColor(item.userId), name)
        holder.setText(R.id.tv_title, item.displayName)

        val subtitle: String
        if (item.isSharing) {
            if (item.address.isEmpty()) {
                subtitle = getContext().getString(R.string.pt999_friend_location_type1)
            } else {
                val sdf = SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH)
                val cal = Calendar.getInstance()
                cal.timeInMillis = item.updateTime
                subtitle = sdf.format(cal.time) + " " + item.address
            }
        } else {
            subtitle = getContext().getString(R.string.pt999_friend_location_type2)
        }

        holder.setText(R.id.tv_subtitle, subtitle)
        holder.setTextColor(R.id.tv_subtitle, item.getStatusColor(getContext()))
        holder.setVisible(R.id.iv_collect, item.isFollowing)
        holder.setImageResource(R.id.iv_battery, item.batteryIcon)

        val ivWay = holder.getView<View>(R.id.iv_way)
        ViewUtils.setViewThrottledClick(ivWay, HistoryWayClick(this, item))

        val ivFun = holder.getView<View>(R.id.iv_fun)
        ViewUtils.setViewThrottledClick(ivFun, PopupAnchorListener(this, holder, item))
    }

    override fun submitList(list: List<*>?, runnable: Runnable?) {
        if (list == null || list.isEmpty()) {
            val cm = getContext().getSystemService(StringDecoder.decode("", "")) as ConnectivityManager
            var hasInternet: Boolean? = null

            val network = cm.activeNetwork
            val nc = cm.getNetworkCapabilities(network)
            hasInternet = nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

            if (hasInternet == true) {
                showFriendsEmptyView(getContext())
            } else {
                val inflate = LayoutInflater.from(getContext()).inflate(R.layout.include_net_work, null as ViewGroup?, false)
                val ivNetwork = inflate.findViewById<AppCompatImageView>(R.id.iv_network)
                ViewUtils.setViewThrottledClick(ivNetwork, ClickCallbackListener(this))
                setEmptyView(inflate)
            }
        }
        super.submitList(list, runnable)
    }

    inner class FriendsDiffCallback : m_2.e_2() {
        override fun a(oldItem: Any, newItem: Any): Boolean {
            val old = oldItem as MemberLocation
            val new = newItem as MemberLocation
            return old.displayName == new.displayName &&
                    old.followFlag == new.followFlag &&
                    old.updateTime == new.updateTime &&
                    old.address == new.address &&
                    old.shareFlag == new.shareFlag
        }

        override fun b(oldItem: Any, newItem: Any): Boolean {
            return (oldItem as MemberLocation).userId == (newItem as MemberLocation).userId
        }

        override fun c(oldItem: Any, newItem: Any) {
        }
    }

    fun showActionsPopup(activity: BaseActivity) {
        val popupView = LayoutInflater.from(activity).inflate(
            R.layout.pop_dialog_friends_fun, null as ViewGroup?, false
        )

        // Every child of the popup layout must be present, otherwise the missing id is reported
        var missingId = R.id.iv_collect
        val ivCollect: AppCompatImageView? = o3.b_2.a(R.id.iv_collect, popupView)
        if (ivCollect != null) {
            missingId = R.id.ll_collect
            val llCollectChild: LinearLayoutCompat? = o3.b_2.a(R.id.ll_collect, popupView)
            if (llCollectChild != null) {
                val llDeleteChild: LinearLayoutCompat? = o3.b_2.a(R.id.ll_delete, popupView)
                if (llDeleteChild != null) {
                    val llRenameChild: LinearLayoutCompat? = o3.b_2.a(R.id.ll_rename, popupView)
                    if (llRenameChild != null) {
                        val tvCollect: AppCompatTextView? = o3.b_2.a(R.id.tv_collect, popupView)
                        if (tvCollect != null) {
                            val root = popupView as LinearLayoutCompat
                            SingleLinearBinding(root)

                            val popupWidth = ViewUtils.dpToPx(activity, 160)
                            popupWindow = PopupFactory.createPopup(root, popupWidth, 4)

                            val contentView = popupWindow?.getContentView()
                            if (contentView != null) {
                                val llCollect = contentView.findViewById<View>(R.id.ll_collect)
                                ViewUtils.setViewThrottledClick(llCollect, CollectToggleListener(this))

                                val llRename = contentView.findViewById<View>(R.id.ll_rename)
                                ViewUtils.setViewThrottledClick(llRename, InputDialogListener(this, activity))

                                val llDelete = contentView.findViewById<View>(R.id.ll_delete)
                                ViewUtils.setViewThrottledClick(llDelete, ItemActionListener(this))
                            }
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
        val resourceName = popupView.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    fun showFriendsEmptyView(context: Context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.include_friends_list_empty, null as ViewGroup?, false)
        val llAddFriends = inflate.findViewById<LinearLayoutCompat>(R.id.ll_add_friends)
        llAddFriends.setVisibility(if (!showAddFriends) View.GONE else View.VISIBLE)

        ViewUtils.setViewThrottledClick(llAddFriends) {
            val fallListener = this@FriendsAdapter.listener
            if (fallListener != null) {
                fallListener.onAddFriendsClick()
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

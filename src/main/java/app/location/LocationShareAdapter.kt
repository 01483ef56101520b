/*
 * Binds share members to rows that hold a switch, a name and an avatar, and chooses the list's
 * empty state. convert sets each switch from isActive and the shared clickable flag and attaches
 * an ItemClickListener carrying the item and holder. setDiffNewData installs an empty-share layout
 * when the active network has internet capability, or otherwise a network hint wired to
 * NetworkRetryClick. The base adapter then diffs the list with LocationDiffCallback.
 */
package app.location

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import app.model.ShareMember
import app.prefs.AppSettings
import strings.StringDecoder
import app.ui.ViewUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.locationshare.family.phone.R
import com.syrevel.family.widget.CircleAvatarView
import com.syrevel.familyf.widget.CustomSwitchCompat

class LocationShareAdapter : BaseQuickAdapter<ShareMember, BaseViewHolder>(R.layout.adapter_location_share, null) {
    /**
     * Applied to every switch in convert as both clickable and enabled; rows already bound keep
     * the old value until they are bound again.
     */
    var clickable = true
    var listener: InstallTracker? = null

    init {
        setDiffCallback(LocationDiffCallback())
        isUseEmpty = true
    }

    override fun convert(viewHolder: BaseViewHolder, obj: ShareMember) {
        val item = obj as ShareMember

        val scCheck = viewHolder.getView<CustomSwitchCompat>(R.id.sc_check)
        // The checked state is set on each bind, so a recycled switch never keeps a previous
        // member's state.
        scCheck.isChecked = item.isActive
        scCheck.isClickable = clickable
        scCheck.isEnabled = clickable
        viewHolder.setText(R.id.tv_content, item.displayName)

        val cvAvatar = viewHolder.getView<CircleAvatarView>(R.id.cv_avatar)
        val name = item.displayName
        cvAvatar.setAvatarText(AppSettings.avatarColor(item.userId), name)

        scCheck.setOnClickListener(ItemClickListener(this, item, viewHolder))
    }

    override fun setDiffNewData(list: MutableList<ShareMember>?, runnable: Runnable?) {
        // hasInternet is null when there is no active network or no capabilities, and that case
        // shows the network hint just as false does.
        if (list == null || list.isEmpty()) {
            val cm = context.getSystemService(ConnectivityManager::class.java)
            var hasInternet: Boolean? = null

            val network = cm.activeNetwork
            val nc = cm.getNetworkCapabilities(network)
            hasInternet = nc?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

            if (hasInternet == true) {
                val inflate = LayoutInflater.from(context).inflate(R.layout.include_empty_location_share, null as ViewGroup?, false)
                setEmptyView(inflate)
            } else {
                val inflate = LayoutInflater.from(context).inflate(R.layout.include_net_work, null as ViewGroup?, false)
                val ivNetwork = inflate.findViewById<AppCompatImageView>(R.id.iv_network)
                ViewUtils.setViewThrottledClick(ivNetwork, NetworkRetryClick(this))
                setEmptyView(inflate)
            }
        }
        super.setDiffNewData(list, runnable)
    }

    /**
     * Rows are matched by userId and rebound in full when displayName or state differs, since
     * getChangePayload returns null.
     */
    inner class LocationDiffCallback : DiffUtil.ItemCallback<ShareMember>() {
        override fun areContentsTheSame(oldItem: ShareMember, newItem: ShareMember): Boolean {
            val old = oldItem as ShareMember
            val new = newItem as ShareMember
            return old.displayName == new.displayName &&
                    old.state == new.state
        }

        override fun areItemsTheSame(oldItem: ShareMember, newItem: ShareMember): Boolean {
            return (oldItem as ShareMember).userId == (newItem as ShareMember).userId
        }

        override fun getChangePayload(oldItem: ShareMember, newItem: ShareMember): Any? {
            return null
        }
    }
}

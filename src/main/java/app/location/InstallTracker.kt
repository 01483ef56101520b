package app.location

import app.model.ShareMember

/** Per-person switch of the location-sharing list ([LocationShareAdapter]). */
interface InstallTracker {
    fun onItemClick(item: ShareMember, checked: Boolean)
}

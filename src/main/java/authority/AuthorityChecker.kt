package authority

import com.syrevel.family.ui.me.AuthorityManageActivity

/** What the notification settings screen reports back (enabled or not): the permission row shows it. */
class AuthorityChecker(private val activity: AuthorityManageActivity) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        activity.updatePermissionView(enabled)
    }
}

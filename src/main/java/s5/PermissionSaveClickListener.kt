/*
 * Dialog button handler holding the user id, permission set, access token and optional date range,
 * passing them to owner.savePermissions on any click.
 */
package s5

import android.content.DialogInterface
import java.util.Date

class PermissionSaveClickListener(val owner: PermissionsDialogFragment, val userId: String, val permissions: PermissionsDialogFragment.PermissionSet, val accessToken: String, val fromDate: Date?, val toDate: Date?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.savePermissions(userId, permissions, accessToken, fromDate, toDate)
    }
}

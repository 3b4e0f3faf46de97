/*
 * Dialog button handler that replaces the owner dialog's content with a freshly built
 * createContentView(false) view.
 */
package s5

import android.content.DialogInterface

class ContentRefreshClickListener(val owner: PermissionsDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val view = owner.createContentView(false)
        owner.dialog?.setContentView(view)
        // Reapplied after setContentView so the new view reflects stored state; skipped when null.
        owner.requestState?.let { owner.applyRequestState(it) }
    }
}

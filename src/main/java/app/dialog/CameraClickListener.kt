/*
 * Tapping the camera option reports ImageSource.CAMERA to the selection callback and then
 * dismisses the owning dialog, so the choice is delivered before the dialog closes.
 */
package app.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.dialog2.SelectionListener
import callback.SourceListener
import source.ImageSource

class CameraClickListener(selectionListener: SelectionListener, dialog: AlertDialog) :
    View.OnClickListener {
    @JvmField val callback: SourceListener = selectionListener
    @JvmField val dialog: AlertDialog = dialog
    override fun onClick(view: View) {
        callback.onSourceSelected(ImageSource.CAMERA)
        dialog.dismiss()
    }
}

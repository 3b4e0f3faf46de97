/*
 * When the dialog is cancelled, a null source is reported to the selection callback, meaning no
 * image source was chosen.
 */
package app.dialog

import android.content.DialogInterface
import app.dialog2.SelectionListener
import callback.SourceListener

class CancelListener(listener: SelectionListener) : DialogInterface.OnCancelListener {
    @JvmField val callback: SourceListener = listener
    override fun onCancel(dialog: DialogInterface?) {
        callback.onSourceSelected(null)
    }
}

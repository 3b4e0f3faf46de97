/*
 * Pressing the dialog's negative button reports a null source to the selection callback, whichever
 * button index is passed.
 */
package app.dialog

import android.content.DialogInterface
import app.dialog2.SelectionListener
import callback.SourceListener

class NegativeClickListener(listener: SelectionListener) : DialogInterface.OnClickListener {
    @JvmField val callback: SourceListener = listener
    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback.onSourceSelected(null)
    }
}

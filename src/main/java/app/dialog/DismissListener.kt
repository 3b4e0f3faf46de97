/*
 * Forwards the dialog's dismissal to the image-picker dismiss listener. The field is nullable, but
 * the constructor always supplies a non-null adapter, which is assigned in init.
 */
package app.dialog

import android.content.DialogInterface
import app.dialog2.DismissCallbackAdapter
import com.github.dhaval2404.imagepicker.listener.DismissListener as DismissCallback

class DismissListener(listener: DismissCallbackAdapter) : DialogInterface.OnDismissListener {
    @JvmField val listener: DismissCallback?
    override fun onDismiss(dialog: DialogInterface) {
        if (listener != null) {
            listener.onDismiss()
        }
    }

    init {
        this.listener = listener
    }
}

/*
 * Wraps another KeyListener and forwards each call to it unchanged, except key-down events. For
 * those, DEL and FORWARD_DEL are first passed to z_2.m with the editable and the event, with the
 * flag false for DEL and true for FORWARD_DEL. If that reports handled, the meta state is adjusted
 * and the delegate never sees the key; otherwise the delegate handles it as usual.
 */
package app.keyinput

import android.text.Editable
import android.text.method.KeyListener
import android.text.method.MetaKeyKeyListener
import android.view.KeyEvent
import android.view.View
import kotlin.jvm.internal.z_2

class EmojiKeyListener(private val delegate: KeyListener) : KeyListener {
    private val metaState: MetaState = MetaState()

    override fun getInputType(): Int {
        return delegate.inputType
    }

    override fun onKeyOther(view: View?, text: Editable?, event: KeyEvent?): Boolean {
        return delegate.onKeyOther(view, text, event)
    }

    override fun clearMetaKeyState(
        view: View?, content: Editable?, states: Int
    ) {
        delegate.clearMetaKeyState(view, content, states)
    }

    override fun onKeyDown(
        view: View?, content: Editable?, keyCode: Int, event: KeyEvent?
    ): Boolean {
        // Delete keys are offered to the emoji-aware handler before the delegate.
        val handled: Boolean =
            when (keyCode) {
                KeyEvent.KEYCODE_DEL -> z_2.m(
                    content,
                    event,
                    false
                )

                KeyEvent.KEYCODE_FORWARD_DEL -> z_2.m(
                    content,
                    event,
                    true
                )

                else -> false
            }
        return if (handled) {
            // Releases meta keys that were pressed but not locked, as a normal key press would,
            // because the delegate is skipped.
            MetaKeyKeyListener.adjustMetaAfterKeypress(content)
            true
        } else {
            delegate.onKeyDown(view, content, keyCode, event)
        }
    }

    override fun onKeyUp(
        view: View?, content: Editable?, keyCode: Int, event: KeyEvent?
    ): Boolean {
        return delegate.onKeyUp(view, content, keyCode, event)
    }

    class MetaState
}

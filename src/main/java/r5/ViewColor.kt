package r5

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Fills the view with a colour resource. */
fun View.setColor(@ColorRes color: Int) {
    setBackgroundColor(ContextCompat.getColor(context, color))
}

/*
 * URLSpan that keeps the link styling but clears the underline flag after super has set it.
 */
package app.domain.grace

import android.text.TextPaint
import android.text.style.URLSpan

class NoUnderlineUrlSpan(url: String) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        ds.isUnderlineText = false
    }

}

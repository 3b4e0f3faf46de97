package html

import android.text.Spanned
import app.domain.grace.AppUtils

/** HTML text as the views show it, under the name the news details middleware imports. */
fun fromHtml(text: String): Spanned = AppUtils.fromHtml(text)

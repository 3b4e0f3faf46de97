package app.domain.grace

import android.content.Context

/** The connectivity check under the object name the trade detail positions middleware calls. */
object NetworkUtils {
    fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()
}

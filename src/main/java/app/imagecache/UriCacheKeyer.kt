package app.imagecache

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options as ImageOptions

/**
 * Returns a cache key for the [data] of the image.
 *
 * For Android resource URIs, the key also includes the night-mode bits of the UI mode.
 */
class UriCacheKeyer : Keyer<Uri> {
    override fun key(data: Uri, options: ImageOptions): String {
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            var key = data.toString()
            // Resource URIs get the night bits appended, so light and dark variants get separate
            // keys, e.g. "-32" for UI_MODE_NIGHT_YES.
            key = key + "-" + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
            key
        } else {
            // Keys for other schemes ignore the configuration.
            data.toString()
        }
    }
}

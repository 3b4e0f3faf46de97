package labels

import app.ui.defaultMessages
import cache.translation.TranslationCacheSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import locale.LocaleHelper
/**
 * The text the user sees for a `mobile.*` key: the server's translation for the current locale
 * (downloaded by the translation repository and kept in the cache), else the built-in English
 * default, else the key itself. The translations are read again when the locale changes, or after
 * [invalidate] (called when new translations are saved).
 */
class LabelHelper(
    private val translationCache: TranslationCacheSource,
    private val localeHelper: LocaleHelper
) {
    private val defaults: Map<String, String> = defaultMessages()

    @Volatile
    private var loadedLocale: String? = null

    @Volatile
    private var translations: Map<String, String> = emptyMap()

    fun getLabel(label: String): String =
        translationsFor(localeHelper.getLocale())[label] ?: defaults[label] ?: label

    operator fun invoke(label: String): String = getLabel(label)

    operator fun get(label: String): String = getLabel(label)

    fun getString(label: String): String = getLabel(label)

    fun translate(label: String): String = getLabel(label)

    fun invalidate() {
        loadedLocale = null
    }

    private fun translationsFor(locale: String): Map<String, String> {
        if (loadedLocale != locale) {
            synchronized(this) {
                if (loadedLocale != locale) {
                    translations = runCatching {
                        runBlocking(Dispatchers.IO) { translationCache.getTranslationByLocale(locale) }?.translations
                    }.getOrNull().orEmpty()
                    loadedLocale = locale
                }
            }
        }
        return translations
    }
}

package labels

import app.ui.defaultMessages
import cache.translation.TranslationCacheSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import locale.LocaleHelper
/**
 * The text the user sees for a `mobile.*` key: the server's translation for the current locale
 * (downloaded by the translation repository and kept in the cache), else the built-in English
 * default, else the key itself. The translations are read again when the locale changes, after
 * [invalidate] (called when new translations are saved), and, while none were found, at most every
 * few seconds (they may arrive after the first screen asked).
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

    @Volatile
    private var loadedAt = 0L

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
        if (loadedLocale != locale || isEmptyAndStale()) {
            synchronized(this) {
                if (loadedLocale != locale || isEmptyAndStale()) {
                    translations = runCatching {
                        runBlocking(Dispatchers.IO) { translationCache.getTranslationByLocale(locale) }?.translations
                    }.getOrNull().orEmpty()
                    loadedLocale = locale
                    loadedAt = System.currentTimeMillis()
                }
            }
        }
        return translations
    }

    private fun isEmptyAndStale() = translations.isEmpty() && System.currentTimeMillis() - loadedAt > RETRY_MILLIS

    private companion object {
        const val RETRY_MILLIS = 3_000L
    }
}

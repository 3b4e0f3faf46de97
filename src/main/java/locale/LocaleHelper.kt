package locale

import app.preferences.DefaultPreference

/**
 * The app's current language, as saved in the preferences ("en" until the user picks another);
 * it selects the server translations and is sent as Accept-Language.
 */
class LocaleHelper(private val defaultPreference: DefaultPreference) {

    fun getLocale(): String = defaultPreference.locale.ifBlank { "en" }

    fun getLanguage(): String = getLocale()

    fun getCurrentLanguage(): String = getLocale()

    fun currentLanguage(): String = getLocale()

    fun getLanguageCode(): String = getLocale()

    fun getAcceptLanguage(): String = getLocale()
}

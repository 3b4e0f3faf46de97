/*
 * Tests two helpers built directly instead of from Koin, under a plain Application. LabelHelper
 * picks the text for a label key in the current language, and PbeStringCipher encrypts and
 * decrypts strings. Cache implements TranslationCacheSource over a fixed map. LocaleHelper reads
 * the language from AppPreferences, so saving a new language code changes which translations
 * LabelHelper looks up.
 */
package services

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.crypto.PbeStringCipher
import app.preferences.AppPreferences
import cache.translation.TranslationCacheSource
import com.elredex.domain.model.translation.TranslationModel
import labels.LabelHelper
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.security.GeneralSecurityException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LabelAndCipherTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The translations the server sent, as the translation cache holds them per locale. */
    private class Cache(val byLocale: Map<String, Map<String, String>>) : TranslationCacheSource {
        // Every locale is given version 1, with its map copied into a HashMap.
        override suspend fun getTranslations() = byLocale.map { (l, t) -> TranslationModel(l, 1, HashMap(t)) }
        // Returns null for a locale not in the map, such as English here.
        override suspend fun getTranslationByLocale(locale: String) = byLocale[locale]?.let { TranslationModel(locale, 1, HashMap(it)) }
        // Saves are ignored; the map is fixed for the test.
        override suspend fun saveTranslations(translations: List<TranslationModel>) = Unit
    }

    @Test
    fun serverLabelReplacesDefaultAndMissingOneFallsBack() {
        val prefs = AppPreferences(context.getSharedPreferences("JustMarket.pref", Context.MODE_PRIVATE))
        val cache = Cache(mapOf("de" to mapOf("mobile.error.network" to "Keine Internetverbindung")))
        val labels = LabelHelper(cache, LocaleHelper(prefs))

        // English: no server text, so the built-in default; an unknown key shows itself
        assertEquals("No Internet Connection", labels.getLabel("mobile.error.network"))
        // A key with neither server text nor a default is returned as the label itself.
        assertEquals("mobile.no.such.key", labels.getLabel("mobile.no.such.key"))

        // The language changes: the server's text replaces the default, others still fall back
        prefs.saveLanguageCode("de")
        assertEquals("Keine Internetverbindung", labels.getLabel("mobile.error.network"))
        // German has no server text for this key, so the built-in English default is used.
        assertEquals("Invalid Pin", labels.getLabel("mobile.error.wrong_repeat_pin"))
    }

    @Test
    fun cipherRoundTripsAnEmailAndRefusesTamperedOnes() {
        val cipher = PbeStringCipher(context)
        val encoded = cipher.encrypt("jane.doe+demo@example.com")

        assertNotEquals("jane.doe+demo@example.com", encoded)
        assertEquals("jane.doe+demo@example.com", cipher.decrypt(encoded))

        // Changes only the last character, so the text keeps its form but not its content;
        // decrypting it must throw instead of returning a changed address.
        val flipped = encoded.dropLast(1) + (if (encoded.last() == 'A') 'B' else 'A')
        assertThrows(GeneralSecurityException::class.java) { cipher.decrypt(flipped) }
        // Input that was never produced by encrypt also throws, not just altered cipher text.
        assertThrows(GeneralSecurityException::class.java) { cipher.decrypt("not-a-cipher-text") }
        // A cipher built from a different key cannot read text encrypted by the context-based
        // cipher.
        assertThrows(GeneralSecurityException::class.java) { PbeStringCipher("other key".toCharArray()).decrypt(encoded) }
    }
}

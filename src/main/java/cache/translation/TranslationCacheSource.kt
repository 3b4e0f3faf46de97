/*
 * Declares suspend calls to read all cached translations, read one locale's translation or null,
 * and save a list.
 */
package cache.translation

import com.elredex.domain.model.translation.TranslationModel

interface TranslationCacheSource {

    suspend fun getTranslations(): List<TranslationModel>

    suspend fun getTranslationByLocale(locale: String): TranslationModel?

    suspend fun saveTranslations(translations: List<TranslationModel>)
}

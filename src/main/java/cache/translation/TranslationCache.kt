/*
 * Maps translation rows from the DAO to domain TranslationModel objects on read, and maps models
 * back to TranslationEntity rows on write. Each conversion copies the locale, modified time and
 * translations map field by field, and the class keeps no data of its own beyond its injected
 * dependencies.
 */
package cache.translation

import dao.TranslationsDao
import app.model.TranslationEntity
import app.translation2.ProfileSource
import com.elredex.domain.model.translation.TranslationModel

class TranslationCache(
    private val translationDao: TranslationsDao,
    private val translationEntityMapper: ProfileSource,
) : TranslationCacheSource {

    override suspend fun getTranslations(): List<TranslationModel> {
        return translationDao.getAllTranslations().map { t ->
            TranslationModel(t.locale, t.translationModifiedTime, t.translationsMap)
        }
    }

    override suspend fun getTranslationByLocale(locale: String): TranslationModel? {
        val entity = translationDao.getTranslation(locale)
        // A locale with no stored row yields null, not an empty model.
        return if (entity != null) TranslationModel(entity.locale, entity.translationModifiedTime, entity.translationsMap) else null
    }

    override suspend fun saveTranslations(translations: List<TranslationModel>) {
        // The whole list is converted and handed to the DAO in a single insert call.
        translationDao.insertTranslations(translations.map { TranslationEntity(it.locale, it.translationModifiedTime, it.translations) })
    }
}

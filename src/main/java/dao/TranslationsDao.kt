package dao

import app.model.TranslationEntity

/** Room DAO of `translationEntity`, written from its callers (TranslationCache) and TranslationDaoImpl's callables. */
interface TranslationsDao {
    suspend fun getAllTranslations(): List<TranslationEntity>
    suspend fun getTranslation(locale: String): TranslationEntity?
    suspend fun insertTranslations(translations: List<TranslationEntity>)
}

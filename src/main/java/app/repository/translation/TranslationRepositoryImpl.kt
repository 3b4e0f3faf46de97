/*
 * Implements TranslationRepository over a remote data source and a local cache. Each method runs
 * one remote query and converts the response with toApiResult. On success, getAvailableLanguages
 * builds a language list that marks the current locale, and downloadAllTranslations maps the
 * translations and saves them to the cache. On failure, both return Result.Failure carrying the
 * errors. The locale is read from LocaleHelper at call time.
 */
package app.repository.translation

import app.graphql.GetTranslationsQuery
import app.graphql.LocalesQuery
import locale.LocaleHelper
import app.result.ApiResult
import app.result.toApiResult
import app.translation.TranslationDataSource
import app.translation2.LanguageMapper
import app.translation2.TranslationMapper
import cache.translation.TranslationCacheSource
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.language.LanguageModel
import com.elredex.domain.model.translation.TranslationResult

/**
 * Translation repository implementation
 *
 * @property translationRemote translation remote data source
 * @property translationCache cache source for translation handling
 * @property translationMapper mapper for translation mapping
 * @property languageMapper mapper for language mapping
 * @property localeHelper provides the current locale
 */
class TranslationRepositoryImpl(
    private val translationRemote: TranslationDataSource,
    private val translationCache: TranslationCacheSource,
    private val translationMapper: TranslationMapper,
    private val languageMapper: LanguageMapper,
    private val localeHelper: LocaleHelper
) : TranslationRepository {
    /**
     * The language list is never cached, so each call queries the remote source again.
     */
    override suspend fun getAvailableLanguages(): Result<List<LanguageModel>> {
        val result = translationRemote.queryTranslations()
        // The Success branch casts its data to LocalesQuery.Data, so a Success must carry the
        // whole query data or the cast throws ClassCastException.
        return when (val apiResult = result.toApiResult(result.data?.locales)) {
            is ApiResult.Success -> {
                val data = apiResult.data as LocalesQuery.Data
                val models = data.locales.map { locale ->
                    with(locale) {
                        // A language is marked selected only when its code's raw value equals the
                        // current locale string exactly, so "en" would not match "en-US".
                        LanguageModel(
                            languageName = name,
                            languageCode = code,
                            isLanguageSelected = localeHelper.getLocale() == code.rawValue
                        )
                    }
                }
                // Errors that come with a successful response are passed on to the caller rather
                // than dropped.
                Result.Success(models, apiResult.errors)
            }
            is ApiResult.Failure -> Result.Failure(errors = apiResult.errors)
        }
    }

    override suspend fun downloadAllTranslations(): Result<Unit> {
        val response = translationRemote.downloadTranslations()
        return when (val result = response.toApiResult(response.data?.translationsJson)) {
            is ApiResult.Success -> {
                val data = result.data as GetTranslationsQuery.Data
                // A missing translationModifiedTime is stored as version 0.
                val version = data.translationsJson.translationModifiedTime ?: 0
                // The translations JSON is cast unchecked to a string map; a null or empty map
                // skips the cache write entirely.
                @Suppress("UNCHECKED_CAST")
                val translations = data.translationsJson.result as HashMap<String, String>?
                if (!translations.isNullOrEmpty()) {
                    // Translations are stored under the locale read at this moment, together with
                    // the server's modified time.
                    val translationResult = TranslationResult(
                        locale = localeHelper.getLocale(),
                        translationModifiedTime = version,
                        translations = translations
                    )
                    val translationModels = translationMapper.toTranslationModels(translation = translationResult)
                    // This is the only place in the repository that writes to the cache.
                    translationCache.saveTranslations(translationModels)
                }
                // Success is returned whether or not anything was cached.
                Result.Success(Unit, errors = result.errors)
            }
            is ApiResult.Failure -> Result.Failure(errors = result.errors)
        }
    }
}
